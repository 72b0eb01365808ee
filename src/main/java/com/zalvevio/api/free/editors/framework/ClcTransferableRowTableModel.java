package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;

/**
 * A Table model that returns ClcTableCellObjects to the table with also access to the row object.
 * Unlike the general version above, this version must always supply a row object.
 *
 */
public abstract class ClcTransferableRowTableModel extends ClcRowObjectTableModel {

	private static final long serialVersionUID = -3732713765540656403L;
	
	/**
	 * Allow access to the underlying object for a particular row.
	 * @param row
	 * @return The underlying data object (a PersistenceStructure)
	 */
	protected abstract PersistenceStructure getRowObject(int row);
}
