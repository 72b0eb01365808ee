package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.base.persistence.PersistenceException;

public interface Algorithm {

    /**
     * Sets the default parameters to use for this algorithm.
     */
    public void setToDefault();

    /**
     * Calculates results from the current parameter settings and source
     * objects.
     */
    public void calculate() throws PersistenceException, AlgorithmException, InterruptedException;
}
