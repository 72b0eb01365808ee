/*
 * A Swing table that lists persistence structures, one row per added structure, with an icon in
 * column 0 and the structure itself in column 1, plus description and length columns when
 * showExtraInfo is set. addObject appends rows to the DefaultTableModel, and the selection and
 * "all" accessors read column 1 back out of it. One custom renderer draws both the icon and
 * structure columns, using getPath for tooltips. Alt-click forwards the first selected structure
 * to the current navigator, a double-click calls the abstract rowDoubleClicked, and the transfer
 * handler exports the current selection by copy. The move methods shift selected rows one step and
 * then reselect them at their new positions.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.icon.IconLoader;
import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.persistence.model.PersistenceElement;
import com.zalvevio.api.base.persistence.model.PersistenceModelManager;
import com.zalvevio.api.base.persistence.model.PersistenceStructure;
import com.zalvevio.api.base.tools.Platform;
import com.zalvevio.api.free.actions.framework.toolbar.ClipBoardSupport;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.Sequence;
import com.zalvevio.api.free.framework.datatransfer.ClcDataFlavors;
import com.zalvevio.api.free.framework.projecttree.NamePreferences;
import com.zalvevio.api.free.framework.projecttree.SequenceNameFormatter;
import com.zalvevio.api.free.gui.CLCStyles;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
* The PersistenceStructureTable component shows icons and names of
* structures of persistent data.
*
*/
public abstract class PersistenceStructureTable extends JTable implements ObjectMoveable {
    private static final long serialVersionUID = 6190053262371053560L;

    /**
     * The only model this table installs; every row read and write goes through it, and
     * removeAllRows reaches the same object through getModel().
     */
    private DefaultTableModel tableModel;
    private WorkbenchManager manager;
    /**
     * Fetched once in the constructor from the preference plugin and used only to name cells whose
     * value is a Sequence.
     */
    private SequenceNameFormatter nameFormatter;
    /**
     * Text drawn in red in place of a null cell value, such as the structure cell of a row added
     * with a null object.
     */
    private String nullObjectString;

    /**
     * Changed only through setImportable and checked first in the transfer handler's canImport, so
     * false refuses every import.
     */
    private boolean canImport = true;
    /**
     * Fixed at construction; it sets the column count and decides whether addObject computes a
     * description and a sequence length.
     */
    private boolean showExtraInfo = false;

    // Strings are stored XOR-encoded and decoded once when the class is loaded
    private static final String[] STRINGS = {
        decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
    };

    /**
     * Each character is XORed with a key picked by its position modulo 5, so the five keys repeat
     * every five characters. Running the result through decode again gives back the input, because
     * XOR with the same key undoes itself. The result is interned, so equal decoded strings share
     * one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int key;
            // Example: index 7 gives 7 % 5 = 2, so that character is XORed with 85, as is the one
            // at index 2.
            switch(i % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 81;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

/**
* Creates a new table.
*
* @param manager WorkbenchManager
* @param nullObjectString This string is shown in place of a null cell value.
*/
    public PersistenceStructureTable(WorkbenchManager manager, String nullObjectString) {
        // Uses the four-argument constructor with no extra columns and srsAsSequence false, so the
        // header is hidden.
        this(manager, nullObjectString, false, false);
    }

