package com.zalvevio.api.free.datatypes.batch;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * One entry of a batch log: the object it is about, its name, a text and a date.
 */
public class BatchLogEntry {

    private final ClcObject object;
    private final String name;
    private final String text;
    private final String date;

    public BatchLogEntry(ClcObject object, String name, String text, String date) {
        this.object = object;
        this.name = name;
        this.text = text;
        this.date = date;
    }

    public ClcObject getObject() {
        return object;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }
}
