/*
 * Keeps one process-wide map from object id to loaded object, reached through getInstance. Both
 * methods synchronise on that single instance, so threads can cache and look up objects at the
 * same time. Objects stay in the map until another object with the same id replaces them, since
 * nothing here removes them.
 */
package com.zalvevio.api.base.persistence;

import com.zalvevio.api.free.datatypes.ClcObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the loaded objects in use, by their id.
 */
public final class UsageCache {

    private static final UsageCache instance = new UsageCache();

    /**
     * The cached objects by id
     */
    private final Map<String, ClcObject> objects = new HashMap<String, ClcObject>();

    private UsageCache() {
    }

    /**
     * @return the shared cache
     */
    public static UsageCache getInstance() {
        return instance;
    }

    /**
     * Caches a loaded object under its id.
     *
     * @param object the object
     */
    public synchronized void cache(ClcObject object) {
        // The id is read from the object when this is called; an object whose id is already cached
        // replaces the earlier one.
        objects.put(object.getId(), object);
    }

    /**
     * Returns the cached object with the given id.
     *
     * @param id the id
     * @return the object, or <code>null</code> if it is not cached
     */
    public synchronized ClcObject getCached(String id) {
        return objects.get(id);
    }
}
