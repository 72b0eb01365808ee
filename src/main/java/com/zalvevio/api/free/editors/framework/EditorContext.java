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
 * The context an editor runs in.
 */
public interface EditorContext {
	
	boolean applyDefaultSettings();

	void registerUsage(Editor e, ClcObject[] o);
	
	ActionGroup findActionGroup(String actionGroupId);

	boolean showSidePanel();
	
	/**
	 * Add a listener to all updates done to the editor
	 */
	void addEditorListener(EditorListener e);

	void removeEditorListener(EditorListener e);

	void addPreferenceSubscriber(PreferenceSubscriber p);

	void removePreferenceSubscriber(PreferenceSubscriber p);

	/**
	 * Register the component with the CurrentObjectsContainer handler.
	 */
	void registerCurrentObjectsContainer(JComponent comp, Editor e);

	void deRegisterCurrentObjectsContainer(JComponent comp);

	/**
	 * Determine if the editor is a CurrentObjectsContainer.
	 * @param editor
	 * @return
	 */
	boolean isCurrentObjectsContainer(Editor editor);

	JFrame getFrame();

	/**
	 * Message hook
	 * 
	 * @param m
	 * @param src
	 */
	void postMessage(String m, Object src);

	/**
	 * Clears the message posted by the given source
	 */
	void clearMessage(Object src);

	GuiExceptionHandler getExceptionHandler(Exception ex);
	
	HelpBroker getHelpBroker();
	
	ActionGroup getContextActionGroup();
	
	void updateClipBoardActions();
	
	void logAction(String clcMenuPath);

	State getDefaultSettings(Editor source);

	String getDefaultSettingsName(Editor source);
	
	SidePanelContext createSidePanelContext(Editor editor);
	
	Workspace getWorkspace();
	
	WorkbenchManager getManager();

}
