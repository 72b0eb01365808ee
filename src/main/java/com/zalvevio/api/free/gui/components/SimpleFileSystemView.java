/*
 * Presents the local file system to a Swing file chooser through java.io.File alone:
 * File.listRoots gives the roots, and one fixed folder is both home and default directory. New
 * folders are named by counting up from NewFolder.
 */
package com.zalvevio.api.free.gui.components;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * A plain {@link FileSystemView} over {@link File}: the file system roots as roots and a
 * given folder as home. Used when a file chooser can not be made with the platform's view.
 */
public class SimpleFileSystemView extends FileSystemView {

    private final File home;

    /**
     * A view with the user's home folder as home.
     */
    public SimpleFileSystemView() {
        this(new File(System.getProperty("user.home")));
    }

    /**
     * @param home the folder the view starts in
     */
    public SimpleFileSystemView(File home) {
        this.home = home;
    }

    @Override
    public File createNewFolder(File containingDir) throws IOException {
        File folder = new File(containingDir, "NewFolder");
        // The first free name wins: NewFolder, then NewFolder.2, NewFolder.3 and so on.
        for (int i = 2; folder.exists(); i++) {
            folder = new File(containingDir, "NewFolder." + i);
        }
        // mkdir also fails if something else creates the same name after the exists check; that
        // failure surfaces as this IOException.
        if (!folder.mkdir()) {
            throw new IOException("Could not create " + folder);
        }
        return folder;
    }

    @Override
    public File[] getRoots() {
        return File.listRoots();
    }

    @Override
    public File getHomeDirectory() {
        return home;
    }

    @Override
    public File getDefaultDirectory() {
        return home;
    }
}
