package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ActionManager;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelContext;
import com.zalvevio.api.free.editors.framework.sidepanel.WorkbenchSidePanelContext;
import com.zalvevio.api.free.framework.preferences.PreferenceManager;
import com.zalvevio.api.free.framework.preferences.PreferenceSubscriber;
import com.zalvevio.api.free.framework.workspace.Workspace;
import com.zalvevio.api.free.gui.dialog.GuiExceptionHandler;
import com.zalvevio.api.free.workbench.MainFrame;
import com.zalvevio.api.free.workbench.RecentItemsManager;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import javax.help.HelpBroker;
import javax.swing.JComponent;
import javax.swing.JFrame;

/** Concrete editor context interface when running in workbench mode.*/
class WorkbenchEditorContext implements EditorContext {

	private final Workspace workspace;

	private final WorkbenchManager manager;

	/** Creates a new instance coupled to a WorkbenchManager.*/
	public WorkbenchEditorContext(WorkbenchManager manager, Workspace workspace) {
		this.manager = manager;
		this.workspace = workspace;
	}

	/** Direct accessor method for the concrete WorkbenchManager instance.*/
	public WorkbenchManager getManager() {
		return manager;
	}

	/** Returns the help broker for this context.*/
	public HelpBroker getHelpBroker() {
		return manager.getHelpBroker();
	}

	/** Returns an action group for the specified action elements key.
     * @param key The key identifying an action group definition.
     * @return An action group found by the action manager.
     * @see ActionManager */
	public ActionGroup findActionGroup(String key) {
		return manager.getActionManager().findActionGroup(key);
	}

	/** Registers a component to be able to identify a set of objects.
	 *
	 * @param c The container component.
     * @param editor Reference to the editor to register on.
	 *
	 * @see MainFrame#registerCurrentObjectsContainer(JComponent, Editor) */
	public void registerCurrentObjectsContainer(
			JComponent c, Editor editor) {
		manager.getMainFrame().registerCurrentObjectsContainer(c, editor);
	}

	/** Deregisters a container component.
	 *
	 * @param c The container component.
	 *
	 * @see MainFrame#deRegisterCurrentObjectsContainer(JComponent) */
	public void deRegisterCurrentObjectsContainer(JComponent c) {
		manager.getMainFrame().deRegisterCurrentObjectsContainer(c);
	}

	/** Registers a preference subscriber with the preferences manager.
	 *
	 * @param subscriber The subscriber to register.
	 *
	 * @see PreferenceManager#addPreferenceSubscriber(PreferenceSubscriber) */
	public void addPreferenceSubscriber(PreferenceSubscriber subscriber) {
		manager.getPreferenceManager().addPreferenceSubscriber(subscriber);
	}

	/** Removes a preference subscriber from the preferences manager.
	 *
	 * @param subscriber The subscriber to remove.
	 *
	 * @see PreferenceManager#removePreferenceSubscriber(PreferenceSubscriber)*/
	public void removePreferenceSubscriber(PreferenceSubscriber subscriber) {
		manager.getPreferenceManager().removePreferenceSubscriber(subscriber);
	}

	/** Returns an action group for the context items in the current editor
	 * area, or <code>null</code> if there is no editor area.*/
	public ActionGroup getContextActionGroup() {
		EditorArea editorArea = manager.getWorkspaceManager().getCurrentWorkspace()
			.getWorkspaceView().getEditorArea();

        return editorArea == null ? null : editorArea.getContextActionGroup();
	}

	/** Updates the actions related to the clip board.*/
	public void updateClipBoardActions() {
		manager.getActionManager().updateClipBoardActions();
	}

	/** Logs the execution of the specified action.*/
	public void logAction(String actionKey) {
		manager.getActionManager().logAction(actionKey);
	}

	/** Registers an EditorListener with the EditorManager.
     * @see EditorManager#addEditorListener(EditorListener) */
	public void addEditorListener(EditorListener listener) {
		manager.getEditorManager().addEditorListener(listener);
	}

