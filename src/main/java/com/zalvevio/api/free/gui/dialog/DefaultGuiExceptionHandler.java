/*
 * Implements the single failure dialog by passing the exception to ClcMessages.showError, with no
 * details and with title and message reordered to that method's parameters.
 */
package com.zalvevio.api.free.gui.dialog;

import java.awt.Component;

/**
 * The default exception handler: shows each failure with {@link ClcMessages#showError}.
 */
public class DefaultGuiExceptionHandler extends AbstractGuiExceptionHandler {

    public void showOperationFailedDialog(Component parent, Exception exception, String title, String message) {
        ClcMessages.showError(parent, title, message, exception, null);
    }
}
