/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in folder of the persistence tree.
 */
public class StubPersistenceContainer extends StubPersistenceStructure implements PersistenceContainer
{
    private final List<StubPersistenceStructure> children = new ArrayList<StubPersistenceStructure>();

    public StubPersistenceContainer()
    {
    }

    public StubPersistenceContainer(String name)
    {
        super(name);
    }

    /**
     * Adds the structure to this folder and makes this folder its parent.
     */
    public void add(StubPersistenceStructure child)
    {
        children.add(child);
        child.setParent(this);
    }

    public List<StubPersistenceStructure> getChildren()
    {
        return children;
    }
}
