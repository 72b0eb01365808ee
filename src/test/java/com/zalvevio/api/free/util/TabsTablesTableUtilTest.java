package com.zalvevio.api.free.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TabsTablesTableUtilTest {

    private static final String NL = System.lineSeparator();

    private static DefaultTableModel model() {
        return new DefaultTableModel(new Object[][] { { "a", "<html><b>x</b> &amp; y</html>" }, { "b", "two\nlines" },
                { "c", null } }, new Object[] { "Name", "Value" });
    }

    @Test
    void t4_modelAsSeparatedValuesWithHeader() {
        assertEquals("Name;Value" + NL + "a;x & y" + NL + "b;two\nlines" + NL + "c;" + NL,
                TableUtil.createSeparatedValuesString(model(), ";", true, false, false));
    }

    @Test
    void selectedRowsWithoutHeaderAndLineBreaksRemoved() {
        JTable table = new JTable(model());
        table.setRowSelectionInterval(1, 2);
        assertEquals("b,two lines" + NL + "c," + NL,
                TableUtil.createSeparatedValuesString(table, ",", false, true, true));
    }

    @Test
    void rowLimitCutsAtSoftLimitAndCountsTheOmittedRows() {
        DefaultTableModel big = new DefaultTableModel(0, 1);
        for (int i = 0; i < 55001; i++) {
            big.addRow(new Object[] { i });
        }
        String s = TableUtil.createSeparatedValuesString(big, "\t", false, false, false);
        String[] lines = s.split(NL, -1);
        assertEquals(50001, lines.length);
        assertEquals("49999", lines[49999]);
        assertTrue(lines[50000].startsWith("5001"));

        big.removeRow(0);
        assertEquals(55000, TableUtil.createSeparatedValuesString(big, "\t", false, false, false).split(NL).length);
    }

    @Test
    void transferableGivesTheStringOnlyAsStringFlavor() throws Exception {
        JTable table = new JTable(model());
        table.setRowSelectionInterval(0, 0);
        TableUtil.SeparatedValuesTransferable t = new TableUtil.SeparatedValuesTransferable(table, ";", false, true, false);
        assertEquals("a;x & y" + NL, t.getTransferData(DataFlavor.stringFlavor));
        assertTrue(t.isDataFlavorSupported(DataFlavor.stringFlavor));
        assertThrows(UnsupportedFlavorException.class, () -> t.getTransferData(DataFlavor.imageFlavor));

        TableUtil.SeparatedValuesTransferable all = new TableUtil.SeparatedValuesTransferable(model(), ";", true, true);
        assertEquals(TableUtil.createSeparatedValuesString(model(), ";", true, false, true),
                all.getTransferData(DataFlavor.stringFlavor));
    }
}
