/*
 * Stores positions as closed intervals kept sorted, disjoint and non-adjacent, so two regions that
 * cover the same positions hold the same intervals. getUnion builds a merged list and hands it to
 * the private constructor. Equality and hashing both run through toString.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.region;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions on a sequence: one or more disjoint intervals, both ends included.
 */
public class Region {

    /** Sorted, disjoint, non-adjacent intervals {start, end} */
    private final List<int[]> intervals;

    public Region(int start, int end) {
        intervals = new ArrayList<int[]>();
        // Puts the ends in order, so new Region(5, 2) holds 2..5.
        intervals.add(new int[] {Math.min(start, end), Math.max(start, end)});
    }

    private Region(List<int[]> intervals) {
        this.intervals = intervals;
    }

    /**
     * @return the positions in this region or the other one; this region if the other is <code>null</code>
     */
    public Region getUnion(Region other) {
        if (other == null) {
            return this;
        }
        // Works on a new list, so neither this region nor the other one is changed.
        List<int[]> all = new ArrayList<int[]>(intervals);
        all.addAll(other.intervals);
        all.sort((a, b) -> Integer.compare(a[0], b[0]));
        List<int[]> merged = new ArrayList<int[]>();
        for (int[] interval : all) {
            int[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            // Merges both overlapping and touching intervals. After sorting, 1..3 then 4..6 merge
            // because 4 <= 3 + 1, giving 1..6, while 1..3 then 6..8 stay apart.
            if (last != null && interval[0] <= last[1] + 1) {
                // Writes a new array instead of changing last, because last may be an array still
                // held by one of the input regions.
                merged.set(merged.size() - 1, new int[] {last[0], Math.max(last[1], interval[1])});
            } else {
                merged.add(interval);
            }
        }
        return new Region(merged);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Region && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * @return the intervals as <code>start..end</code>, separated by commas
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int[] interval : intervals) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(interval[0]).append("..").append(interval[1]);
        }
        return sb.toString();
    }
}
