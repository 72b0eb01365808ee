package com.zalvevio.api.base.algorithm.parameter;

/**
 * The parameter set of an algorithm, edited by its wizard steps and their mixins.
 */
public interface AlgoParameters {
}
