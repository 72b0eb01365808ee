/*
 * Declares the one callback the host must supply to record a used object, tagged with who used it;
 * EDITOR is the only user kind.
 */
package com.zalvevio.api.free.workbench;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * Keeps the recently used objects, implemented by the hosting application.
 */
public interface RecentItemsManager
{
    /**
     * Who used a recent item.
     */
    enum ItemUser
    {
        EDITOR
    }

    /**
     * Records the given object as recently used.
     */
    void insertStructure(ClcObject object, ItemUser user);
}
