package com.zalvevio.api.free.framework.navigation;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.gui.components.TypeRestrictor;

/**
 * The navigation tree of a workspace.
 */
public interface Navigator {
    /**
     * Restricts the shown structures to those the restrictor accepts.
     */
    void setTypeRestrictor(TypeRestrictor restrictor);

    /**
     * Selects the given structure.
     */
    void setSelectedStructure(PersistenceStructure structure);
}
