/*
 * Acts as an empty JPanel subclass, so every layout and content choice is made by whoever builds
 * it.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import javax.swing.JPanel;

/**
 * The side panel of an editor: the panel that holds the editor's side-panel views.
 * 
 * @see SidePanelView
 */
public class SidePanel extends JPanel {

    private static final long serialVersionUID = 1L;
}
