/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.session.ExceptionHandlerRegister;
import com.zalvevio.api.free.gui.dialog.StubGuiExceptionHandler;

/**
 * Stand-in exception-handler register: one handler for every exception class.
 */
public class StubExceptionHandlerRegister implements ExceptionHandlerRegister
{
    private final StubGuiExceptionHandler handler = new StubGuiExceptionHandler();

    public StubGuiExceptionHandler getHandler(Class<?> exceptionClass)
    {
        return handler;
    }
}
