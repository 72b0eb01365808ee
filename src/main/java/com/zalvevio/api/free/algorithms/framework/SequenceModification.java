/*
 * Given a sequence, returns text describing an unexpected modification made to it.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

public interface SequenceModification {

    public String getInfoOnUnexpectedModification(Sequence sequence);
}
