package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.datatypes.ClcObject;

import java.util.List;

/**
 * This interface is implemented by algorithms that modify their input objects.
 */
public interface ModifyObjectsAlgorithm extends InputObjectsAlgorithm {

	/**
	 * Returns the modified objects.
	 */
	List<ClcObject> getModifiedObjects();
}
