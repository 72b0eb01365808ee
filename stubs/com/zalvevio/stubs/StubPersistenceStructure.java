/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;

import javax.swing.Icon;

/**
 * Stand-in node of the persistence tree: a name, an icon and the object it holds.
 */
public class StubPersistenceStructure implements PersistenceStructure
{
    private String name;
    private Icon icon;
    private ClcObject object;
    private PersistenceContainer parent;

    public StubPersistenceStructure()
    {
    }

    public StubPersistenceStructure(String name)
    {
        this.name = name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setIcon(Icon icon)
    {
        this.icon = icon;
    }

    public void setObject(ClcObject object)
    {
        this.object = object;
    }

    void setParent(PersistenceContainer parent)
    {
        this.parent = parent;
    }

    public String getName()
    {
        return name;
    }

    public Icon getIcon()
    {
        return icon;
    }

    /**
     * Returns the class of the object held, or null when it holds none.
     */
    public Class<?> getType()
    {
        return object == null ? null : object.getClass();
    }

    public ClcObject getObject()
    {
        return object;
    }

    public PersistenceContainer getParent()
    {
        return parent;
    }
}
