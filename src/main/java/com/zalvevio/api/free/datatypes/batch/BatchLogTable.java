/*
 * Acts as a named data object that collects batch log entries in the order they are added and
 * hands them out read-only.
 */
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

    public BatchLogTable(String name) {
        super(name);
    }

    /**
     * Adds a row.
     *
     * @param entry the entry
     * @param object the object the row links to, as the entry holds it
     */
    public void addBatchLogEntry(BatchLogEntry entry, ClcObject object) {
        // Entries are appended, so getEntries lists them in the order they were logged, and an
        // entry added twice shows up twice.
        entries.add(entry);
    }

    public List<BatchLogEntry> getEntries() {
        // Returns a read-only view, not a copy: later additions show through it, and trying to
        // change it throws UnsupportedOperationException.
        return Collections.unmodifiableList(entries);
    }
}
