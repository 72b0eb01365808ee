/*
 * Keeps the selected regions in the order they were added, without merging them or removing
 * duplicates; getRegions hands out a read-only live view.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The selected regions of a sequence.
 */
public class SequenceSelection {

    private final List<Region> regions = new ArrayList<Region>();

    public void clear() {
        regions.clear();
    }

    public void addRegion(Region region) {
        regions.add(region);
    }

    public List<Region> getRegions() {
        return Collections.unmodifiableList(regions);
    }
}
