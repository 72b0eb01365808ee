/*
 * Overrides createObject so that a copy keeps the nucleotide class instead of becoming a basic
 * sequence.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence;

/**
 * A DNA or RNA sequence.
 */
public class NucleotideSequence extends BasicSequence {

    public NucleotideSequence(String name, String residues) {
        super(name, residues);
    }

    @Override
    public Object createObject() {
        return new NucleotideSequence(getName(), getResidues());
    }
}
