/*
 * A plain JPanel subtype that adds no behaviour.
 */
package com.zalvevio.api.free.gui.focus;

import javax.swing.JPanel;

/**
 * A panel of the workbench's tool bars and title bars.
 */
public class ClcFocusPanel extends JPanel {

    private static final long serialVersionUID = 1L;
}
