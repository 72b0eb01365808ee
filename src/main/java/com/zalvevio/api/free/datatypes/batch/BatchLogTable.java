package com.zalvevio.api.free.datatypes.batch;

import com.zalvevio.api.free.datatypes.ClcObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The log an algorithm writes while it runs: one entry a row, with the object each row links to.
 */
public class BatchLogTable extends ClcObject {

    private final List<BatchLogEntry> entries = new ArrayList<BatchLogEntry>();
    private final List<ClcObject> objects = new ArrayList<ClcObject>();

    public BatchLogTable(String name) {
        super(name);
    }

    /**
     * Adds a row and fires it as an event.
     *
     * @param entry the entry
     * @param object the object the row links to
     */
    public void addBatchLogEntry(BatchLogEntry entry, ClcObject object) {
        entries.add(entry);
        objects.add(object);
        fireEvent(entry);
    }

    public List<BatchLogEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public List<ClcObject> getObjects() {
        return Collections.unmodifiableList(objects);
    }
}
