/*
 * Acts as a concrete sequence whose copy, made by createObject, carries over only the name and the
 * residues.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence;

/**
 * A plain sequence of residues.
 */
public class BasicSequence extends Sequence {

    public BasicSequence(String name, String residues) {
        super(name, residues);
    }

    @Override
    public Object createObject() {
        return new BasicSequence(getName(), getResidues());
    }
}
