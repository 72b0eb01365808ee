/*
 * Checks TableUtil's conversion of tables into separator-joined text, where each row ends with the
 * platform line separator. The fixture's cells cover HTML markup with an entity, an embedded
 * newline and a null. The same conversion is checked directly and through
 * SeparatedValuesTransferable, on a selection in a sorted view, and past a row limit.
 */
package com.zalvevio.api.free.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;

import java.util.List;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class TabsTablesTableUtilTest {

    /**
     * Expectations use NL only between rows; the "\n" inside a cell is checked separately, kept or
     * turned into a space.
     */
    private static final String NL = System.lineSeparator();
    private final DefaultTableModel model = new DefaultTableModel(new Object[][] {
            { "a", "<html><b>x</b> &amp; y</html>" }, { "b", "two\nlines" }, { "c", null } },
            new Object[] { "N", "V" });

    @Test
    void t4_modelAsSeparatedValuesWithHeader() {
        // With a header, "N;V" comes first; tags are stripped and &amp; decoded, the cell newline
        // passes through unchanged, and the null cell ends its line empty.
        assertEquals("N;V" + NL + "a;x & y" + NL + "b;two\nlines" + NL + "c;" + NL,
                TableUtil.createSeparatedValuesString(model, ";", true, false, false));
    }

    @Test
    void selectedRowsWithoutHeaderAndLineBreaksRemovedAlsoAsTransferable() throws Exception {
        JTable table = new JTable(model);
        table.setRowSelectionInterval(1, 2);
        TableUtil.SeparatedValuesTransferable t =
                new TableUtil.SeparatedValuesTransferable(table, ",", false, true, true);
        // Only the selected rows 1–2 appear, without a header, and the cell's newline becomes a
        // space; any flavor other than string is refused.
        assertEquals("b,two lines" + NL + "c," + NL, t.getTransferData(DataFlavor.stringFlavor));
        assertThrows(UnsupportedFlavorException.class, () -> t.getTransferData(DataFlavor.imageFlavor));
        table.setAutoCreateRowSorter(true);
        table.getRowSorter().setSortKeys(List.of(new RowSorter.SortKey(0, SortOrder.DESCENDING)));
        table.setRowSelectionInterval(0, 1);
        // With column N sorted descending, view rows 0–1 are c then b, so the text follows the
        // view order, not the model's.
        assertEquals("c," + NL + "b,two lines" + NL, TableUtil.createSeparatedValuesString(table, ",", false, true, true),
                "the rows as the sorted table shows them");
        assertEquals(TableUtil.createSeparatedValuesString(model, ",", true, false, true),
                new TableUtil.SeparatedValuesTransferable(model, ",", true, true)
                        .getTransferData(DataFlavor.stringFlavor));
    }

    @Test
    void pastTheRowLimitOnlyTheFirstRowsAndTheOmittedCount() {
        DefaultTableModel big = new DefaultTableModel(55000, 1);
        // 55000 rows of one empty cell give 55000 empty lines, each ending in NL, so splitting
        // with limit -1 yields 55001 parts.
        assertEquals(55001, TableUtil.createSeparatedValuesString(big, "", false, false, false).split(NL, -1).length);
        big.addRow(new Object[] { "last" });
        String[] lines = TableUtil.createSeparatedValuesString(big, "", false, false, false).split(NL, -1);
        assertEquals(50001, lines.length);
        // At 55001 rows only the first 50000 are written, followed by a last line without
        // separator holding 5001, which is 55001 − 50000 omitted rows.
        assertEquals("5001", lines[50000]);
    }
}
