/*
 * Pairs an error message with the component holding the bad entry, so a page can list all messages
 * in one dialog and move the focus to an entry.
 */
package com.zalvevio.api.free.algorithm.wizard;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * An entry in a wizard page that cannot be used: a message and the component that holds the entry.
 */
public class InputError {

    private final String message;

    private final JComponent component;

    public InputError(String message, JComponent component) {
        this.message = message;
        this.component = component;
    }

    /**
     * Moves the focus to the component that holds the entry.
     */
    public void requestFocus() {
        component.requestFocusInWindow();
    }

    /**
     * Shows the messages of the errors, one a line, in an error dialog over <code>parent</code>.
     */
    public static void displayErrors(JComponent parent, List<InputError> errors) {
        String[] messages = new String[errors.size()];
        // Passed as an array because JOptionPane stacks each element of an array message
        // separately; an empty list still opens the dialog.
        for (int i = 0; i < messages.length; i++) {
            messages[i] = errors.get(i).message;
        }
        JOptionPane.showMessageDialog(parent, messages, null, JOptionPane.ERROR_MESSAGE);
    }
}
