package com.zalvevio.api.free.editors.framework.sidepanel;

/**
 * A visitor used to visit instances of SidePanelView.
 */
public interface SidePanelVisitor {
	/**
	 * Visits a side panel view.
	 * @param view The view to visit 
	 */
	public void visit(SidePanelView view);
}
