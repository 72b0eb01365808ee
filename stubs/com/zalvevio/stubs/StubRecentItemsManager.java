/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.workbench.RecentItemsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in recent items manager: records the objects inserted, most recent last.
 */
public class StubRecentItemsManager implements RecentItemsManager
{
    private final List<ClcObject> items = new ArrayList<ClcObject>();
    private final List<ItemUser> users = new ArrayList<ItemUser>();

    public List<ClcObject> getItems()
    {
        return items;
    }

    public List<ItemUser> getUsers()
    {
        return users;
    }

    public void insertStructure(ClcObject object, ItemUser user)
    {
        items.add(object);
        users.add(user);
    }
}
