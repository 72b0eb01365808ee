package com.zalvevio.api.free.datatypes.bioinformatics.sequencecluster;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * A cluster of sequences: holds them as contained objects.
 */
public abstract class SequenceCluster extends ClcObject {

    protected SequenceCluster(String name) {
        super(name);
    }
}
