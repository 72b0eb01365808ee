/*
 * Declares the callback for an asynchronous element lookup: callHandler takes either outcome as a
 * plain Object, and subclasses give one typed method for each outcome.
 */
package com.zalvevio.api.base.persistence.model;

import com.zalvevio.api.base.persistence.PersistenceException;

/**
 * Receives a {@link PersistenceElement} or a {@link PersistenceException} from an asynchronous call.
 */
public abstract class PersistenceElementResultHandler {
    /**
     * Called with the result or the exception.
     */
    public abstract void callHandler(Object result);

    protected abstract void handleResult(PersistenceElement result);

    protected abstract void handleException(PersistenceException e);
}
