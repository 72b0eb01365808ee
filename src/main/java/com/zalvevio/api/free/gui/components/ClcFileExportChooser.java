/*
 * Sets up a save dialog for one export format: it adds an extension filter, selects it and
 * proposes a file name in the chooser's current directory. Both constructors share this setup.
 */
package com.zalvevio.api.free.gui.components;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * A save dialog for an export: it proposes a file name and offers a filter for the
 * export format's file name extensions.
 */
public class ClcFileExportChooser extends JFileChooser {

    private static final long serialVersionUID = 1L;

    /**
     * @param fileName the proposed file name
     * @param filterDesc the description of the format
     * @param supportedExts the format's extensions, separated by commas
     */
    public ClcFileExportChooser(String fileName, String filterDesc, String supportedExts) {
        setup(fileName, filterDesc, supportedExts);
    }

    /**
     * As {@link #ClcFileExportChooser(String, String, String)}, over the given file system view.
     */
    public ClcFileExportChooser(String fileName, String filterDesc, String supportedExts, FileSystemView fsv) {
        super(fsv);
        setup(fileName, filterDesc, supportedExts);
    }

    private void setup(String fileName, String filterDesc, String supportedExts) {
        setDialogType(SAVE_DIALOG);
        // Extensions are split on commas without trimming, so "fa,fasta" gives fa and fasta. An
        // empty piece, as in "fa,,fasta", makes the filter constructor throw
        // IllegalArgumentException.
        FileNameExtensionFilter filter = new FileNameExtensionFilter(filterDesc, supportedExts.split(","));
        addChoosableFileFilter(filter);
        setFileFilter(filter);
        // The current directory is the one the superclass constructor chose, so the proposed file
        // is placed there.
        setSelectedFile(new File(getCurrentDirectory(), fileName));
    }
}
