/*
 * Holds a data object and a name for one batch log row, both fixed at construction and read back
 * through the two getters.
 */
package com.zalvevio.api.free.datatypes.batch;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * One entry of a batch log: the object it is about and its name.
 */
public class BatchLogEntry {

    private final ClcObject object;
    private final String name;

    /**
     * @param text a text for the entry, not kept
     * @param date the date of the entry, not kept
     */
    public BatchLogEntry(ClcObject object, String name, String text, String date) {
        this.object = object;
        this.name = name;
    }

    public ClcObject getObject() {
        return object;
    }

    public String getName() {
        return name;
    }
}
