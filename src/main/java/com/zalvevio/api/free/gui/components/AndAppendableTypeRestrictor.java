/*
 * Joins two type restrictors with a logical and. A structure is accepted and a container shown
 * only when both accept it, and the short-circuit && consults second only after first agrees.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.icon.ClcIcon;

public class AndAppendableTypeRestrictor implements TypeRestrictor {
    private final static String separator = "";

    private TypeRestrictor first, second;

    public AndAppendableTypeRestrictor(TypeRestrictor first, TypeRestrictor second) {
        this.first = first;
        this.second = second;
    }

    public boolean persistenceStructureSelected(ClcObject[] previousObjects, PersistenceStructure newObject) {
        return first.persistenceStructureSelected(previousObjects, newObject)
                && second.persistenceStructureSelected(previousObjects, newObject);
    }

    public String getRestrictionDescription() {
        // An empty description from second leaves first's description unchanged; otherwise the two
        // descriptions are concatenated with separator between them.
        return second.getRestrictionDescription().equals("")
                ? first.getRestrictionDescription()
                : first.getRestrictionDescription() + separator + second.getRestrictionDescription();
    }

    /**
     * Obtains an icon for the restrictor.
     *
     * @return icon
     */
    public ClcIcon getIcon() {
        // Only first supplies the icon; second's icon is never used here.
        return first.getIcon();
    }

    public boolean showContainer(PersistenceContainer container) {
        return first.showContainer(container)
                && second.showContainer(container);
    }
}
