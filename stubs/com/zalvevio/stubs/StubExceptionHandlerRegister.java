/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.session.ExceptionHandlerRegister;
import com.zalvevio.api.free.gui.dialog.DefaultGuiExceptionHandler;

/**
 * Stand-in exception-handler register: one handler for every exception class.
 */
public class StubExceptionHandlerRegister implements ExceptionHandlerRegister
{
    private final DefaultGuiExceptionHandler handler = new DefaultGuiExceptionHandler();

    public DefaultGuiExceptionHandler getHandler(Class<?> exceptionClass)
    {
        return handler;
    }
}
