/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;

/**
 * Stand-in folder of the persistence tree.
 */
public class StubPersistenceContainer extends StubPersistenceStructure implements PersistenceContainer
{
    public StubPersistenceContainer(String name)
    {
        super(name);
    }

    /**
     * Puts the structure into this folder: this folder becomes its parent.
     */
    public void add(StubPersistenceStructure child)
    {
        child.setParent(this);
    }
}
