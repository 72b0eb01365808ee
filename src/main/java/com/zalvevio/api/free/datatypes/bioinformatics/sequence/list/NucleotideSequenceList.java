/*
 * Narrows the list constructor to nucleotide sequences, so the compiler keeps other kinds out;
 * everything else comes from the plain sequence list.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence.list;

import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;

import java.util.List;

/**
 * A list of DNA or RNA sequences.
 */
public class NucleotideSequenceList extends SequenceList {

    public NucleotideSequenceList(String name, List<NucleotideSequence> sequences) {
        super(name, sequences);
    }
}
