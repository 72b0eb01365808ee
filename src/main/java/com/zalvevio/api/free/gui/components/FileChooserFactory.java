package com.zalvevio.api.free.gui.components;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * This class allows the creation of a {@link JFileChooser}, falling back to a
 * {@link SimpleFileSystemView} as the view if the normal creation fails.
 * 
 */
public final class FileChooserFactory {

	private FileChooserFactory() {
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser() {
		JFileChooser res;
		try {
			res = new JFileChooser();
		} catch (Exception e) {
			res = new JFileChooser(new SimpleFileSystemView());
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(SelectionApprover selectionApprover) {
		JFileChooser res;
		try {
			res = new JFileChooser() {

				private static final long serialVersionUID = 7756826587807929213L;

				@Override
				public void approveSelection() {
					super.approveSelection();
					selectionApprover.approveSelection(this);
				}

			};
		} catch (Exception e) {
			res = new JFileChooser(new SimpleFileSystemView()) {

				private static final long serialVersionUID = -6390736023300297551L;

				@Override
				public void approveSelection() {
					super.approveSelection();
					selectionApprover.approveSelection(this);
				}

			};
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(File currentDirectory) {
		JFileChooser res;
		if (currentDirectory == null) {
			res = createJFileChooser();
		} else {
			try {
				res = new JFileChooser(currentDirectory);
			} catch (Exception e) {
				res = new JFileChooser(currentDirectory, new SimpleFileSystemView(currentDirectory));
			}
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(File currentDirectory, SelectionApprover selectionApprover) {
		JFileChooser res;
		if (currentDirectory == null) {
			res = createJFileChooser(selectionApprover);
		} else {
			try {
				res = new JFileChooser(currentDirectory) {

					private static final long serialVersionUID = 5823641376773579905L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			} catch (Exception e) {
				res = new JFileChooser(currentDirectory, new SimpleFileSystemView(currentDirectory)) {

					private static final long serialVersionUID = -8455179415521167504L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			}
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(File currentDirectory, FileSystemView fsv) {
		JFileChooser res;
		if (currentDirectory == null) {
			res = createJFileChooser(fsv);
		} else {
			try {
				res = new JFileChooser(currentDirectory, fsv);
			} catch (Exception e) {
				res = new JFileChooser(currentDirectory, new SimpleFileSystemView(currentDirectory));
			}
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(File currentDirectory, FileSystemView fsv, SelectionApprover selectionApprover) {
		JFileChooser res;
		if (currentDirectory == null) {
			res = createJFileChooser(fsv, selectionApprover);
		} else {
			try {
				res = new JFileChooser(currentDirectory, fsv) {

					private static final long serialVersionUID = 4223518642778992469L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			} catch (Exception e) {
				res = new JFileChooser(currentDirectory, new SimpleFileSystemView(currentDirectory)) {

					private static final long serialVersionUID = 995411196524270511L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			}
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(String currentDirectoryPath) {
		JFileChooser res;
		if (currentDirectoryPath == null) {
			res = createJFileChooser();
		} else {
			try {
				res = new JFileChooser(currentDirectoryPath);
			} catch (Exception e) {
				res = new JFileChooser(currentDirectoryPath, new SimpleFileSystemView(new File(currentDirectoryPath)));
			}
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(String currentDirectoryPath, SelectionApprover selectionApprover) {
		JFileChooser res;
		if (currentDirectoryPath == null) {
			res = createJFileChooser(selectionApprover);
		} else {
			try {
				res = new JFileChooser(currentDirectoryPath) {

					private static final long serialVersionUID = -9111789566944072808L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			} catch (Exception e) {
				res = new JFileChooser(currentDirectoryPath, new SimpleFileSystemView(new File(currentDirectoryPath))) {

					private static final long serialVersionUID = -3483306791059657562L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			}
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(String currentDirectoryPath, FileSystemView fsv) {
		JFileChooser res;
		if (currentDirectoryPath == null) {
			res = createJFileChooser(fsv);
		} else {
			try {
				res = new JFileChooser(currentDirectoryPath, fsv);
			} catch (Exception e) {
				res = new JFileChooser(currentDirectoryPath, new SimpleFileSystemView(new File(currentDirectoryPath)));
			}
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(String currentDirectoryPath, FileSystemView fsv, SelectionApprover selectionApprover) {
		JFileChooser res;
		if (currentDirectoryPath == null) {
			res = createJFileChooser(fsv, selectionApprover);
		} else {
			try {
				res = new JFileChooser(currentDirectoryPath, fsv) {

					private static final long serialVersionUID = 607804025741578324L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			} catch (Exception e) {
				res = new JFileChooser(currentDirectoryPath, new SimpleFileSystemView(new File(currentDirectoryPath))) {

					private static final long serialVersionUID = -2250973867949089899L;

					@Override
					public void approveSelection() {
						super.approveSelection();
						selectionApprover.approveSelection(this);
					}

				};
			}
		}
		return res;
	}

	/**
	 * Get a {@link ClcFileExportChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static ClcFileExportChooser getClcFileExportChooser(String fileName, String filterDesc, String supportedExts) {
		ClcFileExportChooser res;
		try {
			res = new ClcFileExportChooser(fileName, filterDesc, supportedExts);
		} catch (Exception e) {
			res = new ClcFileExportChooser(fileName, filterDesc, supportedExts, new SimpleFileSystemView());
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 */
	public static JFileChooser createJFileChooser(FileSystemView fsv) {
		JFileChooser res;
		try {
			res = new JFileChooser(fsv);
		} catch (Exception e) {
			res = new JFileChooser(new SimpleFileSystemView());
		}
		return res;
	}

	/**
	 * Get a {@link JFileChooser} object, falling back to a
	 * {@link SimpleFileSystemView} as the view if creation fails.
	 * 
	 */
	public static JFileChooser createJFileChooser(FileSystemView fsv, SelectionApprover selectionApprover) {
		JFileChooser res;
		try {
			res = new JFileChooser(fsv) {

				private static final long serialVersionUID = -8700876568017379417L;

				@Override
				public void approveSelection() {
					super.approveSelection();
					selectionApprover.approveSelection(this);
				}

			};
		} catch (Exception e) {
			res = new JFileChooser(new SimpleFileSystemView()) {

				private static final long serialVersionUID = 8499902703817247238L;

				@Override
				public void approveSelection() {
					super.approveSelection();
					selectionApprover.approveSelection(this);
				}

			};
		}
		return res;
	}

	/**
	 * Allows hooking into {@link JFileChooser#approveSelection()} even when
	 * using a simple file system view.
	 * 
	 */
	public interface SelectionApprover {
		/**
		 * Called to inform that the selection has been approved.
		 * 
		 * @param fileChooser
		 *            The approved {@link JFileChooser}
		 */
		void approveSelection(JFileChooser fileChooser);
	}

}
