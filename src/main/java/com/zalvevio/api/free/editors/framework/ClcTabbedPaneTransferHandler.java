package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drags the current editor of a {@link ClcTabbedPane} by its tab. While the drag is on, the pane is marked so that a
 * drop onto itself splits its area; a drop onto the tabs of another area moves the editor there.
 */
public class ClcTabbedPaneTransferHandler extends TransferHandler {

    private static final long serialVersionUID = -4032113568215896770L;

    /**
     * An editor dragged by its tab, within this program
     */
    static final DataFlavor editorFlavor;

    static {
        try {
            editorFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\""
                    + Editor.class.getName() + "\"", null, Editor.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private final WorkbenchManager manager;

    public ClcTabbedPaneTransferHandler(WorkbenchManager manager) {
        this.manager = manager;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        final ClcTabbedPane pane = (ClcTabbedPane) c;
        final Editor editor = ((EditorArea) pane.getUserObject()).getCurrentEditor();
        if (editor == null) {
            return null;
        }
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

    @Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        return comp instanceof ClcTabbedPane && Arrays.asList(transferFlavors).contains(editorFlavor);
    }

    /**
     * Moves the dragged editor into the area of the pane. A drop into the editor's own area is left to the pane,
     * which splits the area.
     */
    @Override
    public boolean importData(JComponent comp, Transferable t) {
        if (!canImport(comp, t.getTransferDataFlavors())) {
            return false;
        }
        final EditorArea target = (EditorArea) ((ClcTabbedPane) comp).getUserObject();
        final Editor editor;
        try {
            editor = (Editor) t.getTransferData(editorFlavor);
        } catch (UnsupportedFlavorException | IOException e) {
            return false;
        }
        EditorArea root = target;
        while (root.getParentArea() != null) {
            root = root.getParentArea();
        }
        final EditorArea source = root.getAreaForEditor(editor);
        if (source == target) {
            return false;
        }
        if (source != null) {
            source.removeEditor(editor, false);
        }
        target.addEditor(editor);
        manager.getEditorManager().setCurrentEditor(editor);
        return true;
    }
}
