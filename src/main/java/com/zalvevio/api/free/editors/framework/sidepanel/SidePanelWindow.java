/*
 * A dialog owned by the given frame; the constructor only passes the owner to JDialog.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import java.awt.Frame;
import java.awt.HeadlessException;

import javax.swing.JDialog;

public class SidePanelWindow extends JDialog {
	
	private static final long serialVersionUID = 7086543786035319902L;
	
	public SidePanelWindow(Frame frame) throws HeadlessException {
		super(frame);
	}

}
