package com.zalvevio.api.free.algorithms.framework;

/**
 * This interface is implemented by algorithms that may modify one or more
 * input objects.
 */
public interface MayModifyObjectsGuiAlgorithm extends GuiAlgorithm {
	
	/**
	 * Sets the modification choices to their defaults.
	 */
	void setWillModifyObjectsToDefault();

	
	/**
	 * Returns a String array with check box descriptions.
	 * <p>
	 * Each index in the array represents an index for the boolean array
	 * returned by <code>getWillModifyObjects()</code>
	 */
	String[] getModificationDescriptions();
	
	/**
	 * Returns a String array with tool tip descriptions for the check boxes.
	 * <p>
	 * Each index in the array represents an index for the boolean array
	 * returned by <code>getWillModifyObjects()</code>
	 */
	public String[] getModificationDescriptionsToolTipText();

	/**
	 * Returns whether the objects will be modified regardless of the choices.
	 */
	boolean getWillModifyObjectsAnyway();

	/**
	 * Returns a boolean array telling which modifications to perform.
	 */
	boolean[] getWillModifyObjects();
	
	/**
	 * Sets the boolean array telling which modifications to perform.
	 * 
	 * @param willModifyObjects
	 */
	void setWillModifyObjects(boolean[] willModifyObjects);
	
	
}
