/*
 * A plain JLabel subtype with no added behaviour, made with or without text.
 */
package com.zalvevio.api.free.gui.focus;

import javax.swing.JLabel;

/**
 * A label of the workbench's tool bars and title bars.
 */
public class ClcFocusLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public ClcFocusLabel() {
    }

    public ClcFocusLabel(String text) {
        super(text);
    }
}
