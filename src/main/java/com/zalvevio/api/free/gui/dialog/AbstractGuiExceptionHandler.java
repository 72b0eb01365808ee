/*
 * Reports any exception through showOperationFailedDialog, passing null and the title constant
 * twice.
 */
package com.zalvevio.api.free.gui.dialog;

abstract class AbstractGuiExceptionHandler implements GuiExceptionHandler {

    private static final String title = "".intern();

    public void handleException(Exception ex) {
        showOperationFailedDialog(null, ex, title, title);
    }

}