    /**
     * The order matters here: the model must be installed before the column loop, because the
     * columns it enumerates come from that model. The renderer is registered by column class, and
     * that class comes from the model's getColumnClass.
     */
    public PersistenceStructureTable(WorkbenchManager manager, String nullObjectString, boolean showExtraInfo, boolean srsAsSequence) {
        this.showExtraInfo = showExtraInfo;
        this.manager = manager;
        this.nullObjectString = nullObjectString;

        ClipBoardSupport.removeClipActions(getActionMap(), false);

        // Two headers by default; with showExtraInfo four, matching the indexes addObject fills:
        // icon, structure, description, length.
        Object columnNames[] = {
            STRINGS[4], STRINGS[3]
        };

        if(showExtraInfo) {
            columnNames = new Object[] { STRINGS[4], STRINGS[3], STRINGS[2], STRINGS[1]};
        }

        setShowGrid(false);
        setIntercellSpacing(new Dimension(1, 0));
        setShowHorizontalLines(false);
        setShowVerticalLines(true);
        setGridColor(CLCStyles.COLOR_TABLE_LINE);

        // JTable picks a renderer from getColumnClass, so column 0 (Icon) and column 1
        // (PersistenceStructure) both reach the custom renderer below. Columns 2 and 3 use the
        // table's String and Integer defaults.
        tableModel = new DefaultTableModel(columnNames, 0) {
                    private static final long serialVersionUID = -8600317700062863507L;

                    public Class<?> getColumnClass(int col) {
                        switch(col) {
                            case 0:
                                return Icon.class;
                            case 1:
                                return PersistenceStructure.class;
                            case 2:
                                return String.class;
                            case 3:
                                return Integer.class;
                            default:
                                return String.class;

                        }
                    }

                    // No cell is editable; rows change only through the add, remove and move
                    // methods.
                    public boolean isCellEditable(int row, int col) {
                        return false;
                    }
        };

        nameFormatter = ((NamePreferences)manager.getPreferenceManager().getPluginById(STRINGS[0])).getSequenceNameFormatter();

        ClcTable.DefaultCLCTableCellRenderer tableCellRenderer = new ClcTable.DefaultCLCTableCellRenderer() {
                private static final long serialVersionUID = -5900222924915816713L;

                // Starts from the base renderer's component, then changes text, colour, font, icon
                // and tooltip according to the cell value's type.
                public Component getLocalTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                    Component component = super.getLocalTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                    setHorizontalAlignment(JLabel.LEFT);

                    // Null cells show nullObjectString in red; the null branches further down
                    // leave the text alone and clear the icon.
                    if(value == null) {
                        ((JLabel)component).setText(nullObjectString);
                        ((JLabel)component).setForeground(Color.red);
                    }

                    // Sequence is tested before PersistenceStructure, so a sequence value is named
                    // by the formatter and only structures get a path tooltip here.
                    if(value instanceof Sequence && component instanceof JLabel) {
                        ((JLabel)component).setText(nameFormatter.getName((Sequence)value));
                        ((JLabel)component).setForeground(Color.black);
                    }else if((value instanceof PersistenceStructure) && component instanceof JLabel) {
                        ((JLabel)component).setText(((PersistenceStructure) value).getName());
                        ((JLabel)component).setForeground(Color.black);
                        ((JLabel)component).setToolTipText(getPath((PersistenceStructure)value));
                    }

                    if(value == null) {
                        //do nothing;
                    }else if((value instanceof PersistenceElement) && (component instanceof JLabel)) {
                        // Dirty elements are shown in an italic font derived from the current one.
                        if(((PersistenceElement) value).isDirty()) {
                            //set font to italic
                            ((JLabel)component).setFont(((JLabel)component).getFont().deriveFont(Font.ITALIC));
                        }

                        if(((PersistenceElement) value).getContainerObject() != null) {
                            ((JLabel)component).setText("" + ((JLabel)component).getText() +"");
                        }
                    }

                    if(isSelected) {
                        setForeground(Color.white);
                    }else {
                        setForeground(Color.black);
                    }

                    // Icon cells are centred with no text; their tooltip is the path of the
                    // structure in column 1 of the same row.
                    if(value == null) {
                        ((JLabel)component).setIcon(null);
                    }else if(value instanceof Icon) {
                        ((JLabel)component).setHorizontalAlignment(JLabel.CENTER);
                        ((JLabel)component).setIcon((Icon)value);
                        ((JLabel)component).setText("");
                        ((JLabel)component).setToolTipText(getPath((PersistenceStructure)PersistenceStructureTable.this.getValueAt(row, 1)));
                    }else {
                        ((JLabel)component).setIcon(null);
                    }

                    return component;
                }

                // Sets the same tooltips as the render method: a structure's path, or for an icon
                // cell the path of the row's column-1 structure.
                protected void setToolTip(Object value, Component component, int row, int column) {
                    if(value != null && (value instanceof PersistenceStructure) && (component instanceof JLabel)) {
                        ((JLabel)component).setToolTipText(getPath((PersistenceStructure)value));
                    }

                    if(value == null) {
                        //do nothing
                    }else if(value instanceof Icon) {
                        ((JLabel)component).setToolTipText(getPath((PersistenceStructure)PersistenceStructureTable.this.getValueAt(row, 1)));
                    }
                }
            };

