/*
 * Fixed set of five split kinds held as singleton constants; the private constructor stops other
 * instances, so values can be compared with ==.
 */
package com.zalvevio.api.free.editors.framework;

public final class AreaSplitType {

	private AreaSplitType() {
	}
	
	public static final AreaSplitType LEFTSPLIT = new AreaSplitType();
	public static final AreaSplitType RIGHTSPLIT = new AreaSplitType();
	public static final AreaSplitType TOPSPLIT = new AreaSplitType();
	public static final AreaSplitType BOTTOMSPLIT = new AreaSplitType();
	public static final AreaSplitType TABAREA = new AreaSplitType();
	
    
}
