package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.free.algorithms.framework.CreateObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.GuiAlgorithm;
import com.zalvevio.api.free.algorithms.framework.InputObjectsAlgorithm;

/**
 * Algorithm that constructs a phylogenetic tree from its input.
 */
public interface TreeConstructionAlgorithm extends GuiAlgorithm, InputObjectsAlgorithm, CreateObjectsAlgorithm {
}
