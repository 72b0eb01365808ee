/*
 * Holds a table that is built row by row. The constructor fixes the header text and the column
 * names and classes, addRow appends rows, and readers get cells through the column getters,
 * getValueAt or a movable iterator. The column count comes from the names array alone, so the
 * classes array is expected to be just as long. Each row keeps an optional id path and region
 * beside its values, and getValueAt never reads them.
 */
package com.zalvevio.api.free.datatypes;

import com.zalvevio.api.base.util.iterator.MovableObjectIterator;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * General tabular data: named, typed columns and rows of values, where each row may point at an object (by the path
 * of ids from a top object down to it) and a region on it.
 */
public class GeneralClcTabular {

    /**
     * One row of the table.
     */
    public static class Row {

        /**
         * The ids from the top object to the object the row refers to, or <code>null</code>
         */
        public final List<String> idPath;
        /**
         * The region of the object the row refers to, or <code>null</code>
         */
        public final Region region;
        /**
         * The values of the row, one a column
         */
        private final Object[] values;

        /**
         * Keeps the given values array itself, so values[i] is the cell in column i.
         */
        public Row(List<String> idPath, Region region, Object... values) {
            this.idPath = idPath;
            this.region = region;
            this.values = values;
        }
    }

    private final String headerText;
    private final String[] columnNames;
    private final Class<?>[] columnClasses;
    private final List<Row> rows = new ArrayList<Row>();

    /**
     * @param headerText the text shown above the table
     * @param columnNames the names of the columns
     * @param columnClasses the classes of the column values
     */
    public GeneralClcTabular(String headerText, String[] columnNames, Class<?>[] columnClasses) {
        this.headerText = headerText;
        this.columnNames = columnNames;
        this.columnClasses = columnClasses;
    }

    /**
     * Adds a row at the end.
     *
     * @param row the row
     */
    public void addRow(Row row) {
        rows.add(row);
    }

    /**
     * @return an iterator over the rows that can be moved to any row
     */
    public MovableObjectIterator<Row> iterator() {
        // Each call returns a fresh cursor that starts at row 0 and reads the live rows list, so
        // it still reaches rows added after it was made.
        return new MovableObjectIterator<Row>() {
            private int index = 0;

            @Override
            public void moveTo(int newIndex) {
                // Sets the index of the row that next() returns, so moveTo(2) followed by next()
                // yields the third row.
                index = newIndex;
            }

            @Override
            public boolean hasNext() {
                return index < rows.size();
            }

            @Override
            public Row next() {
                // Returns the row at the cursor and then moves the cursor on. Past the last row,
                // rows.get throws IndexOutOfBoundsException, so check hasNext first.
                return rows.get(index++);
            }
        };
    }

    public Class<?> getColumnClass(int col) {
        return columnClasses[col];
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(int row, int col) {
        // Looks up the row first and then the column within that row's values.
        return rows.get(row).values[col];
    }

    public String getHeaderText() {
        return headerText;
    }

    /**
     * @return for each column whether it is shown by default: all are
     */
    public boolean[] getDefaultColumns() {
        // Makes a new array on every call, so a caller may change it without affecting later
        // calls.
        final boolean[] shown = new boolean[columnNames.length];
        Arrays.fill(shown, true);
        return shown;
    }
}
