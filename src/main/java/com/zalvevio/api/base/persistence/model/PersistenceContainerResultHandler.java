/*
 * Declares the callback for an asynchronous container lookup: callHandler takes either outcome as
 * a plain Object, and subclasses give one typed method for each outcome.
 */
package com.zalvevio.api.base.persistence.model;

import com.zalvevio.api.base.persistence.PersistenceException;

/**
 * Receives a {@link PersistenceContainer} or a {@link PersistenceException} from an asynchronous call.
 */
public abstract class PersistenceContainerResultHandler {
    /**
     * Called with the result or the exception.
     */
    public abstract void callHandler(Object result);

    protected abstract void handleResult(PersistenceContainer result);

    protected abstract void handleException(PersistenceException e);
}
