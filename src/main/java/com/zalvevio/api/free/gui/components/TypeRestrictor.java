package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.icon.ClcIcon;

/**
 * Restricts which structures the user may pick, e.g. in the navigator.
 */
public interface TypeRestrictor {

    /**
     * @param objects the objects already selected
     * @param structure the structure the user picks
     * @return true if the structure may be picked beside the objects
     */
    boolean persistenceStructureSelected(ClcObject[] objects, PersistenceStructure structure);

    /**
     * @return a text that tells the user what may be picked
     */
    String getRestrictionDescription();

    /**
     * @return an icon for the restriction
     */
    ClcIcon getIcon();

    /**
     * @param container a container of structures
     * @return true if the container is shown
     */
    boolean showContainer(PersistenceContainer container);
}
