package com.zalvevio.api.free.editors.framework;

/**
 * Interface for methods that return a preferred height Typically used for
 * subcomponents in a visual design
 */
public interface PreferredHeight {
	/**
	 * Get preferred height for a component
	 * 
	 * @param availableHeight
	 *            extra available height
	 * @param parentHeight
	 *            height of the parent
	 * @return preferred height
	 */
	public int getPreferredHeight(int availableHeight, int parentHeight);
}
