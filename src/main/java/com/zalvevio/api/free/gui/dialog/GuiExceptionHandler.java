package com.zalvevio.api.free.gui.dialog;

import java.awt.Component;

/**
 * Tells the user about exceptions: handed out by the workbench's exception-handler register.
 */
public interface GuiExceptionHandler {

    /**
     * Shows a dialog telling that an operation failed.
     *
     * @param parent the component the dialog belongs to, or null
     * @param exception the failure
     * @param title the dialog's title
     * @param message the message shown above the failure
     */
    void showOperationFailedDialog(Component parent, Exception exception, String title, String message);
}
