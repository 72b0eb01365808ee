package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * <p>This interface is implemented by algorithms that operate on
 * a number of ClcObject parameters.
 */

public interface InputObjectsAlgorithm extends Algorithm {

    /**
     * Returns if the specified type is applicable as input for this algorithm.
     *
     * @param type The Class
     * @return if the specified type is applicable as input for this algorithm.
     */
    boolean acceptsObject(Class<?> type);

    /**
     * Sets the input objects to the specified array.
     */
    void setObjects(ClcObject[] o);

    /**
     * Gets the objects that this algorithm uses as input.
     *
     * @return The objects that the algorithm is performed on
     */
    ClcObject[] getInputObjects();
}