        setModel(tableModel);
        setDefaultRenderer(PersistenceStructure.class, tableCellRenderer);
        setDefaultRenderer(Icon.class, tableCellRenderer);

        setRowSelectionAllowed(true);
        // A zero preferred size hides the header unless srsAsSequence is set.
        if(!srsAsSequence) {
            getTableHeader().setPreferredSize(new Dimension(0,0));
        }

        Enumeration<TableColumn> columns = getColumnModel().getColumns();
        // Widths go by column position: 24 for the icon, 200 for the name, 150 for the
        // description, 60 for the length. Only the icon column gets a maximum width, 80.
        int widths[] = {24, 200, 150, 60};

        int i = 0;
        while(columns.hasMoreElements()) {
            TableColumn column = columns.nextElement();

            column.setPreferredWidth(widths[i]);

            if(i == 0) column.setMaxWidth(80);

            i++;
        }

        addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent me) {
                    // With Alt held, any click also selects the first selected structure in the
                    // current navigator.
                    if(me.isAltDown()) {
                        PersistenceStructure[] structures = PersistenceStructureTable.this.getSelectedStructures();
                        if(structures != null && structures.length > 0)
                            PersistenceStructureTable.this.manager.getWorkspaceManager().getCurrentWorkspace().getCurrentNavigator().setSelectedStructure(structures[0]);
                    }

                    // Single clicks stop here, so rowDoubleClicked fires only when the click count
                    // is 2 or more.
                    if(me.getClickCount() <= 1)
                        return;

                    if(!me.isPopupTrigger()) {
                        // double clicked
                        rowDoubleClicked(getSelectedRow());
                    }
                }
            });

        setTransferHandler(new TransferHandler() {
                private static final long serialVersionUID = 8011667202682530003L;

                // Accepts an import only when importing is enabled and exactly one row is selected
                // and that row holds a PersistenceContainer.
                public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
                    if(!canImport)
                        return false;
                    PersistenceStructure[] selectedStructures = PersistenceStructureTable.this.getSelectedStructures();
                    if(selectedStructures == null || selectedStructures.length != 1)
                        return false;
                    return selectedStructures[0] instanceof PersistenceContainer;
                }

                // COPY only, so a drag out of the table never removes rows here.
                public int getSourceActions(JComponent c) {
                    return COPY;
                }

                // The selection is read when getTransferData is called, not when the Transferable
                // is created.
                protected Transferable createTransferable(JComponent c) {
                    return new Transferable() {

                        public DataFlavor[] getTransferDataFlavors() {
                            return new DataFlavor[] { ClcDataFlavors.PersistenceStructureFlavor};
                        }

                        public boolean isDataFlavorSupported(DataFlavor flavor) {
                            // Flavors are compared by identity, so only the ClcDataFlavors
                            // constant itself is accepted.
                            return flavor == ClcDataFlavors.PersistenceStructureFlavor;
                        }
                        public Object getTransferData(DataFlavor flavor)
                                            throws UnsupportedFlavorException, IOException{
                            if(flavor != ClcDataFlavors.PersistenceStructureFlavor) {
                                return null;
                            }
                            return PersistenceStructureTable.this.getSelectedStructures();
                        }

                    };
                }
            });
        setDragEnabled(true);
    }

    /**
     * Enables or disables imports through the transfer handler at run time.
     */
    public void setImportable(boolean importable) {
        canImport = importable;
    }

    /**
     * Called on a double-click with the first selected row index, which may be -1.
     */
    abstract protected void rowDoubleClicked(int row);

