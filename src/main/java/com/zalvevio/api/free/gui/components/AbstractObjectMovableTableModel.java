/*
 * Holds a reorderable copy of table rows and lets the single selected row move up or down one
 * place at a time. Each move swaps two neighbouring entries in both rows and originalIndices, so
 * originalIndices[i] holds the starting index of the row now at position i. getPermutation reads
 * that array back as a mapping from starting index to current position. setPermutation reorders
 * the rows and makes the new order the new starting point. Subclasses supply the columns and cell
 * values.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.math.permutation.Permutation;
import com.zalvevio.api.base.math.permutation.PermutationTools;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

public abstract class AbstractObjectMovableTableModel<R> extends AbstractTableModel
        implements ObjectMoveableTableModel {
	private static final long serialVersionUID = -2804711880467040574L;
	protected final List<R> rows;
    /**
     * Parallel to rows: entry i is the index that row i had when the model was built or last given
     * a permutation.
     */
    private final int[] originalIndices;
    private final ListSelectionModel selectionModel = new DefaultListSelectionModel();

    public AbstractObjectMovableTableModel(List<R> initialRows) {
        this.rows = new ArrayList<R>(initialRows);
        this.originalIndices = new int[initialRows.size()];
        for (int i = 0; i < originalIndices.length; i++) originalIndices[i] = i;
        // Single selection keeps the move methods working on one row, which they read through
        // getMinSelectionIndex.
        selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public ListSelectionModel getRowSelectionModel() {
        return selectionModel;
    }

    public Permutation getPermutation() {
        int[] permutation = new int[originalIndices.length];
        for (int i = 0; i < permutation.length; i++) {
            // Inverts originalIndices. After moving the first of three rows down twice,
            // originalIndices is [1,2,0] and this yields [2,0,1], so starting row 0 now sits at
            // position 2.
            permutation[originalIndices[i]] = i;
        }
        return PermutationTools.getPermutation(permutation, permutation.length);
    }

    public void setPermutation(Permutation permutation) {
        permutation.permute(rows);
        // The reordered list becomes the new baseline, so a later getPermutation reports only
        // moves made after this call.
        for (int i = 0; i < originalIndices.length; i++) originalIndices[i] = i;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return rows.size();
    }

    public final void moveSelectedDown() {
        final int selectedIndex = selectionModel.getMinSelectionIndex();
        // Skips when nothing is selected (index -1) or the last row is selected, since there is no
        // row below it.
        if (!(selectedIndex < 0 || selectedIndex >= rows.size() - 1)) {
            final R selected = rows.get(selectedIndex);
            final R oldOneBelow = rows.set(selectedIndex + 1, selected);
            rows.set(selectedIndex, oldOneBelow);
            fireTableRowsUpdated(selectedIndex, selectedIndex + 1);
            selectionModel.setSelectionInterval(selectedIndex + 1, selectedIndex + 1);

            // Same swap as on rows, keeping originalIndices aligned with the rows list.
            int movedOriginalIndex = originalIndices[selectedIndex];
            originalIndices[selectedIndex] = originalIndices[selectedIndex + 1];
            originalIndices[selectedIndex + 1] = movedOriginalIndex;

        }
    }

    public final void moveSelectedUp() {
        final int selectedIndex = selectionModel.getMinSelectionIndex();
        // Skips when nothing is selected or the first row is selected, since there is no row above
        // it.
        if (!(selectedIndex <= 0 || selectedIndex >= rows.size())) {
            final R selected = rows.get(selectedIndex);
            final R oldOneAbove = rows.set(selectedIndex - 1, selected);
            rows.set(selectedIndex, oldOneAbove);
            fireTableRowsUpdated(selectedIndex - 1, selectedIndex);
            selectionModel.setSelectionInterval(selectedIndex - 1, selectedIndex - 1);

            int movedOriginalIndex = originalIndices[selectedIndex];
            originalIndices[selectedIndex] = originalIndices[selectedIndex - 1];
            originalIndices[selectedIndex - 1] = movedOriginalIndex;
        }
    }
}
