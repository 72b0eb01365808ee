package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;

/**
 * A Table model that returns ClcTableCellObjects to the renderer
 *
 */
public abstract class ClcRowObjectTableModel extends RepaintableTableModel {

	private static final long serialVersionUID = 6689578414511813464L;

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int,
	 * @see int)
	 */
	public final Object getValueAt(int row, int col) {
		final Object refValue = getClcValueAt(row, col);
		return new ClcTableCellObject(refValue, getToolTip(
				refValue, row, col), getRowObject(row));
	}

	/**
	 * Returns the represented object of the given cell
	 * 
	 * @param row
	 *            the row
	 * @param col
	 *            the column
	 * @return an object
	 */
	protected abstract Object getClcValueAt(int row, int col);

	/**
	 * Returns tool tip of the given cell. The representing object is also
	 * offered in order to allow an efficient tool tip
	 * 
	 * @param refValue
	 *            the representing object
	 * @param row
	 *            the row
	 * @param col
	 *            the col
	 * @return a tool tip or <code>null</code>
	 */
	public abstract String getToolTip(Object refValue, int row, int col);
	
	/**
	 * Allow access to the underlying object for a particular row.
	 * @param row
	 * @return The underlying data object or null if it cannot be known
	 */
	protected PersistenceStructure getRowObject(int row) {
		return null;
	}
	
	/* (non-Javadoc)
	 * Returns the class of the value in the first row of the column,
	 * or the default column class if that value is null
	 * @see com.zalvevio.api.free.gui.table.RepaintableTableModel#getColumnClass(int)
	 */
	public final Class getColumnClass(int col) {
		Object val = getClcValueAt(0, col);
		if (val == null) {
			return super.getColumnClass(col);
		}
		return val.getClass();
	}
}
