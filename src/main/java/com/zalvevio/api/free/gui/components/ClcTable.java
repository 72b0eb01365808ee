/*
 * A JTable that installs DefaultCLCTableCellRenderer for Object columns and also routes any
 * ClcTableCellObject cell to it, whatever the cell's column class. The renderer first builds the
 * cell label in an overridable step, then sets the tool tip from the value, so subclasses can
 * change either step on its own.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.free.editors.framework.ClcTableCellObject;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The table of the workbench. Its cells are drawn by a {@link DefaultCLCTableCellRenderer}.
 */
public class ClcTable extends JTable {

    private static final long serialVersionUID = -1539871036547226640L;

    public ClcTable(TableModel model) {
        super(model);
        // Registering it for Object.class makes it the fallback for column classes without a more
        // specific renderer, and it is the renderer getCellRenderer hands back for
        // ClcTableCellObject values.
        setDefaultRenderer(Object.class, new DefaultCLCTableCellRenderer());
    }

    /**
     * @param manager the workbench manager (the table itself does not need it)
     */
    public ClcTable(WorkbenchManager manager, TableModel model) {
        // Delegates to the model-only constructor; the manager is not kept.
        this(model);
    }

    /**
     * A {@link ClcTableCellObject} is drawn by the table's {@link DefaultCLCTableCellRenderer}, whatever the class
     * of its column: the renderers of numbers and other classes cannot draw it.
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // getValueAt takes the same view indices getCellRenderer receives, so the check sees
        // exactly the value about to be drawn.
        if (getValueAt(row, column) instanceof ClcTableCellObject) {
            return getDefaultRenderer(Object.class);
        }
        return super.getCellRenderer(row, column);
    }

    /**
     * The default cell renderer: a label showing the value, with the tool tip of a {@link ClcTableCellObject}.
     * Subclasses change the label in {@link #getLocalTableCellRendererComponent} and the tool tip in
     * {@link #setToolTip}.
     */
    public static class DefaultCLCTableCellRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 2349871245789032154L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // The base step returns this renderer itself, so one label object is reused for every
            // cell.
            final Component component =
                    getLocalTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The tool tip is set after the label is built, so it applies to whatever component a
            // subclass returns.
            setToolTip(value, component, row, column);
            return component;
        }

        /**
         * Returns the label showing the value.
         */
        public Component getLocalTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }

        /**
         * Sets the tool tip of the component: that of a {@link ClcTableCellObject} value, none for other values.
         */
        protected void setToolTip(Object value, Component component, int row, int column) {
            // Clearing the tool tip for other values matters because the one renderer is reused
            // for every cell; otherwise the previous cell's tool tip would show again.
            if (component instanceof JComponent) {
                ((JComponent) component).setToolTipText(
                        value instanceof ClcTableCellObject ? ((ClcTableCellObject) value).getToolTip() : null);
            }
        }
    }
}
