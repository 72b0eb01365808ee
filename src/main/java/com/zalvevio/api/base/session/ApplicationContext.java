package com.zalvevio.api.base.session;

/**
 * The application-wide context, implemented by the hosting application.
 */
public abstract class ApplicationContext {
    /**
     * Returns the register of exception handlers.
     */
    public abstract ExceptionHandlerRegister getExceptionHandlerRegister();
}
