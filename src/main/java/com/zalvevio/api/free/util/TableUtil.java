package com.zalvevio.api.free.util;

import com.zalvevio.api.base.tools.Platform;
import com.zalvevio.api.base.util.StringTools;
import com.zalvevio.api.free.gui.components.ClcTable;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class provides support for creating values separated serializations from a table.
 * <p>
 * This includes creation of strings corresponding to the table content as well as a transferable object to transfer a table contents to another application.
 */
public final class TableUtil {

	/**
	 * As soon as there are over this number of rows, omit some of them
	 */
	private static final int HARD_ROW_COUNT_LIMIT = 55000;

	/**
	 * As soon as there are over this number of rows, include only this number and then omit the rest
	 */
	private static final int SOFT_ROW_COUNT_LIMIT = 50000;

	private static final String omittedRowsSuffix;
	static {
		// XORs each character with a key cycling over five values
		char[] charArray = "".toCharArray();
		for (int j = 0; j < charArray.length; j++) {
			int key;
			switch (j % 5) {
				case 0:
					key = 105;
					break;
				case 1:
					key = 4;
					break;
				case 2:
					key = 10;
					break;
				case 3:
					key = 104;
					break;
				default:
					key = 107;
					break;
			}
			charArray[j] = (char) (charArray[j] ^ key);
		}
		omittedRowsSuffix = new String(charArray).intern();
	}

	/**
	 * Builds a string representation of the table in separated values format. @see #createSeparatedValuesString(javax.swing.JTable,String,boolean,boolean,boolean)
	 * 
	 * @param model
	 *            The TableModel to produce a string from. A table is created internally from this model.
	 * @param separator
	 *            the string to use for separating columns
	 * @param includeHeader
	 *            if set to <tt>true</tt> a header line will be created
	 * @param selectedRowsOnly
	 *            if set to <tt>true</tt> only the selected rows will be created
	 * @param removeLineBreaks
	 *            if set to <tt>true</tt> any line breaks in cell names are replaced by whitespace
	 * @return A string with the data contained in tableModel in a separeted values format.
	 */
	public static String createSeparatedValuesString(TableModel model, String separator, boolean includeHeader, boolean selectedRowsOnly, boolean removeLineBreaks) {
		return createSeparatedValuesString(new ClcTable(model), separator, includeHeader, selectedRowsOnly, removeLineBreaks);
	}

	/**
	 * Generate a separetad values String from a table.
	 * 
	 * @param table
	 *            where the data comes from
	 * @param separator
	 *            the separator between columns
	 * @param includeHeader
	 *            set to <tt>true</tt> if a header line should be added to the string
	 * @param selectedRowsOnly
	 *            if set to <tt>true</tt> only selected rows will be included
	 * @param removeLineBreaks
	 *            if set to <tt>true</tt> any line breaks in cell names are replaced by whitespace
	 * @return the string containing the content of the tableModel in a separted values format
	 */
	public static String createSeparatedValuesString(JTable table, String separator, boolean includeHeader, boolean selectedRowsOnly, boolean removeLineBreaks) {
		StringBuffer buf = new StringBuffer();
		TableColumnModel cm = table.getColumnModel();

		int firstRow = 0;

		if (includeHeader) {
			for (int j = firstRow, k = cm.getColumnCount(); j < k; j++) {
				TableColumn col = cm.getColumn(j);
				TableCellRenderer headerRenderer = col.getHeaderRenderer();
				if (headerRenderer == null) {
					headerRenderer = table.getTableHeader().getDefaultRenderer();
				}

				buf.append(getString(headerRenderer, table, col.getHeaderValue(), 0, j, removeLineBreaks));

				if (j == k - 1) {
					buf.append(Platform.getLineSeparator());
				} else {
					buf.append(separator);
				}
			}
		}

		TableModel tableModel = table.getModel();
		int rowCount = selectedRowsOnly ? table.getSelectedRowCount() : table.getRowCount();
		int limit = rowCount <= HARD_ROW_COUNT_LIMIT ? rowCount : SOFT_ROW_COUNT_LIMIT;
		int includedRows = 0;

		for (int i = 0, k = table.getRowCount(); i < k; i++) {
			if (selectedRowsOnly && !table.isRowSelected(i)) {
				continue;
			}

			if (includedRows == limit) {
				buf.append("" + (rowCount - limit) + omittedRowsSuffix);
				break;
			}

			for (int j = firstRow, k2 = cm.getColumnCount(); j < k2; j++) {
				TableCellRenderer renderer = table.getCellRenderer(i, j);
				int modelIndex = table.convertColumnIndexToModel(j);

				buf.append(getString(renderer, table, tableModel.getValueAt(table.convertRowIndexToModel(i), modelIndex), i, modelIndex, removeLineBreaks));

				if (j == k2 - 1) {
					buf.append(Platform.getLineSeparator());
				} else {
					buf.append(separator);
				}
			}

			includedRows++;
		}

		return buf.toString();
	}

