/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package com.zalvevio.api.base.persistence;

/**
 * Raised when the persistence layer fails to read or write data.
 */
public class PersistenceException extends Exception {

    private static final long serialVersionUID = 1L;

    public PersistenceException(String message) {
        super(message);
    }
}
