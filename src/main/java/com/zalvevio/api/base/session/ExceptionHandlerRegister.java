package com.zalvevio.api.base.session;

/**
 * Register of exception handlers, looked up by exception class.
 */
public interface ExceptionHandlerRegister {
    /**
     * Returns the handler for exceptions of the given class.
     */
    Object getHandler(Class<?> exceptionClass);
}
