/*
 * Complements the DNA residues of sequences in place, then shows the result on two loose sequences
 * and on a list of sequences. ComplementAlgorithm supplies the hooks that
 * AbstractModifySequenceAlgorithm works with: a modification computed for each sequence, a step
 * that applies it, an undo name and a history entry. It also acts as the permission controller
 * that reserves changes to its sequences. The run helper sets the input objects, registers the
 * controller on their sequences, calculates and cleans up, in that order. The print helper shows
 * residues and history.
 */
package com.zalvevio.example;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.process.Activity;
import com.zalvevio.api.free.algorithms.framework.AbstractModifySequenceAlgorithm;
import com.zalvevio.api.free.algorithms.framework.AlgorithmException;
import com.zalvevio.api.free.algorithms.framework.SequenceModification;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.NucleotideSequenceList;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.history.ParameterEntry;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionToolsBasic;
import com.zalvevio.api.free.datatypes.framework.permission.Permissions;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.util.Arrays;
import java.util.List;

/**
 * Example: a plug-in algorithm that complements DNA residues, run through the stand-in workbench
 * on two sequences and on a list of sequences.
 */
public class ComplementExample {

    /**
     * The plug-in: replaces each residue by its complement (A-T, C-G), in place, with undo and history.
     */
    public static class ComplementAlgorithm extends AbstractModifySequenceAlgorithm {

        public ComplementAlgorithm(WorkbenchManager manager) {
            super(manager);
        }

        /** The complemented residues of one sequence */
        static class Complement implements SequenceModification {
            /**
             * The whole complemented residue string, computed without touching the sequence and
             * written later by modifySequence.
             */
            final String residues;

            Complement(String residues) {
                this.residues = residues;
            }

            public String getInfoOnUnexpectedModification(Sequence sequence) {
                return null;
            }
        }

        /**
         * Builds the complement one character at a time; for example ATGCCGTA gives TACGGCAT and
         * GGATCC gives CCTAGG.
         */
        protected SequenceModification getSequenceModification(Sequence sequence, Activity activity) {
            StringBuilder sb = new StringBuilder();
            for (char c : sequence.getResidues().toCharArray()) {
                // The character's position in ACGTacgt picks the character at the same position in
                // TGCAtgca, so case is kept (a becomes t); any other character, such as N or a
                // gap, has index -1 and is copied unchanged.
                int i = "ACGTacgt".indexOf(c);
                sb.append(i < 0 ? c : "TGCAtgca".charAt(i));
            }
            return new Complement(sb.toString());
        }

        protected boolean modifySequence(Sequence sequence, SequenceModification modification) throws PersistenceException {
            // Expects a Complement as made by getSequenceModification; any other
            // SequenceModification would throw ClassCastException here.
            String residues = ((Complement) modification).residues;
            // Returns false without writing when the complement equals the residues, as for an
            // empty sequence or one with no A, C, G or T of either case, so only a real change is
            // reported.
            if (residues.equals(sequence.getResidues())) {
                return false;
            }
            sequence.setResidues(residues);
            return true;
        }

        protected String getUndoName() {
            return "Complement";
        }

        protected HistoryEntry createSequenceHistory(List<SequenceModification> modList, boolean modified) {
            // The description tells whether anything changed; the one parameter records how many
            // modifications were handed in.
            HistoryEntry entry = new HistoryEntry(modified ? "Complemented" : "Left as it was");
            entry.addParameterEntry(new ParameterEntry("Sequences", String.valueOf(modList.size())));
            return entry;
        }

        public void setToDefault() {
        }

        /* As a permission controller: while it runs it reserves any change to its sequences. */

        public Permissions getDeniedPermissions(ClcObject object, Object reason) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getNotifyPermissions(ClcObject object, Object reason) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getWarnPermissions(ClcObject object, Object reason) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getReservedPermissions(ClcObject object, Object reason) {
            return Permissions.SEQUENCE_ANY_CHANGE;
        }

        public String getReason() {
            return "Being complemented";
        }
    }

    public static void main(String[] args) throws Exception {
        WorkbenchManager manager = new StubWorkbenchManager();

        NucleotideSequence first = new NucleotideSequence("first", "ATGCCGTA");
        NucleotideSequence second = new NucleotideSequence("second", "GGATCC");
        // first and second go through one run together, so they share one permission registration
        // and one calculate.
        run(manager, new ClcObject[] {first, second});
        print(first);
        print(second);

        NucleotideSequenceList list = new NucleotideSequenceList("list", Arrays.asList(
            new NucleotideSequence("third", "AAACCC"), new NucleotideSequence("fourth", "TTTGGG")));
        // Only the list is passed as input; its contained sequences are printed one by one
        // afterwards.
        run(manager, new ClcObject[] {list});
        print(list);
        for (ClcObject sequence : list.getContainedObjects()) {
            print(sequence);
        }
    }

    /** Runs the algorithm the way the workbench does: input, lock, calculate, clean up. */
    private static void run(WorkbenchManager manager, ClcObject[] objects) throws Exception {
        ComplementAlgorithm algorithm = new ComplementAlgorithm(manager);
        // The objects must be set first, because getAllSequences and calculate both work from
        // them.
        algorithm.setObjects(objects);
        StringBuffer failure = new StringBuffer();
        // Registers the algorithm as permission controller on every sequence before calculating;
        // if that is refused, the reason written into failure becomes the AlgorithmException
        // message and nothing is calculated.
        if (!PermissionToolsBasic.addPermissionControllerIfAllowed(algorithm.getAllSequences(), algorithm, failure)) {
            throw new AlgorithmException(failure.toString());
        }
        algorithm.calculate();
        System.out.println("Modified: " + algorithm.getModifiedObjects().size() + " object(s)");
        // Called only after the modified objects have been read and counted.
        algorithm.cleanup();
    }

    private static void print(ClcObject object) {
        // Only a Sequence has residues to show; a list prints its name alone, and main prints its
        // sequences separately.
        String residues = object instanceof Sequence ? " " + ((Sequence) object).getResidues() : "";
        System.out.println(object.getName() + residues);
        // Each history entry goes on its own line, with its parameters appended as name = value
        // pairs.
        for (HistoryEntry entry : object.getHistory()) {
            System.out.print("  history: " + entry.getDescription());
            for (ParameterEntry parameter : entry.getParameterList()) {
                System.out.print(", " + parameter.getParameterName() + " = " + parameter.getParameterValue());
            }
            System.out.println();
        }
    }
}
