/*
 * Lets a Swing component copy persistence structures out and take them in, through a JVM-local
 * flavor that carries the array itself. On export, createTransferable reads the subclass's
 * structures once and wraps that array in a transferable that offers only that flavor. On import,
 * importData pulls the array back out and hands it to doImport.
 */
package com.zalvevio.api.free.framework.datatransfer;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Hands on persistence structures by drag and drop and the clipboard, as
 * {@link ClcDataFlavors#PersistenceStructureFlavor}. Subclasses say which structures are exported and what is done
 * with imported ones.
 */
public abstract class PersistenceStructureTransferHandler extends TransferHandler {

    private static final long serialVersionUID = 5166019815283047411L;

    /**
     * Imports the given structures.
     */
    protected abstract void doImport(PersistenceStructure[] structures);

    /**
     * @return the structures to export
     */
    protected abstract PersistenceStructure[] getPersistenceStructures();

    @Override
    public int getSourceActions(JComponent c) {
        // Only copying is offered, so a drag never asks for a move.
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // Read here, when the drag or copy starts; the transferable keeps this array, so later
        // changes in what getPersistenceStructures returns do not alter what is dropped.
        final PersistenceStructure[] structures = getPersistenceStructures();
        return new Transferable() {

            @Override
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] { ClcDataFlavors.PersistenceStructureFlavor };
            }

            @Override
            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return ClcDataFlavors.PersistenceStructureFlavor.equals(flavor);
            }

            @Override
            public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
                // Any other flavor is refused, which matches the single flavor advertised above.
                if (!isDataFlavorSupported(flavor)) {
                    throw new UnsupportedFlavorException(flavor);
                }
                return structures;
            }
        };
    }

    @Override
    public boolean importData(JComponent comp, Transferable t) {
        try {
            doImport((PersistenceStructure[]) t.getTransferData(ClcDataFlavors.PersistenceStructureFlavor));
            return true;
        } catch (UnsupportedFlavorException | IOException e) {
            return false;
        }
    }
}
