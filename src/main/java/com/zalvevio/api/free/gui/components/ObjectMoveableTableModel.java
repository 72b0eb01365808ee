package com.zalvevio.api.free.gui.components;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table model whose rows can be reordered: the moves follow its own row selection.
 */
public interface ObjectMoveableTableModel extends TableModel, ObjectMoveable {

    /**
     * @return the row selection the moves act on; a table showing the model uses it as its selection model
     */
    ListSelectionModel getRowSelectionModel();
}
