/*
 * Shows persistence structures in a table and moves them through a
 * PersistenceStructureTransferHandler that both constructors install. Each row's structure is read
 * from the ClcTableCellObject in column 0. That selection is what gets exported, after
 * processForExport, and what a double-click opens when that is enabled. Incoming structures go to
 * importStructures, and whether a transfer is accepted is decided by canImport. Subclasses change
 * import, export and acceptance by overriding those three hooks.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.api.free.editors.framework.ClcTableCellObject;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.framework.datatransfer.PersistenceStructureTransferHandler;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;
import javax.swing.table.TableModel;

/**
 * 
 * JTable containing a list of PersistenceStructures
 * 
 */
public class ClcPersistenceStructureTable extends ClcTable {

	private static final long serialVersionUID = 2840258324827371661L;

	/**
	 * Constructor passing this on to ClcTable
	 */
	public ClcPersistenceStructureTable(TableModel tableModel) {
		super(tableModel);
		setTransferHandler(createTransferHandler());
	}

	public ClcPersistenceStructureTable(WorkbenchManager manager,
			TableModel tableModel, boolean doubleClickOpens) {
		super(manager, tableModel);
		setTransferHandler(createTransferHandler());
		// Without the flag no mouse listener is added, so double-clicks do nothing.
		if (doubleClickOpens)
			addDoubleClickListener(manager);
	}

	private void addDoubleClickListener(final WorkbenchManager workbenchManager) {
		MouseAdapter ma = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				super.mouseClicked(e);
				// A single click yields -1 and is ignored; getSelectedRow also gives -1 when no
				// row is selected.
				int row = e.getClickCount() > 1 ? getSelectedRow() : -1;
				if (row >= 0) {
					PersistenceStructure[] persistenceStructures = getSelectedPersistenceStructures();
					ClcObject[] structs = new ClcObject[1];
					// Only the first selected structure is opened, even when several rows are
					// selected, and it must also be a ClcObject for this cast to succeed.
					structs[0] = (ClcObject) persistenceStructures[0];
					// The editor is created in the current workspace and then shown by splitting
					// the current area, placing it below.
					Editor editor = workbenchManager.getWorkspaceManager()
							.getCurrentWorkspace().edit(structs);
					workbenchManager.getWorkspaceManager()
							.getCurrentWorkspace().splitCurrentArea(editor,
									AreaSplitType.BOTTOMSPLIT);
				}
			}

		};
		addMouseListener(ma);
	}

	private TransferHandler createTransferHandler() {
		TransferHandler persistenceStructureTransferHandler = new PersistenceStructureTransferHandler() {

			private static final long serialVersionUID = -6323586179468194469L;

			protected void doImport(PersistenceStructure[] structs) {
				// The qualified call reaches the table's hook rather than a same-named member of
				// the handler.
				ClcPersistenceStructureTable.this.importStructures(structs);
			}

			public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
				// Without the outer-class qualifier this would resolve to the handler's own
				// canImport and recurse endlessly.
				return ClcPersistenceStructureTable.this.canImport(comp, transferFlavors);
			}

			protected PersistenceStructure[] getPersistenceStructures() {
				return processForExport(getSelectedPersistenceStructures());
			}

		};
		return persistenceStructureTransferHandler;
	}

	protected boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
		// Accepts every flavor by default; subclasses can narrow this.
		return true;
	}

	/**
	 * Overwrite to do something with structures before export
	 */
	protected PersistenceStructure[] processForExport(
			PersistenceStructure[] persistenceStructures) {
		return persistenceStructures;
	}

	/**
	 * Overwrite to do something with import. Note that these structures are NOT
	 * persisted yet
	 */
	protected void importStructures(PersistenceStructure[] structs) {
	}

	private PersistenceStructure[] getSelectedPersistenceStructures() {
		List<PersistenceStructure> selectedPersistenceStructures = new ArrayList<PersistenceStructure>();
		int rows[] = getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			// Only column 0 is read, and rows whose cell is not a ClcTableCellObject are skipped,
			// so the result can be shorter than the selection: with rows 1 and 4 selected and row
			// 4 holding a plain string, one structure is returned.
			Object cellObject = getValueAt(rows[i], 0);

			if (cellObject instanceof ClcTableCellObject) {
				ClcTableCellObject clcTableCellObject = (ClcTableCellObject) cellObject;
				PersistenceStructure persistenceStructure = (PersistenceStructure) clcTableCellObject
						.getRowObject();
				selectedPersistenceStructures.add(persistenceStructure);
			}
		}
		return selectedPersistenceStructures
				.toArray(new PersistenceStructure[selectedPersistenceStructures
						.size()]);
	}

}
