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
    private String description;
    private Object containerObject;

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

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setContainerObject(Object containerObject)
    {
        this.containerObject = containerObject;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public String getDescription()
    {
        return description;
    }

    public Object getContainerObject()
    {
        return containerObject;
    }
}
