package com.zalvevio.api.free.editors.framework;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Defines different modes for setting the row heights in a table. Mode
 * instances can either be implicitly as singletons with getter methods
 * <i>XYZMode</i> or created on demand.
 */
public abstract class RowHeightMode {
/*
 * Each mode has sufficient access to the table to perform any adjustments.
 * */

/**
 * The default height for a fixed mode.
 */
public static final int DEFAULT_ROW_HEIGHT = 16;

private static final RowHeightMode DO_NOTHING;

private static final RowHeightMode FIXED_DEFAULT;

private static final String modeNames[];

/**
 * Creates a new instance, with the specified name.
 */
private RowHeightMode(final String name) {
    this.name = name;
}

/**
 * Returns the mode for the use of a fixed default height.
 */
public static RowHeightMode getFixedDefaultMode() {
    return FIXED_DEFAULT;
}

/**
 * Returns the mode for no changes to the current row height settings.
 */
public static RowHeightMode getDoNothingMode() {
    return DO_NOTHING;
}

/**
 * Creates a mode for the use of a fixed height.
 * @param height Height to use.
 * @return A mode object
 */
public static RowHeightMode createFixedHeightMode(final int height) {
    return new RowHeightMode(modeNames[2]) {
        public void setRowHeights(JTable table) {
            table.setRowHeight(height);
        }
    };
}

/**
 * Creates a mode for setting a fixed row height to the maximum of the default
 * row height and the minimum height required for the components in the
 * specified list of model columns.
 * @param modelColumns The list of columns to check.
 * @return A mode object.
 */
public static RowHeightMode createFixedMax(final int[] modelColumns) {
    return new RowHeightMode(modeNames[1]) {
        public void setRowHeights(JTable table) {
            // Convert columns to view
            int[] viewColumns = getViewColumns(table, modelColumns);
            if (viewColumns.length == 0) {
                table.setRowHeight(RowHeightMode.DEFAULT_ROW_HEIGHT);
                return;
            }
            // Find maximum fixed row height
            int maxHeight = RowHeightMode.DEFAULT_ROW_HEIGHT;
            for (int row = 0; row < table.getRowCount(); row++) {
                maxHeight = Math.max(maxHeight, getPreferredRowHeight(table, viewColumns, row));
            }
            table.setRowHeight(maxHeight);
        }
    };
}

/**
 * Creates a mode for using variable row height.
 * @param modelColumns List of columns to check.
 * @return A mode object.
 */
public static RowHeightMode createVariable(final int[] modelColumns) {
    return new RowHeightMode(modeNames[0]) {
        public void setRowHeights(JTable table) {
            // Convert columns to view
            int[] viewColumns = getViewColumns(table, modelColumns);
            // Calculate all heights
            if (viewColumns.length != 0 && table.getRowCount() != 0) {
                int[] rowHeights = new int[table.getRowCount()];
                // Check if all are equal
                boolean same = true;
                for (int i = 0; i < rowHeights.length; i++) {
                    rowHeights[i] = getPreferredRowHeight(table, viewColumns, i);
                    same = same && rowHeights[i] == rowHeights[0];
                }
                // Set heights
                if (!same) {
                    for (int i = 0; i < rowHeights.length; i++) {
                        table.setRowHeight(i, rowHeights[i]);
                    }
                    return;
                }
                table.setRowHeight(rowHeights[0]);
            } else {
                table.setRowHeight(RowHeightMode.DEFAULT_ROW_HEIGHT);
            }
        }
    };
}

static {
    String[] strings = new String[5];
    String[] encoded = {"", "", "", "", ""};
    // Decode the mode names
    for (int n = 0; n < encoded.length; n++) {
        char ac[] = encoded[n].toCharArray();
        for (int i = 0; i < ac.length; i++) {
            byte byte1;
            switch (i % 5)
            {
                case 0:
                    byte1 = 61;
                    break;

                case 1:
                    byte1 = 111;
                    break;

                case 2:
                    byte1 = 118;
                    break;

                case 3:
                    byte1 = 101;
                    break;

                default:
                    byte1 = 38;
                    break;
            }
            ac[i] = (char)(ac[i] ^ byte1);
        }
        strings[n] = new String(ac).intern();
    }

    modeNames = strings;
    DO_NOTHING = new RowHeightMode(RowHeightMode.modeNames[3]) {
        @Override
        public void setRowHeights(JTable table) {
            // do nothing
        }
    };
    FIXED_DEFAULT = new RowHeightMode(RowHeightMode.modeNames[4]) {
        @Override
        public void setRowHeights(JTable table) {
            table.setRowHeight(DEFAULT_ROW_HEIGHT);
        }
    };
}

/**
 * Sets the row heights in the specified table according to this Mode.
 * @param table Table to set new heights for.
 */
public abstract void setRowHeights(JTable table);

/**
 * Converts a list of columns from model coordinates to view coordinates.
 * Non-visible columns are removed.
 */
private static int[] getViewColumns(JTable table, int modelColumns[]) {
    int[] cols = new int[modelColumns.length];
    //calculate size
    int totalSize = 0;
    for (int i = 0; i < modelColumns.length; i++) {
        cols[i] = table.convertColumnIndexToView(modelColumns[i]);
        if (0 <= cols[i]) {
            totalSize++;
        }
    }
    // get list
    if (totalSize == 0) {
        return new int[0];
    }
    if (totalSize < cols.length) {
        int[] resized_cols = new int[totalSize];
        int k = 0;
        for (int i = 0; i < cols.length; i++) {
            if (0 <= cols[i]) {
                resized_cols[k++] = cols[i];
            }
        }
        return resized_cols;
    }
    return cols;
}

/**
 * Returns the preferred height for a row, according to the specified columns.
 * Uses preferred sizes of cell components, if preferred heights are not
 * available using PreferredHeight.
 * @param table Table to operate on.
 * @param columns List of columns to consider.
 * @param row Row to check.
 * @return Maximum of the preferred row height, DEFAULT_ROW_HEIGHT and non-
 * preferred cell component height.
 */
private static int getPreferredRowHeight(JTable table, int columns[], int row) {
    int maxHeight = DEFAULT_ROW_HEIGHT;
    for (int i = 0; i < columns.length; i++) {
        TableCellRenderer tcr = table.getCellRenderer(row, columns[i]);
        int height;
        if (tcr instanceof PreferredHeight) {
            height = ((PreferredHeight) tcr).getPreferredHeight(row, columns[i]);
        } else {
            height = table.prepareRenderer(tcr,
                    row, columns[i]).getPreferredSize().height;
        }
        maxHeight = Math.max(maxHeight, height);
    }
    return maxHeight;
}

/**
 * Singleton name.
 */
private final String name;

/**
 * The name of this mode.
 */
public String toString() {
    return name;
}
}
