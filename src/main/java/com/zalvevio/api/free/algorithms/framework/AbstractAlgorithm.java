package com.zalvevio.api.free.algorithms.framework;

/**
 * Base class of algorithms.
 */
public abstract class AbstractAlgorithm implements Algorithm {
}
