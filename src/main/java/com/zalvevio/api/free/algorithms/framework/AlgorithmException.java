/*
 * Checked exception carrying only a message, declared by algorithm runs.
 */
package com.zalvevio.api.free.algorithms.framework;

/**
 * Raised when an algorithm cannot run or fails.
 */
public class AlgorithmException extends Exception {

    private static final long serialVersionUID = 1L;

    public AlgorithmException(String message) {
        super(message);
    }
}
