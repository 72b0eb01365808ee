/*
 * Builds a named data object that holds the given sequences as contained objects.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.list;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;

import java.util.List;

/**
 * A named list of sequences; the list is their parent.
 */
public class SequenceList extends ClcObject {

    public SequenceList(String name, List<? extends Sequence> sequences) {
        super(name);
        // Adds the sequences in the given order. An empty list gives an empty container, and a
        // null list throws NullPointerException.
        for (Sequence sequence : sequences) {
            addContainedObject(sequence);
        }
    }
}
