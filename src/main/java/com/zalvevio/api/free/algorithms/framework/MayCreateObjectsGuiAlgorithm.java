package com.zalvevio.api.free.algorithms.framework;

/**
 * Gives the user the option to tick off whether to create each of one or
 * several objects. Each choice has a description and a boolean, which is
 * returned by <code>getWillCreateObjects()</code>.
 */
public interface MayCreateObjectsGuiAlgorithm extends CreateObjectsAlgorithm, GuiAlgorithm {

	/**
	 * Set this to the desired default
	 */
	void setWillCreateObjectsToDefault();

	String[] getCreationDescriptions();

	/**
	 * Get the array of booleans to tell which objects to create
	 */
	boolean[] getWillCreateObjects();

	/**
	 * set the array of booleans to tell which objects to create
	 */
	void setWillCreateObjects(boolean[] willCreateObjects);

	String[] getCreationDescriptionsToolTipText();

}
