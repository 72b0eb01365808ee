/*
 * A filter callback: returning true keeps a sequence, false drops it.
 */
package com.zalvevio.api.base.tools;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/**
 * Decides which sequences an algorithm keeps.
 */
public interface SequenceEvaluator {

    boolean keepSequence(Sequence sequence);
}
