/*
 * Exercises the structure tables through their Swing surface: rendered cells, copy and import via
 * the transfer handler, mouse clicks, and row moves. A shared fixture builds a folder holding
 * element a, marks element b dirty, and lists a, b and the folder in a table. That table's
 * rowDoubleClicked override records row numbers into calls instead of opening anything. Results
 * are read back from renderer labels, exported transfer data, the stub workbench's navigator and
 * editor area, and the calls list. Names checks moves and the permutation they produce on a bare
 * movable model with no table.
 */
package com.zalvevio.api.free.gui.components;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.api.free.editors.framework.ClcTableCellObject;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.framework.datatransfer.ClcDataFlavors;
import com.zalvevio.stubs.*;

import java.awt.datatransfer.*;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;
import javax.swing.TransferHandler.TransferSupport;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TabsTablesStructuresTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();
    private final StubPersistenceContainer folder = new StubPersistenceContainer("folder");
    private final StubPersistenceElement a = new StubPersistenceElement(new NucleotideSequence("a", "ACGT"));
    private final StubPersistenceElement b = new StubPersistenceElement(new NucleotideSequence("b", "AC"));
    /**
     * Receives, in call order, Integer rows from rowDoubleClicked and PersistenceStructure arrays
     * from importStructures.
     */
    private final List<Object> calls = new ArrayList<>();
    private final PersistenceStructureTable table;

    TabsTablesStructuresTest() {
        // The folder is registered with a model manager before a goes into it, which gives a the
        // path /folder/ that its name cell shows as tooltip.
        new StubPersistenceModelManager().add(folder);
        folder.add(a);
        a.setIcon(new ImageIcon(new byte[0]));
        // Only b is dirty, and that is what makes its name cell italic in the first test.
        b.setDirty(true);
        // "none" is the text shown for a row without a structure, as
        // aRowWithoutStructureShowsTheNullText checks.
        table = new PersistenceStructureTable(manager, "none") {
            protected void rowDoubleClicked(int row) {
                calls.add(row);
            }
        };
        // The row order a=0, b=1, folder=2 matters below: the folder is the only container row, so
        // it is the only valid import target.
        table.addObject(a);
        table.addObject(b);
        table.addObject(folder);
    }

    private JLabel cell(int row, int col) {
        // prepareRenderer applies per-row styling such as italics and tooltips to the renderer
        // component; the cast holds only because these columns render through labels.
        return (JLabel) table.prepareRenderer(table.getCellRenderer(row, col), row, col);
    }

    private static Transferable copy(JComponent c) {
        // Exporting to a fresh private Clipboard keeps the system clipboard untouched, and
        // getContents returns exactly what this export wrote.
        Clipboard clip = new Clipboard("");
        c.getTransferHandler().exportToClipboard(c, clip, TransferHandler.COPY);
        return clip.getContents(null);
    }

    @Test
    void t5_listsSelectsAndHandsOnStructures() throws Exception {
        // Column 1 holds the name with the structure's path as tooltip, while column 0 carries
        // only the icon and empty text.
        assertEquals(List.of("a", "/folder/", ""), List.of(cell(0, 1).getText(), cell(0, 1).getToolTipText(),
                cell(0, 0).getText()));
        assertSame(a.getIcon(), cell(0, 0).getIcon());
        assertTrue(cell(1, 1).getFont().isItalic());
        // The copied data holds the structures themselves in row order, not their names.
        table.setRowSelectionInterval(0, 1);
        assertArrayEquals(new Object[] { a, b },
                (Object[]) copy(table).getTransferData(ClcDataFlavors.PersistenceStructureFlavor));

        // The second table is built from a plain DefaultTableModel whose one column holds
        // ClcTableCellObject values wrapping a and the folder; its importStructures override
        // records what it is handed.
        ClcPersistenceStructureTable other = new ClcPersistenceStructureTable(manager, new DefaultTableModel(
                new Object[][] { { new ClcTableCellObject("a", null, a) },
                        { new ClcTableCellObject("f", null, folder) } },
                new Object[] { "" }), true) {
            protected void importStructures(PersistenceStructure[] structs) {
                calls.add(structs);
            }
        };
        // Copying the folder row out of this table and importing it back succeeds and hands
        // exactly the folder to importStructures, while plain string data is refused.
        other.setRowSelectionInterval(1, 1);
        assertTrue(other.getTransferHandler().importData(new TransferSupport(other, copy(other))));
        assertArrayEquals(new Object[] { folder }, (Object[]) calls.get(0));
        assertFalse(other.getTransferHandler().importData(new TransferSupport(other, new StringSelection("x"))));

        StubEditorArea area = manager.getWorkspaceManager().getCurrentWorkspace().getEditorArea();
        // The proxy answers getObject with a, getComponent with a new panel, equals by identity
        // and hashCode with 0; every other call gets the string "a".
        Editor editor = (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] { Editor.class },
                (p, m, args) -> m.getName().equals("getObject") ? a : m.getName().equals("getComponent") ? new JPanel()
                        : m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? 0 : "a");
        area.addEditor(editor);
        other.setRowSelectionInterval(0, 0);
        // An editor for a is already open, so double-clicking row 0 (structure a) splits the area
        // and shows that editor in the lower half.
        other.dispatchEvent(new MouseEvent(other, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        assertSame(AreaSplitType.BOTTOMSPLIT, area.getSplitType(), "the double-clicked structure opens below");
        assertEquals(List.of(editor), List.copyOf(area.getArea2().getEditorList()));
    }

    private PersistenceStructureTable extraTable() {
        // The two flags make the model carry two extra columns, which the tests read as
        // description (column 2) and sequence length (column 3).
        return new PersistenceStructureTable(manager, "none", true, false) {
            protected void rowDoubleClicked(int row) {
            }
        };
    }

    @Test
    void extraInformationGivesDescriptionsAndSequenceLengths() {
        PersistenceStructureTable extra = extraTable();
        extra.addObject(a);
        extra.addObject(b);
        extra.addObject(folder);
        // a has 4 bases and b has 2, and the description is the class name; the folder has no
        // sequence, so it gets "" and 0.
        assertEquals(List.of("NucleotideSequence", 4, "NucleotideSequence", 2, "", 0), extraInfo(extra));
        extra.setRowSelectionInterval(0, 0);
        // a (row 0) moves down, giving b, a, folder; then the folder (row 2) moves up, giving b,
        // folder, a.
        extra.moveSelectedDown();
        extra.setRowSelectionInterval(2, 2);
        extra.moveSelectedUp();
        assertArrayEquals(new Object[] { b, folder, a }, extra.getAllStructures());
        assertEquals(List.of("NucleotideSequence", 2, "", 0, "NucleotideSequence", 4), extraInfo(extra),
                "moved rows keep their own description and length");
    }

    @Test
    void aRowWithoutStructureShowsTheNullText() {
        PersistenceStructureTable extra = extraTable();
        extra.addObject(a);
        // A null row gets "" and 0 like the folder; its name cell shows the null text, and its
        // icon cell has neither text nor tooltip.
        extra.addObject(null);
        assertEquals(List.of("NucleotideSequence", 4, "", 0), extraInfo(extra));
        assertEquals("none", ((JLabel) extra.prepareRenderer(extra.getCellRenderer(1, 1), 1, 1)).getText());
        JLabel icon = (JLabel) extra.prepareRenderer(extra.getCellRenderer(1, 0), 1, 0);
        assertEquals(Arrays.asList("", null), Arrays.asList(icon.getText(), icon.getToolTipText()));
    }

    private static List<Object> extraInfo(JTable extra) {
        List<Object> rows = new ArrayList<>();
        for (int row = 0; row < extra.getRowCount(); row++) {
            // Values come from the model, not the view, so the columns are addressed by model
            // index.
            rows.add(extra.getModel().getValueAt(row, 2));
            rows.add(extra.getModel().getValueAt(row, 3));
        }
        return rows;
    }

    @Test
    void importsOnlyIntoOneSelectedFolderAndClicksReachTheNavigator() {
        DataFlavor[] flavors = { ClcDataFlavors.PersistenceStructureFlavor };
        TransferHandler handler = table.getTransferHandler();
        // Import is allowed only with exactly one row selected and that row the folder: {0,0} is
        // an element and {1,2} is two rows, so only {2,2}, where rows[0] == 2, passes.
        for (int[] rows : new int[][] { { 0, 0 }, { 1, 2 }, { 2, 2 } }) {
            table.setRowSelectionInterval(rows[0], rows[1]);
            assertEquals(rows[0] == 2, handler.canImport(table, flavors));
        }
        table.setImportable(false);
        assertFalse(handler.canImport(table, flavors));

        int alt = InputEvent.ALT_DOWN_MASK;
        // A MOUSE_CLICKED event on its own does not change a JTable selection, so the folder row
        // stays selected: the Alt-click puts the folder into the navigator, and the double-click
        // reports row 2.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, alt, 5, 5, 1, false));
        assertSame(folder, manager.getWorkspaceManager().getCurrentWorkspace().getCurrentNavigator()
                .getSelectedStructure());
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        // Only the double-click reached rowDoubleClicked; the single Alt-click recorded nothing.
        assertEquals(List.of(2), calls);
    }

    @Test
    void movesSelectedRowsUpAndDownKeepingTheSelection() {
        table.setRowSelectionInterval(1, 2);
        // The first move turns a, b, folder into b, folder, a, with selection 0–1. The block is
        // then at the top, so the second move changes nothing.
        table.moveSelectedUp();
        table.moveSelectedUp();
        assertArrayEquals(new Object[] { b, folder, a }, table.getAllStructures());
        assertArrayEquals(new int[] { 0, 1 }, table.getSelectedRows());
        // Going down mirrors this: the first move restores a, b, folder with selection 1–2, and
        // the second finds the block at the bottom.
        table.moveSelectedDown();
        table.moveSelectedDown();
        assertArrayEquals(new Object[] { a, b, folder }, table.getAllStructures());
    }

    /**
     * A four-string model whose inherited rows list is reordered by moves; select drives the
     * selection model that moveSelectedUp and moveSelectedDown read, and permuted applies the
     * current permutation to a copy.
     */
    private static class Names extends AbstractObjectMovableTableModel<String> {
        Names() {
            super(List.of("a", "b", "c", "d"));
        }

        public int getColumnCount() {
            return 1;
        }

        public Object getValueAt(int row, int col) {
            return rows.get(row);
        }

        void select(int row) {
            getRowSelectionModel().setSelectionInterval(row, row);
        }

        List<String> permuted(List<String> from) {
            List<String> l = new ArrayList<>(from);
            getPermutation().permute(l);
            return l;
        }
    }

    @Test
    void t6_movesTheSelectedRowAndGivesThePermutation() {
        Names m = new Names();
        // Trace: c moves up twice, giving a, c, b, d and then c, a, b, d; then a (row 1) moves
        // down, giving c, b, a, d with a selected at row 2.
        m.select(2);
        m.moveSelectedUp();
        m.moveSelectedUp();
        m.select(1);
        m.moveSelectedDown();
        assertEquals(List.of("c", "b", "a", "d"), m.rows);
        assertEquals(2, m.getRowSelectionModel().getMinSelectionIndex());
        // Applying the permutation to the starting order reproduces the moved rows, and
        // setPermutation replays it on a fresh model.
        assertEquals(m.rows, m.permuted(List.of("a", "b", "c", "d")));

        Names again = new Names();
        again.setPermutation(m.getPermutation());
        assertEquals(m.rows, again.rows);
    }

    @Test
    void firstUpLastDownOrNoSelectionMoveNothing() {
        Names m = new Names();
        // With no selection nothing moves; the first row cannot go up and the last cannot go down,
        // so the permutation stays the identity and row 3 stays selected.
        m.moveSelectedUp();
        m.moveSelectedDown();
        m.select(0);
        m.moveSelectedUp();
        m.select(3);
        m.moveSelectedDown();
        assertEquals(List.of("a", "b", "c", "d"), m.permuted(m.rows));
        assertEquals(3, m.getRowSelectionModel().getMinSelectionIndex());
    }
}
