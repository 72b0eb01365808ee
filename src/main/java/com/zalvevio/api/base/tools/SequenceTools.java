/*
 * Flattens data objects into lists of sequences. A sequence counts as itself, while any other
 * object is searched through its contained objects at every depth. An optional evaluator filters
 * the sequences found. Both public methods start a new list and share one recursive walk that
 * appends to it.
 */
package com.zalvevio.api.base.tools;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers to collect the sequences held by data objects.
 */
public final class SequenceTools {

    /** Keeps the sequences that have residues */
    public static final SequenceEvaluator REMOVE_EMPTY = new SequenceEvaluator() {
        public boolean keepSequence(Sequence sequence) {
            // Keeps only sequences longer than zero, so empty ones are dropped.
            return sequence.getLength() > 0;
        }
    };

    private SequenceTools() {
    }

    /**
     * @return the sequence itself, or the sequences the object contains at any depth, that the evaluator keeps
     *         (all if it is <code>null</code>), in a new list
     */
    public static List<Sequence> getSequences(ClcObject object, SequenceEvaluator evaluator) {
        List<Sequence> sequences = new ArrayList<Sequence>();
        addSequences(object, evaluator, sequences);
        return sequences;
    }

    /**
     * @return the sequences of all the objects, in order, in a new list
     */
    public static List<Sequence> getSequences(ClcObject[] objects, SequenceEvaluator evaluator) {
        List<Sequence> sequences = new ArrayList<Sequence>();
        // Sequences are appended in array order and, within each object, in contained order; a
        // sequence reached twice appears twice.
        for (ClcObject object : objects) {
            addSequences(object, evaluator, sequences);
        }
        return sequences;
    }

    private static void addSequences(ClcObject object, SequenceEvaluator evaluator, List<Sequence> sequences) {
        // A sequence is not searched for contained objects; only objects that are not sequences
        // recurse.
        if (object instanceof Sequence) {
            Sequence sequence = (Sequence) object;
            // A null evaluator keeps every sequence.
            if (evaluator == null || evaluator.keepSequence(sequence)) {
                sequences.add(sequence);
            }
        } else {
            for (ClcObject contained : object.getContainedObjects()) {
                addSequences(contained, evaluator, sequences);
            }
        }
    }
}
