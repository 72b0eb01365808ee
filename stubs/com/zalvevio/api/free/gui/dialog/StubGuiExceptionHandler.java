/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 * It sits in the library's dialog package because AbstractGuiExceptionHandler is package-private.
 */
package com.zalvevio.api.free.gui.dialog;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in exception handler: records each failure and shows it with {@link ClcMessages#showError}.
 */
public class StubGuiExceptionHandler extends AbstractGuiExceptionHandler
{
    private final List<Exception> failures = new ArrayList<Exception>();

    /**
     * Returns the exceptions shown, oldest first.
     */
    public List<Exception> getFailures()
    {
        return failures;
    }

    public void showOperationFailedDialog(Component parent, Exception exception, String title, String message)
    {
        failures.add(exception);
        ClcMessages.showError(parent, title, message, exception, null);
    }
}
