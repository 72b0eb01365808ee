/*
 * Defines the single flavor for moving arrays of persistence structures by reference within the
 * running JVM.
 */
package com.zalvevio.api.free.framework.datatransfer;

import com.zalvevio.api.base.persistence.model.PersistenceStructure;

import java.awt.datatransfer.DataFlavor;

/**
 * The data flavors of the workbench.
 */
public final class ClcDataFlavors {

    /**
     * An array of persistence structures, handed on within this program
     */
    public static final DataFlavor PersistenceStructureFlavor;

    static {
        try {
            // The representation class is PersistenceStructure[], resolved through the class
            // loader that loaded PersistenceStructure rather than the system loader.
            PersistenceStructureFlavor = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=\""
                    + PersistenceStructure[].class.getName() + "\"", null, PersistenceStructure.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A failed class lookup makes the class's static initialization fail.
            throw new ExceptionInInitializerError(e);
        }
    }

    private ClcDataFlavors() {
    }
}
