package com.zalvevio.api.free.editors.framework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Table model that shows a one column table with data presented from a collection / set of elements
 */
public class OneColumnTableModel extends RepaintableTableModel {
	private static final long serialVersionUID = 9111346738250587340L;
	/**
	 * The list of groups to show
	 */
	private List groups;
	
	/**
	 * Title of the column
	 */
	private String columnTitle;
	
	/**
	 * @param objects
	 * @param columnTitle
	 */
	public OneColumnTableModel(Collection objects, String columnTitle) {
		super();
		groups = new ArrayList(objects);
		Collections.sort(groups, String.CASE_INSENSITIVE_ORDER);
		this.columnTitle = columnTitle;
	}

	public String getColumnName(int col) { return columnTitle; }
	public int getColumnCount() { return 1; }
	public int getRowCount() { return groups.size(); }
	public Object getValueAt(int row, int col) { return groups.get(row); }

}
