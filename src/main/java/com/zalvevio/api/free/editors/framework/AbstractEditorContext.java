/*
 * Gives an EditorContext in which every method does nothing: each void method has an empty body,
 * boolean queries answer false and every object-returning method gives null. No state is kept, so
 * nothing passed in is remembered and the order of calls never matters. Since the class is not
 * abstract, it can be used as is, or subclasses can override just the methods they need.
 */
package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelContext;
import com.zalvevio.api.free.framework.preferences.PreferenceSubscriber;
import com.zalvevio.api.free.framework.workspace.Workspace;
import com.zalvevio.api.free.gui.dialog.GuiExceptionHandler;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JFrame;

public class AbstractEditorContext implements EditorContext {

	@Override
	public boolean applyDefaultSettings() {
		return false;
	}

	@Override
	public void registerUsage(Editor e, ClcObject[] o) {
	}

	@Override
	public boolean showSidePanel() {
		return false;
	}

	/**
	 * Listeners added here are not stored, so they never receive events and removing them has no
	 * effect.
	 */
	@Override
	public void addEditorListener(EditorListener e) {
	}

	@Override
	public void removeEditorListener(EditorListener e) {
	}

	@Override
	public void addPreferenceSubscriber(PreferenceSubscriber p) {
	}

	@Override
	public void removePreferenceSubscriber(PreferenceSubscriber p) {
	}

	@Override
	public void registerCurrentObjectsContainer(JComponent comp, Editor e) {
	}

	@Override
	public void deRegisterCurrentObjectsContainer(JComponent comp) {
	}

	/**
	 * Answers false for any editor, including null, since the argument is never read.
	 */
	@Override
	public boolean isCurrentObjectsContainer(Editor e) {
		return false;
	}

	/**
	 * Null here, so callers must cope with having no frame.
	 */
	@Override
	public JFrame getFrame() { return null; }

	@Override
	public void postMessage(String m, Object src) {
	}

	@Override
	public void clearMessage(Object src) {
	}

	/**
	 * The exception is ignored and no handler is returned.
	 */
	@Override
	public GuiExceptionHandler getExceptionHandler(Exception ex) {
		return null;
	}

	@Override
	public HelpBroker getHelpBroker() {
		return null;
	}

	@Override
	public ActionGroup getContextActionGroup() {
		return null;
	}

	@Override
	public ActionGroup findActionGroup(String actionGroupId) {
		return null;
	}

	@Override
	public void updateClipBoardActions() {
	}

	@Override
	public void logAction(String clcMenuPath) {
	}

	/**
	 * Null for any editor, as is the settings name below, so no default settings are ever found
	 * through this context.
	 */
	@Override
	public State getDefaultSettings(Editor source) {
		return null;
	}

	@Override
	public String getDefaultSettingsName(Editor source) {
		return null;
	}

	@Override
	public SidePanelContext createSidePanelContext(Editor editor) {
		return null;
	}

	@Override
	public Workspace getWorkspace() {
		return null;
	}

	@Override
	public WorkbenchManager getManager() {
		return null;
	}

}
