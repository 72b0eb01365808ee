package com.zalvevio.api.base.persistence.model;

/**
 * Receives the result of an asynchronous query: an iterator of structures or a
 * {@link com.zalvevio.api.base.persistence.PersistenceException}.
 */
public abstract class IteratorResultHandler {
    /**
     * Called with the result or the exception.
     */
    public abstract void callHandler(Object result);
}
