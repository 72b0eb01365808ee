/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.framework.navigation.Navigator;
import com.zalvevio.api.free.gui.components.TypeRestrictor;

/**
 * Stand-in navigator: records its type restrictor and the selected structure.
 */
public class StubNavigator implements Navigator
{
    private TypeRestrictor typeRestrictor;
    private PersistenceStructure selectedStructure;

    public TypeRestrictor getTypeRestrictor()
    {
        return typeRestrictor;
    }

    public PersistenceStructure getSelectedStructure()
    {
        return selectedStructure;
    }

    public void setTypeRestrictor(TypeRestrictor restrictor)
    {
        typeRestrictor = restrictor;
    }

    public void setSelectedStructure(PersistenceStructure structure)
    {
        selectedStructure = structure;
    }
}
