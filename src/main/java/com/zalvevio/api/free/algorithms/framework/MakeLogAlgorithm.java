package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.datatypes.batch.BatchLogTable;

/**
 * This interface may be implemented by algorithms that can write a log
 * to a <code>BatchLogTable</code>.
 */
public interface MakeLogAlgorithm extends Algorithm {

	/**
	 * Sets whether a log should be made.
	 * 
	 * @param makeLog
	 */
	void setMakeLog(boolean makeLog);

	/**
	 * Gets whether a log will be made.
	 * 
	 * @return The state of the <code>setMakeLog</code> property
	 */
	boolean makeLog();

	/**
	 * Gets the table that the log is added to.
	 * 
	 * @return <code>null</code> if not active, otherwise the table to which the
	 *         log was added.
	 */
	BatchLogTable getLog();

}
