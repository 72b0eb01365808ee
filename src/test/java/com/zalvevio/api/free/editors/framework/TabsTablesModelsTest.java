package com.zalvevio.api.free.editors.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.gui.components.ClcTable;
import com.zalvevio.stubs.StubPersistenceElement;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.Test;

class TabsTablesModelsTest {

    @Test
    void t2_modelsGiveSortedRowsAndCellObjects() {
        OneColumnTableModel names = new OneColumnTableModel(List.of("beta", "Gamma", "alpha"), "Names");
        assertEquals("Names", names.getColumnName(0));
        assertEquals(List.of("alpha", "beta", "Gamma"),
                List.of(names.getValueAt(0, 0), names.getValueAt(1, 0), names.getValueAt(2, 0)));

        PersistenceStructure first = new StubPersistenceElement("first");
        ClcRowObjectTableModel model = new ClcRowObjectTableModel() {
            private static final long serialVersionUID = 1L;

            protected Object getClcValueAt(int row, int col) {
                return col == 0 ? "row" + row : Integer.valueOf(row * 10);
            }

            public String getToolTip(Object refValue, int row, int col) {
                return col == 0 ? "tip of " + refValue : null;
            }

            protected PersistenceStructure getRowObject(int row) {
                return row == 0 ? first : null;
            }

            public int getRowCount() {
                return 2;
            }

            public int getColumnCount() {
                return 2;
            }
        };
        ClcTableCellObject cell = (ClcTableCellObject) model.getValueAt(0, 0);
        assertEquals("row0", cell.getObject());
        assertEquals("tip of row0", cell.getToolTip());
        assertSame(first, cell.getRowObject());
        assertEquals("10", ((ClcTableCellObject) model.getValueAt(1, 1)).getToolTip());
        assertEquals(Integer.class, model.getColumnClass(1));

        ClcTable table = new ClcTable(model);
        table.setSize(200, 100);
        Rectangle r = table.getCellRect(1, 0, true);
        assertEquals("tip of row1", table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0,
                r.x + 2, r.y + 2, 0, false)));
    }

    @Test
    void cellObjectsOrderByValueTypeOrText() {
        assertTrue(new ClcTableCellObject(2, null, null).compareTo(new ClcTableCellObject(10, null, null)) < 0);
        assertTrue(new ClcTableCellObject("b", null, null).compareTo(new ClcTableCellObject("a", null, null)) > 0);
        assertEquals(0, new ClcTableCellObject("b", null, null).compareTo(null));
        Object plain = new Object() {
            public String toString() {
                return "Beta";
            }
        };
        assertTrue(new ClcTableCellObject(plain, null, null).compareTo(new ClcTableCellObject("alpha", null, null)) > 0);
    }

    private static JTable tableWithHeights(int... heights) {
        JTable table = new JTable(new DefaultTableModel(heights.length, 2));
        table.setDefaultRenderer(Object.class, new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int row, int col) {
                JLabel label = new JLabel();
                label.setPreferredSize(new Dimension(10, col == 1 ? heights[row] : 5));
                return label;
            }
        });
        return table;
    }

    @Test
    void rowHeightModes() {
        JTable table = tableWithHeights(20, 40, 30);
        table.setRowHeight(25);
        RowHeightMode.getDoNothingMode().setRowHeights(table);
        assertEquals(25, table.getRowHeight(1));
        RowHeightMode.createFixedHeightMode(33).setRowHeights(table);
        assertEquals(33, table.getRowHeight(2));
        RowHeightMode.getFixedDefaultMode().setRowHeights(table);
        assertEquals(RowHeightMode.DEFAULT_ROW_HEIGHT, table.getRowHeight(0));

        RowHeightMode.createFixedMax(new int[] { 1 }).setRowHeights(table);
        assertEquals(List.of(40, 40, 40), List.of(table.getRowHeight(0), table.getRowHeight(1), table.getRowHeight(2)));
        RowHeightMode.createFixedMax(new int[] { 5 }).setRowHeights(table);
        assertEquals(RowHeightMode.DEFAULT_ROW_HEIGHT, table.getRowHeight(1));

        RowHeightMode.createVariable(new int[] { 0, 1 }).setRowHeights(table);
        assertEquals(List.of(20, 40, 30), List.of(table.getRowHeight(0), table.getRowHeight(1), table.getRowHeight(2)));
        JTable even = tableWithHeights(22, 22);
        RowHeightMode.createVariable(new int[] { 1 }).setRowHeights(even);
        assertEquals(22, even.getRowHeight());
        RowHeightMode.createVariable(new int[] { 0 }).setRowHeights(even);
        assertEquals(RowHeightMode.DEFAULT_ROW_HEIGHT, even.getRowHeight());
    }
}
