/*
 * Algorithm that exposes a sequence evaluator through its single getter.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.base.tools.SequenceEvaluator;

public interface SequenceEvaluatorAlgorithm extends Algorithm {

    public SequenceEvaluator getSequenceEvaluator();
}
