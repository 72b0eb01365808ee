/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;

import javax.swing.Icon;

/**
 * Stand-in node of the persistence tree: a name, an icon and its parent. Like the workbench's
 * structures it is a {@link ClcObject} itself, and the object it holds, unless it is an element.
 */
public class StubPersistenceStructure extends ClcObject implements PersistenceStructure
{
    private Icon icon;
    private PersistenceContainer parent;

    public StubPersistenceStructure(String name)
    {
        super(name);
    }

    public void setIcon(Icon icon)
    {
        this.icon = icon;
    }

    void setParent(PersistenceContainer parent)
    {
        this.parent = parent;
    }

    public Icon getIcon()
    {
        return icon;
    }

    public Class<?> getType()
    {
        return getObject().getClass();
    }

    public ClcObject getObject()
    {
        return this;
    }

    public PersistenceContainer getParent()
    {
        return parent;
    }
}
