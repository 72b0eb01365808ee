package com.zalvevio.api.base.io;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter of the workbench's own files (for example the files preferences are
 * exported to); subclasses say which files they accept.
 */
public abstract class ClcFileFilter extends FileFilter {
}
