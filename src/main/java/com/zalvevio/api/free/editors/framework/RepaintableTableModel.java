/*
 * Adds optional hooks to a Swing table model. Each hook has a do-nothing or default body, so a
 * subclass overrides only what its table uses and still supplies the usual row, column and value
 * methods of AbstractTableModel.
 */
package com.zalvevio.api.free.editors.framework;

import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

/**
 * Base of the table models shown by the workbench tables, with hooks for row heights, selection, clicks, texts and
 * the columns shown by default.
 */
public abstract class RepaintableTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 4702379187601547373L;

    /**
     * @return how the rows of the table get their heights: a fixed default height unless overridden
     */
    public RowHeightMode getRowHeightMode() {
        return RowHeightMode.getFixedDefaultMode();
    }

    /**
     * Called when the given rows have been selected. Does nothing unless overridden.
     *
     * @param rows the selected rows (model indices)
     */
    public void rowsSelected(int[] rows) {
    }

    /**
     * Called when a cell has been clicked. Does nothing unless overridden.
     *
     * @param row the row of the cell
     * @param col the column of the cell
     * @param rows the selected rows
     * @param e the mouse event
     */
    public void cellClicked(int row, int col, int[] rows, MouseEvent e) {
    }

    /**
     * @return the text shown above the table, or <code>null</code> for none
     */
    public String getHeaderText() {
        return null;
    }

    /**
     * @return a description of the given cell, or <code>null</code> for none
     */
    public String getDescription(int row, int col) {
        return null;
    }

    /**
     * @return the tool tip of the given column, or <code>null</code> for none
     */
    public String getToolTip(int col) {
        return null;
    }

    /**
     * @return for each column whether it is shown by default: all are unless overridden
     */
    public boolean[] getDefaultColumns() {
        // Sized from getColumnCount, so it follows the subclass's column count. A fresh array is
        // made on each call, so the caller may change it.
        final boolean[] shown = new boolean[getColumnCount()];
        Arrays.fill(shown, true);
        return shown;
    }
}
