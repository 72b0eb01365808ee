/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceElement;

/**
 * Stand-in stored element of the persistence tree.
 */
public class StubPersistenceElement extends StubPersistenceStructure implements PersistenceElement
{
    private boolean dirty;

    public StubPersistenceElement()
    {
    }

    public StubPersistenceElement(String name)
    {
        super(name);
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public String getDescription()
    {
        return null;
    }

    /**
     * Returns null: the element is never loaded.
     */
    public Object getContainerObject()
    {
        return null;
    }
}
