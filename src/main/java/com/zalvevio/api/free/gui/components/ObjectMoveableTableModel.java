package com.zalvevio.api.free.gui.components;

import javax.swing.table.TableModel;

/**
 * A table model whose rows can be reordered.
 */
public interface ObjectMoveableTableModel extends TableModel, ObjectMoveable {
}
