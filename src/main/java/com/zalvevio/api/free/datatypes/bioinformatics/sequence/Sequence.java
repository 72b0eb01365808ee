/*
 * Stores a sequence's residues as a replaceable string and tells the data object's listeners
 * through a property change event when it is replaced. It also owns one selection object for the
 * life of the sequence. Subclasses supply createObject to copy themselves.
 */
package com.zalvevio.api.free.datatypes.bioinformatics.sequence;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.SequenceSelection;

import java.beans.PropertyChangeEvent;

/**
 * A biological sequence: a named string of residues with a selection.
 */
public abstract class Sequence extends ClcObject {

    private String residues;
    private final SequenceSelection selection = new SequenceSelection();

    protected Sequence(String name, String residues) {
        super(name);
        this.residues = residues;
    }

    public String getResidues() {
        return residues;
    }

    /**
     * Replaces the residues and fires a change event with the old and new residues.
     */
    public void setResidues(String newResidues) {
        String old = residues;
        // The field is updated before the event fires, so listeners that call getResidues see the
        // new string.
        residues = newResidues;
        fireEvent(new PropertyChangeEvent(this, "residues", old, newResidues));
    }

    public int getLength() {
        // Counts the characters of the string, so residues must not be null here.
        return residues.length();
    }

    public SequenceSelection getSelection() {
        return selection;
    }

    /**
     * @return a copy of this sequence, of the same class, with no parent
     */
    public abstract Object createObject();
}
