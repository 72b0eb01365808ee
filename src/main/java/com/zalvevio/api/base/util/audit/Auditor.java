/*
 * Keeps the audit entries recorded for each sequence, in a shared static map guarded by the class
 * lock. The map is a WeakHashMap, so a sequence's trail is dropped once the sequence is no longer
 * reachable elsewhere. Sequences are matched by their equals and hashCode.
 */
package com.zalvevio.api.base.util.audit;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.BasicSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The audit trail: the records written for each sequence.
 */
public final class Auditor {

    private static final Map<BasicSequence, List<AuditEntry>> trail = new WeakHashMap<BasicSequence, List<AuditEntry>>();

    private Auditor() {
    }

    /**
     * Records the entry, with the region it concerns, in the trail of the sequence.
     */
    public static synchronized void audit(BasicSequence sequence, AuditEntry entry, Region region) {
        // The region argument overwrites any region already set on the entry, which is changed in
        // place.
        entry.setRegion(region);
        trail.computeIfAbsent(sequence, s -> new ArrayList<AuditEntry>()).add(entry);
    }

    /**
     * @return the records of the sequence, oldest first
     */
    public static synchronized List<AuditEntry> getEntries(BasicSequence sequence) {
        // Returns a copy that callers may change freely; a sequence with no records gives an empty
        // list.
        return new ArrayList<AuditEntry>(trail.getOrDefault(sequence, Collections.<AuditEntry>emptyList()));
    }
}
