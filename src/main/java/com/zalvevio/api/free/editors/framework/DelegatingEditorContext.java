/*
 * Wraps another EditorContext and forwards each call unchanged to it, passing arguments through
 * and returning its result as is. It holds no state beyond the wrapped context, so listeners,
 * messages and settings all live in the inner context. Since the class is not final, a subclass
 * can override chosen methods to alter them while the rest pass straight through.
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

/**
 * A not-so-smart editor context implementation which simply delegates everything... 
 */
public class DelegatingEditorContext implements EditorContext {
	
	/**
	 * Set once in the constructor and never checked; a null value only fails, with a
	 * NullPointerException, when the first forwarded method is called.
	 */
	private final EditorContext inner;
	
	public DelegatingEditorContext(EditorContext inner) {
		this.inner = inner;
	}

	@Override
	public boolean applyDefaultSettings() {
		return inner.applyDefaultSettings();
	}

	/**
	 * No copy of the array is made here; the inner context receives the caller's array reference.
	 */
	@Override
	public void registerUsage(Editor e, ClcObject[] o) {
		inner.registerUsage(e, o);
	}

	@Override
	public ActionGroup findActionGroup(String actionGroupId) {
		return inner.findActionGroup(actionGroupId);
	}

	@Override
	public boolean showSidePanel() {
		return inner.showSidePanel();
	}

	/**
	 * Registration lands on the inner context, so a listener added through this wrapper can be
	 * removed directly on the inner context and vice versa.
	 */
	@Override
	public void addEditorListener(EditorListener e) {
		inner.addEditorListener(e);
	}

	@Override
	public void removeEditorListener(EditorListener e) {
		inner.removeEditorListener(e);
	}

	@Override
	public void addPreferenceSubscriber(PreferenceSubscriber p) {
		inner.addPreferenceSubscriber(p);
	}

	@Override
	public void removePreferenceSubscriber(PreferenceSubscriber p) {
		inner.removePreferenceSubscriber(p);
	}

	@Override
	public void registerCurrentObjectsContainer(JComponent comp, Editor e) {
		inner.registerCurrentObjectsContainer(comp, e);
	}

	@Override
	public void deRegisterCurrentObjectsContainer(JComponent comp) {
		inner.deRegisterCurrentObjectsContainer(comp);
	}

	@Override
	public boolean isCurrentObjectsContainer(Editor editor) {
		return inner.isCurrentObjectsContainer(editor);
	}

	@Override
	public JFrame getFrame() {
		return inner.getFrame();
	}

	@Override
	public void postMessage(String m, Object src) {
		inner.postMessage(m, src);
	}

	@Override
	public void clearMessage(Object src) {
		inner.clearMessage(src);
	}

	@Override
	public GuiExceptionHandler getExceptionHandler(Exception ex) {
		return inner.getExceptionHandler(ex);
	}

	@Override
	public HelpBroker getHelpBroker() {
		return inner.getHelpBroker();
	}

	@Override
	public ActionGroup getContextActionGroup() {
		return inner.getContextActionGroup();
	}

	@Override
	public void updateClipBoardActions() {
		inner.updateClipBoardActions();
	}

	@Override
	public void logAction(String clcMenuPath) {
		inner.logAction(clcMenuPath);
	}

	@Override
	public State getDefaultSettings(Editor source) {
		return inner.getDefaultSettings(source);
	}

	@Override
	public String getDefaultSettingsName(Editor source) {
		return inner.getDefaultSettingsName(source);
	}
	
	@Override
	public SidePanelContext createSidePanelContext(Editor editor) {
		return inner.createSidePanelContext(editor);
	}
	
	/**
	 * Manager and workspace both come from the inner context; the wrapper has none of its own.
	 */
	@Override
	public WorkbenchManager getManager() {
		return inner.getManager();
	}
	
	@Override
	public Workspace getWorkspace() {
		return inner.getWorkspace();
	}

}
