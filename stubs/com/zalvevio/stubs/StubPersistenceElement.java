/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.UsageCache;
import com.zalvevio.api.base.persistence.model.PersistenceElement;
import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * Stand-in stored element of the persistence tree: holds one object, loaded and cached in the
 * {@link UsageCache} as the workbench does with the objects it loads.
 */
public class StubPersistenceElement extends StubPersistenceStructure implements PersistenceElement
{
    private final ClcObject object;
    private boolean dirty;

    public StubPersistenceElement(ClcObject object)
    {
        super(object.getName());
        this.object = object;
        UsageCache.getInstance().cache(object);
    }

    public void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public ClcObject getObject()
    {
        return object;
    }

    /**
     * Describes the object by its type.
     */
    public String getDescription()
    {
        return object.getClass().getSimpleName();
    }

    public Object getContainerObject()
    {
        return object;
    }
}
