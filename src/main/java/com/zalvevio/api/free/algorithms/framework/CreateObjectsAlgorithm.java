package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * This interface is implemented by algorithm classes whose
 * main purpose is to create objects.
 */
public interface CreateObjectsAlgorithm extends Algorithm {

    /**
     * Returns the objects created by this algorithm.
     */
    ClcObject[] getOutputObjects();

    /**
     * Defines the output types of this algorithm.
     */
    Class<?>[] getOutputTypes();
}