	/** Removes an EditorListener from the EditorManager.
     * @see EditorManager#removeEditorListener(EditorListener) */
	public void removeEditorListener(EditorListener listener) {
		manager.getEditorManager().removeEditorListener(listener);
	}

	/** Clears the information posted by the specified caller.
     *
     * @param caller Reference to the calling object.
     * @see #postMessage(String, Object) */
	public void clearMessage(Object caller) {
		manager.getMainFrame().clearPostedInformation(caller);
	}


    /** Posts an information message to the main frame, registered with the
     * specified caller.
     * @param message The message to dispatch.
     * @param caller Reference to the calling object. */
	public void postMessage(final String message, final Object caller) {
		manager.getMainFrame().postInformation(message, caller);
	}

	/** Returns the current workspace for this context.*/
	public Workspace getWorkspace() {
		return workspace;
	}

	/** Returns the current ActionManager.
     * @see ActionManager */
	public ActionManager getActionManager() {
		return manager.getActionManager();
	}

	/** Returns the current EditorManager.
     * @see EditorManager */
	public EditorManager getEditorManager() {
		return manager.getEditorManager();
	}

    /** Used to determine if an editor is the current container for the current objects.
     * @param editor The editor to check.
     * @return <code>true</code> if the specified editor is the current container,
     * <code>false</code> otherwise. */
	public boolean isCurrentObjectsContainer(Editor editor) {
		return editor == manager.getWorkspaceManager().getCurrentWorkspace()
			.getCurrentContainerManager().getCurrentContainer();
	}

    /** Returns the frame associated with the editor context.
     * @return Main frame instance. */
    public JFrame getFrame() {
        return manager.getMainFrame();
    }

    /** @return Main frame of the work bench instance.
     */
    public MainFrame getMainFrame() {
        return manager.getMainFrame();
    }

    /** Returns the current preference manager.
     *
     * @return A reference to the current preference manager.
     */
    public PreferenceManager getPreferenceManager() {
        return manager.getPreferenceManager();
    }

    public int getUndoLimit() {
        return manager.getUndoLimit();
    }

    public boolean applyDefaultSettings() {
        return !manager.isLaunching();
    }

    /** Returns the manager for recent items, if used.
     *
     * @return A reference to the current recent items manager, or
     * <code>null</code> if such support is currently not used. */
    public RecentItemsManager getRecentItemsManager() {
        return manager.getRecentItemsManager();
    }

    /** Returns an exception handler for the specified exception's class.
     *
     * @return A reference to the exception handler.
     */
    public GuiExceptionHandler getExceptionHandler(Exception exception) {
        return (GuiExceptionHandler) manager.getExceptionHandlerRegister().getHandler(exception.getClass());
    }

    public boolean showSidePanel() {
        return manager.getEditorManager().getShowDefaultSidePanel();
    }

    public void registerUsage(Editor editor, ClcObject structures[]) {
        Class<?> classes[] = new Class<?>[structures.length];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = structures[i].getClass();
        }
        manager.getEditorManager().registerUsage(editor, classes);

        // apply undo
        for (ClcObject structure : structures) {
            structure.setUndoLimit(manager.getUndoLimit());
        }

        // push recent item(s), if recent items support is used
        RecentItemsManager recentItems = manager.getRecentItemsManager();
        if (recentItems != null) {
            for (ClcObject structure : structures) {
                recentItems.insertStructure(structure, RecentItemsManager.ItemUser.EDITOR);
            }
        }
    }

    public State getDefaultSettings(Editor editor) {
        return manager.getEditorManager().getSettingsMapForEditorType(editor.getClassKey()).getChild(getDefaultSettingsName(editor));
    }

    public String getDefaultSettingsName(Editor editor) {
        return manager.getEditorManager().getDefaultSettingForEditor(editor.getClassKey());
    }

    public SidePanelContext createSidePanelContext(Editor editor) {
        return new WorkbenchSidePanelContext(editor);
    }
}
