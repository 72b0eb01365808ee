package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * Restricts which objects may be selected together.
 */
public interface MultiSelectRestrictor extends TypeRestrictor {

    /**
     * @param previousSelection the objects already selected
     * @param newObject the object to add
     * @return true if the object may join the selection
     */
    boolean canAddObject(ClcObject[] previousSelection, ClcObject newObject);

    /**
     * @param selectedObjects the selection
     * @return true if the selection as a whole is allowed
     */
    boolean verifySelection(Object[] selectedObjects);
}
