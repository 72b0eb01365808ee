/*
 * Lets the user drag a tabbed pane's current editor as a local-object transfer and drop it back
 * onto the same pane. createTransferable sets the pane's doSplit flag when the drag starts,
 * canImport accepts drops only while that flag is set, and exportDone clears it once the drag
 * ends, whatever the outcome.
 */
package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drags the current editor of a {@link ClcTabbedPane} by its tab. While the drag is on, the pane is marked so that a
 * drop onto itself splits its area (the pane's own drop listener does the split).
 */
public class ClcTabbedPaneTransferHandler extends TransferHandler {

    private static final long serialVersionUID = -4032113568215896770L;

    /**
     * An editor dragged by its tab, within this program
     */
    private static final DataFlavor editorFlavor;

    static {
        try {
            // A JVM-local flavor, so the Editor object itself is handed over in-process rather
            // than serialized; the editor's class loader resolves the class name.
            editorFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\""
                    + Editor.class.getName() + "\"", null, Editor.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A failure here means Editor cannot be loaded, so the class setup is aborted.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * @param manager the workbench manager of the pane (the dragging itself does not need it)
     */
    public ClcTabbedPaneTransferHandler(WorkbenchManager manager) {
    }

    @Override
    public int getSourceActions(JComponent c) {
        return MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        final ClcTabbedPane pane = (ClcTabbedPane) c;
        // The editor is fetched at drag start, so the transfer keeps handing out that editor even
        // if the pane's current editor changes during the drag.
        final Editor editor = ((EditorArea) pane.getUserObject()).getCurrentEditor();
        pane.doSplit = true;
        return new Transferable() {

            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { editorFlavor };
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return editorFlavor.equals(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                if (!isDataFlavorSupported(flavor)) {
                    throw new UnsupportedFlavorException(flavor);
                }
                return editor;
            }
        };
    }

    @Override
    protected void exportDone(JComponent source, Transferable data, int action) {
        ((ClcTabbedPane) source).doSplit = false;
    }

    /**
     * Only a tab dragged from the pane itself may be dropped on it: the drop splits the pane's area.
     */
    @Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        // Ignores the offered flavors and decides only on the pane's flag, so a drag from any
        // other pane is refused.
        return ((ClcTabbedPane) comp).doSplit;
    }
}
