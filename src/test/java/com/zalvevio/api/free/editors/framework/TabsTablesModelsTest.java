/*
 * Tests the editor framework's table models and row-height modes. One test sorts a one-column
 * model, wraps values of a row-object model in cell objects with tooltips and row objects, then
 * renders them through ClcTable to read tooltips and exported text. Another applies each
 * RowHeightMode to a JTable whose renderer fixes preferred heights. The constructor builds a table
 * of hits that point into a sequence of a list by id path. It also records the sequence's events,
 * so the selection tests can check the selected regions and the event count. JUnit makes a new
 * instance per test, so each test starts with fresh sequences and an empty event list.
 */
package com.zalvevio.api.free.editors.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.GeneralClcTableModel;
import com.zalvevio.api.free.datatypes.GeneralClcTabular;
import com.zalvevio.api.free.datatypes.GeneralClcTabular.Row;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.list.SequenceList;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.gui.components.ClcTable;
import com.zalvevio.api.free.util.TableUtil;
import com.zalvevio.stubs.StubPersistenceContainer;
import com.zalvevio.stubs.StubPersistenceElement;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TabsTablesModelsTest {

    @Test
    void t2_modelsGiveSortedRowsAndCellObjectsWithToolTips() {
        OneColumnTableModel names = new OneColumnTableModel(List.of("beta", "Gamma", "alpha"), "Names");
        // "Gamma" sorts after "beta", so case is ignored; plain String order would put it first.
        assertEquals(List.of("alpha", "beta", "Gamma"),
                List.of(names.getValueAt(0, 0), names.getValueAt(1, 0), names.getValueAt(2, 0)));

        PersistenceStructure first = new StubPersistenceElement(new NucleotideSequence("first", "ACGT"));
        // Column 0 holds "row"+row, column 1 the Integer row*10 and column 2 the Double row*1.5.
        // Only column 0 has a tooltip, and every row has the same row object.
        ClcRowObjectTableModel model = new ClcRowObjectTableModel() {
            protected Object getClcValueAt(int row, int col) {
                return col == 0 ? "row" + row : col == 1 ? (Object) Integer.valueOf(row * 10) : Double.valueOf(row * 1.5);
            }

            public String getToolTip(Object refValue, int row, int col) {
                return col == 0 ? "tip of " + refValue : null;
            }

            protected PersistenceStructure getRowObject(int row) {
                return first;
            }

            public int getRowCount() {
                return 2;
            }

            public int getColumnCount() {
                return 3;
            }
        };
        ClcTableCellObject cell = (ClcTableCellObject) model.getValueAt(1, 1);
        // Cell (1,1) wraps 10. Its tooltip falls back to the value's text "10" because getToolTip
        // returns null for column 1.
        assertEquals(List.of(10, "10", first, Integer.class),
                List.of(cell.getObject(), cell.getToolTip(), cell.getRowObject(), model.getColumnClass(1)));
        assertEquals(cell, model.getValueAt(1, 1), "cells of equal values are equal");
        // The cells compare by their wrapped values, 10 against 0.
        assertTrue(cell.compareTo(model.getValueAt(0, 1)) > 0);
        // Row objects of different kinds order by type, the element before the container.
        assertTrue(new ClcTableCellObject(first, null, null).compareTo(
                new ClcTableCellObject(new StubPersistenceContainer("f"), null, null)) < 0, "structures by type");

        ClcTable table = new ClcTable(model);
        table.setSize(300, 40);
        // Painting at this size lays out the cells, so getCellRect gives real positions for the
        // tooltip events.
        table.paint(new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB).getGraphics());
        List<String> tips = new ArrayList<>();
        for (int col = 0; col < 3; col++) {
            Rectangle r = table.getCellRect(1, col, true);
            tips.add(table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false)));
        }
        assertEquals(List.of("tip of row1", "10", "1.5"), tips);
        // The export is semicolon-separated with one line per row, uses the values rather than the
        // tooltips, and has no header line.
        assertEquals("row0;0;0.0" + System.lineSeparator() + "row1;10;1.5" + System.lineSeparator(),
                TableUtil.createSeparatedValuesString(table, ";", false, false, false));
    }

    /**
     * Column 0 always prefers height 5 and column 1 prefers heights[row], so column 1 drives every
     * height check.
     */
    private static JTable table(int... heights) {
        JTable table = new JTable(new DefaultTableModel(heights.length, 2));
        table.setDefaultRenderer(Object.class, (t, v, s, f, row, col) -> {
            JLabel label = new JLabel();
            label.setPreferredSize(new Dimension(10, col == 1 ? heights[row] : 5));
            return label;
        });
        return table;
    }

    private static void assertHeights(JTable t, RowHeightMode mode, Integer... heights) {
        mode.setRowHeights(t);
        // Reads only rows 0 to 2, so the table must have at least three rows.
        assertEquals(List.of(heights), List.of(t.getRowHeight(0), t.getRowHeight(1), t.getRowHeight(2)));
    }

    @Test
    void rowHeightModesFixedDoNothingFixedMaxAndVariable() {
        JTable t = table(20, 40, 30);
        assertHeights(t, RowHeightMode.createFixedHeightMode(33), 33, 33, 33);
        // The do-nothing mode keeps the 33 left by the previous mode.
        assertHeights(t, RowHeightMode.getDoNothingMode(), 33, 33, 33);
        // A fixed maximum over column 1 gives every row the tallest cell, 40.
        assertHeights(t, RowHeightMode.createFixedMax(new int[] { 1 }), 40, 40, 40);
        // Column 5 does not exist, and the rows fall back to 16, the same as the fixed default
        // mode.
        assertHeights(t, RowHeightMode.createFixedMax(new int[] { 5 }), 16, 16, 16);
        // Variable mode gives each row its own maximum: max(5, 20) = 20, then 40 and 30.
        assertHeights(t, RowHeightMode.createVariable(new int[] { 0, 1 }), 20, 40, 30);
        assertHeights(t, RowHeightMode.getFixedDefaultMode(), 16, 16, 16);
    }

    private final NucleotideSequence seq = new NucleotideSequence("s1", "ACGTACGTACGT");
    private final NucleotideSequence other = new NucleotideSequence("s2", "ACGT");
    private final SequenceList list = new SequenceList("list", List.of(seq, other));
    private final List<Object> events = new ArrayList<>();
    private final GeneralClcTableModel model;

    TabsTablesModelsTest() {
        // Putting the list into a container lets the id paths starting at the list resolve, unlike
        // row 5's "not cached" first id.
        new StubPersistenceContainer("folder").add(new StubPersistenceElement(list));
        seq.addListener((o, e) -> events.add(e));
        GeneralClcTabular tab = new GeneralClcTabular("Hits", new String[] { "Name", "Start" },
                new Class<?>[] { String.class, Integer.class });
        List<String> toSeq = List.of(list.getId(), seq.getId());
        // Rows 0 and 1 point at seq regions 1-3 and 6-8, and row 2 points at the other sequence.
        // Row 3 has no path, row 4 has a path but no region, and row 5 starts at an unknown id.
        tab.addRow(new Row(toSeq, new Region(1, 3), "a", 1));
        tab.addRow(new Row(toSeq, new Region(6, 8), "b", 6));
        tab.addRow(new Row(List.of(list.getId(), other.getId()), new Region(2, 2), "c", 2));
        tab.addRow(new Row(null, null, "d", 0));
        tab.addRow(new Row(toSeq, null, "e", 0));
        tab.addRow(new Row(List.of("not cached", seq.getId()), new Region(1, 1), "f", 0));
        model = new GeneralClcTableModel(tab);
    }

    @Test
    void t3_selectedRowsSelectTheirJoinedRegionOnTheSequence() {
        // The model has 2 columns and 6 rows, and the tooltip of column 1 is its column name.
        assertEquals(List.of(2, 6, "Start", Integer.class, "b", "Hits", "Start"),
                List.of(model.getColumnCount(), model.getRowCount(), model.getColumnName(1), model.getColumnClass(1),
                        model.getValueAt(1, 0), model.getHeaderText(), model.getToolTip(1)));

        model.rowsSelected(new int[] { 0, 1, 4 });
        // Row 4 has no region and adds nothing, while rows 0 and 1 are joined into one union
        // region on seq.
        assertEquals(List.of(new Region(1, 3).getUnion(new Region(6, 8))), seq.getSelection().getRegions());
        assertSame(seq, ((SequenceCenterSelectionEvent) events.get(0)).getSequence());
    }

    @Test
    void otherSelectionsClearIt() {
        // Selections across two sequences, ones that include a row with no path, region or known
        // id, the empty selection and 101 copies of row 0 all clear the selection.
        for (int[] rows : new int[][] { {}, { 0, 2 }, { 0, 3 }, { 3 }, { 4 }, { 5 }, new int[101] }) {
            model.rowsSelected(new int[] { 1 });
            assertEquals(List.of(new Region(6, 8)), seq.getSelection().getRegions());
            model.rowsSelected(rows);
            assertTrue(seq.getSelection().getRegions().isEmpty());
        }
        // Only seven events are recorded for the fourteen selection changes, one per pass.
        assertEquals(7, events.size());
    }
}
