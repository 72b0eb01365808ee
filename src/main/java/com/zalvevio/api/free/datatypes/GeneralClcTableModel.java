/*
 * Adapts a tabular data object to a repaintable table, reading column names, classes, values and
 * default columns straight from it. rowsSelected turns a selection whose rows share one final
 * object id into a marked region on the sequence that the id path resolves to. Any other selection
 * clears that marking.
 */
package com.zalvevio.api.free.datatypes;

import com.zalvevio.api.base.persistence.UsageCache;
import com.zalvevio.api.base.util.iterator.MovableObjectIterator;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.event.SequenceCenterSelectionEvent;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.ui.SequenceSelection;
import com.zalvevio.api.free.editors.framework.RepaintableTableModel;
import com.zalvevio.api.free.editors.framework.RowHeightMode;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

public final class GeneralClcTableModel extends RepaintableTableModel {

	private static final long		serialVersionUID	= -2617450333509631696L;
	private final GeneralClcTabular			tabular;
	/**
	 * Single cursor over the rows, created once in the constructor. Every lookup calls moveTo
	 * before next because an earlier lookup leaves it elsewhere.
	 */
	private final MovableObjectIterator<GeneralClcTabular.Row> iterator;
	
	public GeneralClcTableModel (GeneralClcTabular tabular) {
		this.tabular = tabular;
		iterator = tabular.iterator();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return tabular.getColumnClass(columnIndex);
	}


	/**
	 * Every column whose class is not String, Integer or Double (or a subclass) gets variable row
	 * height. For column classes [String, Double, Object] the result is [2].
	 */
	@Override
	public RowHeightMode getRowHeightMode() {
		List<Integer> variableColumns = new ArrayList<Integer>();
        for(int i=0; i<getColumnCount(); i++){
            Class<?> c = getColumnClass(i);
            if(!String.class.isAssignableFrom(c)){
                if(!Integer.class.isAssignableFrom(c) && !Double.class.isAssignableFrom(c)){
                    variableColumns.add(i);
                }
            }
        }
        int[] result = new int[variableColumns.size()];
        int index = 0;
        for(Integer column : variableColumns){
            result[index++] = column;
        }
        return RowHeightMode.createVariable(result);
	}

	@Override
	public void rowsSelected(int [] rows) {
		// An empty selection, or one of more than 100 rows, drops any sequence marking instead of
		// resolving rows.
		if(rows.length == 0 || rows.length > 100) {
			clearActiveSequence();
		} else {
			iterator.moveTo(rows[0]);
			GeneralClcTabular.Row row = iterator.next();
			if(row.idPath == null || row.idPath.isEmpty()) {
				clearActiveSequence();
			} else {
				List<String> idPath = row.idPath;
				// Only the last id of each path is compared. For paths [A, B] and [A, C] the ids B
				// and C differ, so the marking is cleared.
				String baseId = idPath.get(idPath.size()-1);
				for(int i = 1; i < rows.length; i++) {
					iterator.moveTo(rows[i]);
					List<String> checkPath = iterator.next().idPath;
					String check = checkPath == null || checkPath.isEmpty() ? null : checkPath.get(checkPath.size()-1);
					if(!baseId.equals(check)) {
						clearActiveSequence();
						return;
					}
				}
				
				// The first id names a cached top-level object, and the remaining ids of the first
				// row's path are followed downward from it.
				ClcObject top = UsageCache.getInstance().getCached(idPath.get(0));
				if(top == null) {
					clearActiveSequence();
					return;
				} else {
					ClcObject object = getChild(top, idPath, 1);
					if(object instanceof Sequence) {
						activeSequence = (Sequence)object;
						SequenceSelection selection = activeSequence.getSelection();
						selection.clear();
						Region region = null;
						// Regions of all selected rows are merged with getUnion and rows without a
						// region are skipped. If none has one, no region is added and no event is
						// fired.
						for(int i = 0; i < rows.length; i++) {
							iterator.moveTo(rows[i]);
							Region r = iterator.next().region;
							if(r != null) {
								region = r.getUnion(region);
							}
						}
						if(region != null) {
							selection.addRegion(region);
							activeSequence.fireEvent(new SequenceCenterSelectionEvent(activeSequence));
						}
					} else {
						clearActiveSequence();
						return;
					}
				}
			}
		}
	}
	/**
	 * For idPath [A, B, C] and index 1, returns the object's child B's child C. When index equals
	 * the path size, the object itself is returned.
	 */
	private ClcObject getChild(ClcObject object, List<String> idPath, int index) {
		if(index == idPath.size()) {
			return object;
		} else {
			return getChild(object.getContainedObjectById(idPath.get(index)), idPath, index+1);
		}
	}
	
	private void clearActiveSequence() {
		if(activeSequence != null) {
			activeSequence.getSelection().clear();
			activeSequence = null;
		}
	}
	
	@Override
	public void cellClicked(int row, int col, int[] rows,MouseEvent e) {	}

	@Override
	public String getColumnName(int col) {
		return tabular.getColumnName(col);
	}

	public int getColumnCount() {
		return tabular.getColumnCount();
	}

	public int getRowCount() {
		return tabular.getRowCount();
	}

	public Object getValueAt(int row, int col) {
		return tabular.getValueAt(row, col);
	}

	@Override
	public String getHeaderText() {
		return tabular.getHeaderText();
	}

	@Override
	public String getDescription(int row, int col) {
		String columnName = tabular.getColumnName(col);
		Object value = getValueAt(row, col);
		if(value != null) {
			return columnName + separator + value.toString();
		} else {
			return columnName;
		}
	}

	@Override
	public String getToolTip(int col) {
		return tabular.getColumnName(col);
	}

	private static final String separator;
	
	/**
	 * Sequence whose selection currently mirrors the table selection, or null. It is transient, so
	 * serialization skips it.
	 */
	private transient Sequence activeSequence;

	@Override
	public boolean[] getDefaultColumns() {
		return tabular.getDefaultColumns();
	}

	static {
		// Each character is XORed with a key picked by its position modulo 5 before the result is
		// interned as the separator.
		char[] chars = "".toCharArray();
		
		for (int i = 0; i < chars.length; i++) {
			switch (i % 5) {
			case 0:
				chars[i] ^= 0x74;
				break;
			case 1:
				chars[i] ^= 0x67;
				break;
			case 2:
				chars[i] ^= 0x2b;
				break;
			case 3:
				chars[i] ^= 0x7a;
				break;
			default:
				chars[i] ^= 0x62;
				break;
			}
		}
		
		separator = new String(chars).intern();
	}
}