	/**
	 * Get a string representation for the value at the row and column specified of a table cell. If the cell is generated by a JLabel, the text is extracted and html removed.
	 * 
	 * @param renderer
	 *            where the value is rendered
	 * @param table
	 *            corresponding table
	 * @param value
	 *            to render
	 * @param row
	 *            of the table
	 * @param col
	 *            of the table
	 * @param removeLineSeparator
	 *            if true replace any line separator with space if one occurs
	 * @return string corresponding to value
	 */
	private static final String getString(TableCellRenderer renderer, JTable table, Object value, int row, int col, boolean removeLineSeparator) {
		Component comp;
		String text;

		comp = renderer.getTableCellRendererComponent(table, value, false, false, row, col);

		if (comp instanceof JLabel) {
			text = ((JLabel) comp).getText();
			if (text == null) {
				text = "";
			} else {
				text = StringTools.removeHtml(text);
			}
		} else if (value == null) {
			text = "";
		} else {
			text = String.valueOf(value);
		}

		if (removeLineSeparator) { // replace line separators with space
			text = text.replace('\n', ' ').replace(Platform.getLineSeparator(), " ");
		}
		return text;
	}

	/**
	 * Transferable providing the contents of a table as a separated values string.
	 */
	public final static class SeparatedValuesTransferable implements Transferable {
		private final JTable table;
		private final String separator;
		private final TableModel tableModel;
		private final boolean includeHeader;
		private final boolean selectedRowsOnly;
		private final boolean removeLineBreaks;

		/**
		 * Create a separted values Transferable of the contents in the table submitted.
		 * 
		 * @param table
		 *            - the table to get data from
		 * @param separator
		 *            - separator between columns
		 * @param includeHeader
		 *            - includeHeader if set to true a header line will be created
		 * @param selectedRowsOnly
		 *            if set to <tt>true</tt> only selected rows will be included
		 * @param removeLineBreaks
		 *            - if set to true any line breaks in cellnames are replaced by whitespace
		 */
		public SeparatedValuesTransferable(JTable table, String separator, boolean includeHeader, boolean selectedRowsOnly, boolean removeLineBreaks) {
			this(table, null, separator, includeHeader, selectedRowsOnly, removeLineBreaks);
		}

		/**
		 * Create a separated values Transferable of all rows in the table model submitted.
		 * 
		 * @param tableModel
		 *            - the table model to get data from
		 * @param separator
		 *            - separator between columns
		 * @param includeHeader
		 *            - if set to true a header line will be created
		 * @param removeLineBreaks
		 *            - if set to true any line breaks in cellnames are replaced by whitespace
		 */
		public SeparatedValuesTransferable(TableModel tableModel, String separator, boolean includeHeader, boolean removeLineBreaks) {
			this(null, tableModel, separator, includeHeader, false, removeLineBreaks);
		}

		private SeparatedValuesTransferable(JTable table, TableModel tableModel, String separator, boolean includeHeader, boolean selectedRowsOnly, boolean removeLineBreaks) {
			this.table = table;
			this.tableModel = tableModel;
			this.separator = separator;
			this.includeHeader = includeHeader;
			this.selectedRowsOnly = selectedRowsOnly;
			this.removeLineBreaks = removeLineBreaks;
		}

		public DataFlavor[] getTransferDataFlavors() {
			DataFlavor[] flavors = new DataFlavor[1];
			flavors[0] = DataFlavor.stringFlavor;
			return flavors;
		}

		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return DataFlavor.stringFlavor.equals(flavor);
		}

		public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
			JTable table;

			if (!DataFlavor.stringFlavor.equals(flavor)) {
				throw new UnsupportedFlavorException(flavor);
			}

			if (null != (table = this.table)) {
				return createSeparatedValuesString(table, separator, includeHeader, selectedRowsOnly, removeLineBreaks);
			}

			return createSeparatedValuesString(tableModel, separator, includeHeader, selectedRowsOnly, removeLineBreaks);
		}
	}
}
