/*
 * Both public methods funnel into show, which passes the dialog to Edt.executeAndWait. An error
 * dialog's text is the message, a line break, then the error's string form.
 */
package com.zalvevio.api.free.gui.dialog;

import com.zalvevio.api.base.algorithm.Edt;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Standard message dialogs, shown on the event dispatch thread.
 */
public final class ClcMessages {

    private ClcMessages() {
    }

    /**
     * Shows an information dialog and waits until it is closed.
     */
    public static void showInformation(Component parent, String message, String title) {
        show(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Shows an error dialog with the message and the error, and waits until it is closed.
     *
     * @param details further details, not shown
     */
    public static void showError(Component parent, String title, String message, Throwable error, Object details) {
        // show takes the message before the title, the reverse of this method's own parameter
        // order.
        show(parent, message + '\n' + error, title, JOptionPane.ERROR_MESSAGE);
    }

    private static void show(final Component parent, final String message, final String title, final int type) {
        try {
            Edt.executeAndWait(new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(parent, message, title, type);
                }
            });
        } catch (InterruptedException e) {
            // Restores the interrupt flag, which catching InterruptedException clears, so callers
            // can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