/**
* Add a PersistenceStructure object to the table.
*
* @param contentObject the structure to add
*/
    public final void addObject(PersistenceStructure contentObject) {
        // A null structure is allowed: its row gets an icon loaded by the STRINGS[5] key, and the
        // renderer shows nullObjectString in the structure cell.
        Icon icon;
        if(contentObject == null) {
            icon = IconLoader.loadIcon(STRINGS[5]);
        }else {
            icon = contentObject.getIcon();
        }

        // The length stays 0 unless extra info is shown and the structure's type is a Sequence or
        // a subtype of it; the type is checked before getObject is cast.
        Integer length = new Integer(0);
        if(showExtraInfo && contentObject != null) {
            if(Sequence.class.isAssignableFrom(contentObject.getType())) {
                length = new Integer(((Sequence)contentObject.getObject()).getLength());
            }
        }

        // Only a PersistenceElement supplies its own description; every other row keeps the
        // STRINGS[6] default.
        String description = STRINGS[6];
        if(showExtraInfo) {
            if(contentObject instanceof PersistenceElement) {
                description = ((PersistenceElement)contentObject).getDescription();
            }
        }

        // All four values are always passed; with two columns DefaultTableModel trims the row to
        // its column count.
        tableModel.addRow(new Object[] {
            icon, contentObject, description, length
        });
    }

    /**
     * Walks up the parents, stopping before the first PersistenceModelManager, then reverses them
     * so the outermost comes first. The result starts and ends with the file separator. Example:
     * an element in B, inside A, under the manager, with "/" as separator, gives "/A/B/". An
     * element directly under the manager gives "/", and null gives null.
     */
    private String getPath(PersistenceStructure contentObject) {
        if(contentObject == null) return null;
        StringBuffer pathBuffer = new StringBuffer();

        List<String> pathList = new ArrayList<String>();
        PersistenceContainer parent = contentObject.getParent();

        while(parent != null) {

            if(parent instanceof PersistenceModelManager) {
                break;
            }

            pathList.add(parent.getName());
            parent = parent.getParent();
        }

        Collections.reverse(pathList);

        pathBuffer.append(Platform.getFileSeparator());
        Iterator<String> iterator = pathList.iterator();

        while(iterator.hasNext()) {
            pathBuffer.append(iterator.next());
            pathBuffer.append(Platform.getFileSeparator());
        }

        return pathBuffer.toString();
    }

/**
* Returns the object in the row specified by "index".
*/
    public PersistenceStructure getObjectAt(int index) {
        // Reads model column 1, where addObject stores the structure; rows added with null return
        // null.
        return (PersistenceStructure)tableModel.getValueAt(index, 1);
    }

/**
* Returns the structures in the selected rows.
*
* @return PersistenceStructure[] Selected structures.
*/
    public final PersistenceStructure[] getSelectedStructures() {
        // The result has the same length and order as the selected rows and may contain nulls.
        int selectedRows[] = getSelectedRows();

        PersistenceStructure contentObjects[] = new PersistenceStructure[selectedRows.length];

        for(int i = 0; i < contentObjects.length; i++) {
            contentObjects[i] = getObjectAt(selectedRows[i]);
        }

        return contentObjects;
    }

