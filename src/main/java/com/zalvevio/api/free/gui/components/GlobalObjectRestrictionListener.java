package com.zalvevio.api.free.gui.components;

/**
 * An interface used with {@link GlobalRestrictionManager} in order to get
 * notified when the global objects restriction has been changed in order to
 * enforce this.
 * 
 * @see GlobalRestrictionManager
 * 
 */
public interface GlobalObjectRestrictionListener {
	/**
	 * This method is called when the global object restrictor in
	 * {@link GlobalRestrictionManager} changes.
	 * 
	 * @param newRestrictor
	 *            The new restrictor used
	 */
	void restrictionChanged(MultiSelectRestrictor newRestrictor);

}
