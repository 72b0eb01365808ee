/*
 * Combines two multi-select restrictors so that an object may be added, or a selection accepted,
 * only when both agree. The type-restrictor checks are inherited from the superclass, which
 * receives the same two restrictors.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.free.datatypes.ClcObject;

public class AndAppendableMultiSelectRestrictor extends AndAppendableTypeRestrictor
        implements MultiSelectRestrictor {

    private MultiSelectRestrictor first, second;

    public AndAppendableMultiSelectRestrictor(MultiSelectRestrictor first, MultiSelectRestrictor second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }

    public boolean canAddObject(ClcObject[] previousObjects, ClcObject newObject) {
        // Short-circuits: second is not asked when first rejects.
        return first.canAddObject(previousObjects, newObject) && second.canAddObject(previousObjects, newObject);
    }

    public boolean verifySelection(Object[] previouslySelected) {
        return first.verifySelection(previouslySelected) && second.verifySelection(previouslySelected);
    }
}
