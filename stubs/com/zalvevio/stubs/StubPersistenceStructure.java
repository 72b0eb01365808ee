/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;

import javax.swing.Icon;

/**
 * Stand-in node of the persistence tree: a name, an icon and its parent; it holds no object.
 */
public class StubPersistenceStructure implements PersistenceStructure
{
    private String name;
    private Icon icon;
    private PersistenceContainer parent;

    public StubPersistenceStructure()
    {
    }

    public StubPersistenceStructure(String name)
    {
        this.name = name;
    }

    public void setIcon(Icon icon)
    {
        this.icon = icon;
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
     * Returns null: the structure holds no object.
     */
    public Class<?> getType()
    {
        return null;
    }

    public ClcObject getObject()
    {
        return null;
    }

    public PersistenceContainer getParent()
    {
        return parent;
    }
}
