/*
 * Tests the sequence algorithm frameworks with two plug-ins defined here. UpperCase changes
 * residues in place, and its name cases (skip, fail, a residue N) reach the no-change,
 * persistence-error and note paths. Its history text says whether anything changed and how many
 * modifications the entry covers. CopyAlgo works on copies: it records the copy-to-original map,
 * blanks the copies, and notes the first original's lock count whenever sequences are set. The
 * tests follow a run through locking, modification, history, undo, events and unlocking, then
 * denied locks, input selection and audit.
 */
package com.zalvevio.api.free.algorithms.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.process.Activity;
import com.zalvevio.api.base.util.audit.AuditEntry;
import com.zalvevio.api.base.util.audit.Auditor;
import com.zalvevio.api.free.audit.AuditHelper;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.batch.BatchLogTable;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.BasicSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.alignment.Alignment;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.NucleotideSequenceList;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.SequenceList;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.bioinformatics.sequencecluster.SequenceCluster;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.history.ParameterEntry;
import com.zalvevio.api.free.datatypes.framework.permission.PermissionToolsBasic;
import com.zalvevio.api.free.datatypes.framework.permission.Permissions;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class SequenceAlgorithmsTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();

    /**
     * Plug-in: upper-cases the residues. A sequence named "skip" gets no modification, one named "fail" can't be
     * written, an 'n' gives a note.
     */
    static class UpperCase extends AbstractModifySequenceAlgorithm {
        UpperCase(WorkbenchManager m) {
            super(m);
        }

        protected SequenceModification getSequenceModification(Sequence sequence, Activity activity) {
            // Returning null means no modification for this sequence, which still gets an
            // unchanged history entry and keeps its residues.
            if (sequence.getName().equals("skip")) {
                return null;
            }
            // Computed once and captured, so both the note and modifySequence use this text, the
            // latter through toString.
            final String residues = sequence.getResidues().toUpperCase();
            return new SequenceModification() {
                public String getInfoOnUnexpectedModification(Sequence s) {
                    // A non-null text is a note; the upper-cased residues hold N whenever the
                    // input had n or N.
                    return residues.indexOf('N') >= 0 ? "N in " + s.getName() : null;
                }

                // modifySequence reads the new residues back through this method.
                public String toString() {
                    return residues;
                }
            };
        }

        protected boolean modifySequence(Sequence sequence, SequenceModification modification) throws PersistenceException {
            if (sequence.getName().equals("fail")) {
                // Thrown before anything changes, so the sequence keeps its residues and gets no
                // history entry.
                throw new PersistenceException("read-only");
            }
            // Already upper case, so this reports no change, which leads to an unchanged history
            // entry.
            if (sequence.getResidues().equals(modification.toString())) {
                return false;
            }
            sequence.setResidues(modification.toString());
            return true;
        }

        protected String getUndoName() {
            return "Upper case";
        }

        protected HistoryEntry createSequenceHistory(List<SequenceModification> modList, boolean modified) {
            // For a list the count covers its sequences, and modified is true if any of them
            // changed. For example, a list of "aa" and "CC" gets "changed 2".
            return new HistoryEntry((modified ? "changed " : "unchanged ") + modList.size());
        }

        public void setToDefault() {
        }

        public Permissions getDeniedPermissions(ClcObject o, Object r) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getNotifyPermissions(ClcObject o, Object r) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getWarnPermissions(ClcObject o, Object r) {
            return Permissions.NO_PERMISSIONS;
        }

        public Permissions getReservedPermissions(ClcObject o, Object r) {
            // Reserving any sequence change is what makes a second controller's lock on the same
            // sequence fail.
            return Permissions.SEQUENCE_ANY_CHANGE;
        }

        public String getReason() {
            // This text becomes the exception message when another algorithm's lock is refused.
            return "being upper-cased";
        }
    }

    /** Plug-in on copies: records the copies it sees and changes them. */
    static class CopyAlgo extends AbstractSequenceInputCopyAlgorithm {
        final Map<Sequence, Sequence> seen = new HashMap<Sequence, Sequence>();
        final List<Integer> lockedWhileSet = new ArrayList<Integer>();
        List<Sequence> originals;

        public void calculateOnCopies() {
            // Filled by the base class before this call; each key is a copy and each value its
            // original.
            seen.putAll(copyToOriginalSequenceMap);
            for (Sequence copy : getAllSequences()) {
                // Only the copies are blanked; the tests check that the originals keep their
                // residues.
                copy.setResidues("");
            }
        }

        protected void setSequences(List<Sequence> sequences) {
            if (originals != null) {
                // Once originals is known, each call records how many controllers the first
                // original holds.
                lockedWhileSet.add(originals.get(0).getPermissionControllers().size());
            }
            super.setSequences(sequences);
        }

        /**
         * Made public so the tests can read the collected sequences.
         */
        public List<Sequence> getAllSequences() {
            return super.getAllSequences();
        }

        public void setToDefault() {
        }
    }

    private static UpperCase lockAndRun(UpperCase algo, ClcObject... objects) throws Exception {
        // setObjects collects the sequences, and the lock is taken on all of them before
        // calculate; the tests expect no controllers left afterwards.
        algo.setObjects(objects);
        assertTrue(PermissionToolsBasic.addPermissionControllerIfAllowed(algo.getAllSequences(), algo, new StringBuffer()));
        algo.calculate();
        return algo;
    }

    @Test
    void s1_modifiesEachSequence() throws Exception {
        NucleotideSequence a = new NucleotideSequence("a", "acgt");
        NucleotideSequence b = new NucleotideSequence("b", "ggcc");
        List<Integer> undoStepsAtEvent = new ArrayList<Integer>();
        // Checks that the event arrives on the event thread with the new residues, and notes the
        // undo count at that moment.
        a.addListener((o, e) -> {
            assertTrue(SwingUtilities.isEventDispatchThread());
            assertEquals("ACGT", ((PropertyChangeEvent) e).getNewValue());
            undoStepsAtEvent.add(o.getUndoNames().size());
        });
        UpperCase algo = lockAndRun(new UpperCase(manager), a, b);

        assertEquals("ACGT", a.getResidues());
        assertEquals("GGCC", b.getResidues());
        for (Sequence s : Arrays.asList(a, b)) {
            assertEquals(1, s.getHistory().size());
            assertEquals("changed 1", s.getHistory().get(0).getDescription());
            assertEquals(List.of("Upper case"), s.getUndoNames());
            assertTrue(s.getPermissionControllers().isEmpty());
        }
        assertEquals(List.of(1), undoStepsAtEvent, "event held until the block closed");
        assertEquals(List.of(a, b), algo.getModifiedObjects());
        // Progress reaches 1 once the run is done.
        assertEquals(1d, algo.getProgress(), 1e-9);
        assertEquals(2, algo.getOutputObjectsCount());
    }

    @Test
    void s1_onListWritesGrandEntryOnly() throws Exception {
        NucleotideSequence a = new NucleotideSequence("a", "aa");
        NucleotideSequence b = new NucleotideSequence("b", "CC");
        // Each sequence in the list gets its own entry, but the grand entry, the undo name and the
        // modified-object slot belong to the list alone.
        NucleotideSequenceList list = new NucleotideSequenceList("list", List.of(a, b));
        UpperCase algo = lockAndRun(new UpperCase(manager), list);

        assertEquals("AA", a.getResidues());
        assertEquals(List.of("changed 1"), descriptions(a));
        assertEquals(List.of("unchanged 1"), descriptions(b));
        assertEquals(List.of("changed 2"), descriptions(list));
        assertEquals(List.of("Upper case"), list.getUndoNames());
        assertEquals(List.of(list), algo.getModifiedObjects());
        assertTrue(a.getPermissionControllers().isEmpty());
    }

    @Test
    void s1_unchangedAndSkippedSequencesGetUnchangedHistory() throws Exception {
        NucleotideSequence same = new NucleotideSequence("same", "AC");
        NucleotideSequence skip = new NucleotideSequence("skip", "ac");
        // An empty sequence is left out entirely: no history entry and no modification.
        NucleotideSequence empty = new NucleotideSequence("empty", "");
        UpperCase algo = lockAndRun(new UpperCase(manager), same, skip, empty);

        assertEquals(List.of("unchanged 1"), descriptions(same));
        assertEquals(List.of("unchanged 1"), descriptions(skip));
        assertEquals("ac", skip.getResidues());
        assertTrue(empty.getHistory().isEmpty(), "empty sequences are left out");
        assertEquals(List.of(same), algo.getModifiedObjects());
        // cleanup clears the list of modified objects.
        algo.cleanup();
        assertTrue(algo.getModifiedObjects().isEmpty());
    }

    @Test
    void s1_showsNotesOfUnexpectedModificationsOnMainFrame() throws Exception {
        List<Object> shown = new ArrayList<Object>();
        // Every 50 ms, records the owner and message of any showing dialog, then closes it.
        Timer timer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    shown.add(w.getOwner());
                    shown.add(pane.getMessage());
                    w.dispose();
                }
            }
        });
        timer.start();
        try {
            lockAndRun(new UpperCase(manager), new NucleotideSequence("x", "acn"), new NucleotideSequence("y", "gnn"));
        } finally {
            timer.stop();
        }
        // All notes share one dialog, one line each with a trailing newline, and the dialog is
        // owned by the main frame.
        assertEquals(List.of(manager.getMainFrame(), "N in x\nN in y\n"), shown);
    }

    @Test
    void s1_persistenceErrorFailsTheRunAndClosesTheBlock() throws Exception {
        NucleotideSequence fail = new NucleotideSequence("fail", "ac");
        NucleotideSequenceList list = new NucleotideSequenceList("list", List.of(new NucleotideSequence("fail", "tt")));
        // The same failure is checked for a bare sequence and for one inside a list.
        for (ClcObject object : new ClcObject[] {fail, list}) {
            UpperCase algo = new UpperCase(manager);
            // No lock is taken here; the failure comes from modifySequence.
            algo.setObjects(new ClcObject[] {object});
            assertThrows(PersistenceException.class, algo::calculate);
            // The undo name is present, showing that the block was closed despite the exception.
            assertEquals(List.of("Upper case"), object.getUndoNames(), "undo block closed");
            assertTrue(object.getHistory().isEmpty(), "no history of a failed modification");
        }
    }

    @Test
    void s1_stopsWhenInterrupted() {
        NucleotideSequence a = new NucleotideSequence("a", "acgt");
        UpperCase algo = new UpperCase(manager);
        algo.setObjects(new ClcObject[] {a});
        // With the interrupt flag set, calculate throws before it touches the sequence.
        Thread.currentThread().interrupt();
        assertThrows(InterruptedException.class, algo::calculate);
        assertEquals("acgt", a.getResidues());
        assertTrue(a.getHistory().isEmpty());
    }

    @Test
    void s2_calculatesOnCopies() throws Exception {
        NucleotideSequence a = new NucleotideSequence("a", "acgt");
        NucleotideSequence b = new NucleotideSequence("b", "tt");
        CopyAlgo algo = new CopyAlgo();
        algo.setObjects(new ClcObject[] {a, b});
        // Set after setObjects, so only setSequences calls made during calculate are recorded.
        algo.originals = List.of(a, b);
        algo.calculate();

        assertEquals(2, algo.seen.size());
        for (Map.Entry<Sequence, Sequence> e : algo.seen.entrySet()) {
            assertTrue(e.getKey() instanceof NucleotideSequence);
            // Key and value are distinct objects with the same name: a copy and its original.
            assertTrue(e.getKey() != e.getValue());
            assertEquals(e.getValue().getName(), e.getKey().getName());
            assertEquals("", e.getKey().getResidues());
        }
        assertEquals(Set.of(a, b), new HashSet<Sequence>(algo.seen.values()));
        assertEquals("acgt", a.getResidues());
        assertEquals("tt", b.getResidues());
        assertEquals(1, algo.lockedWhileSet.get(algo.lockedWhileSet.size() - 1), "originals locked while copied");
        assertTrue(a.getPermissionControllers().isEmpty());
    }

    @Test
    void s2_deniedLockGivesAlgorithmException() throws Exception {
        NucleotideSequence a = new NucleotideSequence("a", "acgt");
        NucleotideSequence b = new NucleotideSequence("b", "gg");
        UpperCase busy = new UpperCase(manager);
        // b already holds busy's controller, so the copy run is refused and the exception carries
        // busy's reason.
        b.addPermissionController(busy);
        CopyAlgo algo = new CopyAlgo();
        algo.setObjects(new ClcObject[] {a, b});

        AlgorithmException e = assertThrows(AlgorithmException.class, algo::calculate);
        assertEquals("being upper-cased", e.getMessage());
        assertTrue(algo.seen.isEmpty());
        assertTrue(a.getPermissionControllers().isEmpty(), "lock added to none");
        assertEquals(List.of(busy), b.getPermissionControllers());
        assertFalse(PermissionToolsBasic.addPermissionControllerIfAllowed(List.of(b), new UpperCase(manager), new StringBuffer()),
            "two controllers reserving the same change");
    }

    @Test
    void s3_inputSelection() {
        CopyAlgo algo = new CopyAlgo();
        // Single sequences, lists, alignments and clusters are accepted; other object types and
        // the plain base type are not.
        for (Class<?> c : List.of(NucleotideSequence.class, BasicSequence.class, NucleotideSequenceList.class, Alignment.class,
                SequenceCluster.class)) {
            assertTrue(algo.acceptsObject(c), c.getName());
        }
        assertFalse(algo.acceptsObject(BatchLogTable.class));
        assertFalse(algo.acceptsObject(ClcObject.class));

        NucleotideSequence dna = new NucleotideSequence("dna", "acgt");
        NucleotideSequence empty = new NucleotideSequence("empty", "");
        BasicSequence protein = new BasicSequence("protein", "MKV");
        // Lists are flattened into their sequences and empty sequences are dropped; the input
        // counts as nucleotide while every sequence is one.
        algo.setObjects(new ClcObject[] {dna, new SequenceList("mixed", List.of(new NucleotideSequence("rna", "acgu"), empty))});
        assertTrue(algo.isNucleotide());
        assertEquals(List.of("dna", "rna"), algo.getAllSequences().stream().map(Sequence::getName).toList());

        algo.setObjects(new ClcObject[] {dna, new SequenceList("mixed", List.of(protein))});
        // A single protein among the sequences makes the input not nucleotide.
        assertFalse(algo.isNucleotide());
        assertEquals(List.of(dna, protein), algo.getAllSequences());
    }

    @Test
    void s4_auditRecordsEntryWhenOn() {
        NucleotideSequence sequence = new NucleotideSequence("s", "acgt");
        HistoryEntry history = new HistoryEntry("Upper case");
        history.addParameterEntry(new ParameterEntry("Mode", "all"));
        Region region = new Region(2, 3);

        // With audit off, nothing is recorded.
        AuditHelper.addAuditInformation(manager, sequence, history, region);
        assertTrue(Auditor.getEntries(sequence).isEmpty(), "audit off");

        manager.setAuditEnabled(true);
        // Once audit is on, one entry copies the history's description, date and parameters, adds
        // the current user and keeps the region.
        AuditHelper.addAuditInformation(manager, sequence, history, region);
        List<AuditEntry> entries = Auditor.getEntries(sequence);
        assertEquals(1, entries.size());
        AuditEntry entry = entries.get(0);
        assertEquals("Upper case", entry.getDescription());
        assertSame(history.getDate(), entry.getDate());
        assertEquals(System.getProperty("user.name"), entry.getUserName());
        assertEquals(1, entry.getParameterList().size());
        assertEquals("Mode", entry.getParameterList().get(0).getFirst());
        assertEquals("all", entry.getParameterList().get(0).getSecond());
        assertSame(region, entry.getRegion());
    }

    private static List<String> descriptions(ClcObject o) {
        // The descriptions of the object's history entries, in order.
        return o.getHistory().stream().map(HistoryEntry::getDescription).toList();
    }
}
