/*
 * Holds only a reference to the sequence, set once; the event carries no positions of its own.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.event;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

/**
 * Event asking the views of a sequence to centre on its selection.
 */
public class SequenceCenterSelectionEvent {

    private final Sequence sequence;

    public SequenceCenterSelectionEvent(Sequence sequence) {
        this.sequence = sequence;
    }

    public Sequence getSequence() {
        return sequence;
    }
}