/**
* Returns the content object of the selected ClcObjects.
*
* It is equivalent to using getObject() on each of the objects returned by getSelectedStructures().
*
* @return ClcObject[] Selected content objects
*/
    public final ClcObject[] getSelectedObjects() {
        int selectedRows[] = getSelectedRows();

        ClcObject contentObjects[] = new ClcObject[selectedRows.length];

        for(int i = 0; i < contentObjects.length; i++) {
            // Null-safe: a row holding no structure yields null instead of calling getObject.
            contentObjects[i] = getObjectAt(selectedRows[i]) == null ? null : getObjectAt(selectedRows[i]).getObject();
        }

        return contentObjects;
    }

/**
* Removes the selected rows in the table models
*/
    public final void removeSelectedObjects() {
        int selectedRows[] = getSelectedRows();

        // Removes from the highest index down so earlier removals do not shift rows still waiting:
        // for selected rows 2 and 5, row 5 goes first, then row 2.
        for(int i = selectedRows.length-1; i >= 0; i--) {
            tableModel.removeRow(selectedRows[i]);
        }
    }

/**
* Returns all of the structure objects contained in the table.
*
* @return PersistenceStructure[]
*/
    public PersistenceStructure[] getAllStructures() {
        int length = tableModel.getRowCount();

        PersistenceStructure values[] = new PersistenceStructure[length];

        for(int i = 0; i < values.length; i++) {
            values[i] = getObjectAt(i);
        }

        return values;
    }

/**
* Returns all of the objects contained in the table.
*
* @return ClcObject[]
*/
    public ClcObject[] getAllObjects() {
        int length = tableModel.getRowCount();

        ClcObject values[] = new ClcObject[length];

        for(int i = 0; i < values.length; i++) {
            values[i] = getObjectAt(i) == null ? null : getObjectAt(i).getObject();
        }

        return values;
    }

    public final void removeAllRows() {
        // Removes row 0 repeatedly until the model is empty.
        while(getRowCount() > 0) {
            ((DefaultTableModel)getModel()).removeRow(0);
        }
    }

    /**
     * If the first selected row is already row 0, selectionMoved is never set, nothing moves and
     * the same rows are reselected. Otherwise every selected row moves up one step in ascending
     * order: for rows {2,3}, row 2 moves to 1, then 3 moves to 2, and rows {1,2} are selected.
     */
    public final void moveSelectedUp() {
        int[] rows = getSelectedRows();
        int newRows[] = new int[rows.length];

        clearSelection();
        boolean selectionMoved = false;

        for(int i = 0; i < rows.length; i++) {
            int row = rows[i];

            newRows[i] = rows[i];

            // rows are only moved when the first selected row can move up
            if(row > 0 && (i == 0)) {
                selectionMoved = true;
            }

            if(row > 0 && selectionMoved) {
                newRows[i]--;

                tableModel.moveRow(row, row, row-1);
            }

        }

        // The selection was cleared before moving, so each new index is added back one row at a
        // time.
        for(int i = 0; i < newRows.length; i++) {
            addRowSelectionInterval(newRows[i], newRows[i]);
        }

    }

    /**
     * Mirrors moveSelectedUp, working from the last selected row down. If it is already the last
     * row, nothing moves. Example with 6 rows and rows {3,4} selected: row 4 moves to 5, then 3
     * moves to 4, and rows {4,5} are reselected.
     */
    public final void moveSelectedDown() {
        int[] rows = getSelectedRows();
        int newRows[] = new int[rows.length];

        clearSelection();
        boolean selectionMoved = false;

        for(int i = rows.length-1; i >= 0; i--) {
            int row = rows[i];

            newRows[i] = rows[i];

            // rows are only moved when the last selected row can move down
            if(row < getRowCount()-1 && (i == rows.length-1)) {
                selectionMoved = true;
            }

            if(selectionMoved && row >= 0 && row < getRowCount()-1) {
                newRows[i]++;

                tableModel.moveRow(row, row, row+1);
            }

        }

        // Reselects the shifted rows, because clearSelection removed the old selection before the
        // moves.
        for(int i = 0; i <  newRows.length; i++) {
            addRowSelectionInterval(newRows[i], newRows[i]);
        }

    }

}
