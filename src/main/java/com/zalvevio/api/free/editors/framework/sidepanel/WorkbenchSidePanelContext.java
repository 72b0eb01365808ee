/*
 * Serves an editor's side panel by forwarding each request to the workbench manager taken from
 * that editor at construction. It forwards requests for the shared side panel window, the main
 * frame and the help broker. The dock preference is reached as a preference plugin looked up by
 * id. Saved settings and the default settings name are kept per editor type, keyed by the editor's
 * class key.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.base.util.CreateList;
import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.framework.preferences.DetachableTitlePanelDockPreference;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * A SidePanelContext which relies on the actual CLC Workbench
 */
public final class WorkbenchSidePanelContext implements SidePanelContext {

	/**
	 * The Editor using this context.
	 */
	private final Editor editor;
	
	/**
	 * The WorkbenchManager which allows this context to do what it needs.
	 */
	private final WorkbenchManager manager;
  /**
   * ID of the side panel dock preference plugin
   */
  private static final String SIDEPANEL_DOCK = "".intern();

	/**
	 * Creates a new WorkbenchSidePanelContext for the provided Editor
	 */
	public WorkbenchSidePanelContext(Editor editor) {
		this.editor = editor;
		this.manager = editor.getManager();
	}

	@Override
	public SidePanelWindow getSidePanelWindow() {
		return manager.getEditorManager().getSidePanelWindow();
	}

	@Override
	public boolean getSidePanelDockedPreference() {
		// The plugin found under this id is cast unchecked; any other plugin type there makes this
		// throw ClassCastException.
		return ((DetachableTitlePanelDockPreference) manager.getPreferenceManager().getPluginById(SIDEPANEL_DOCK)).isDocked();
	}

	@Override
	public void setSidePanelDockedPreference(boolean value) {
		final DetachableTitlePanelDockPreference pref=(DetachableTitlePanelDockPreference) manager.getPreferenceManager().getPluginById(SIDEPANEL_DOCK);
		// When SidePanelModel.flag is false, an unchanged value returns early without notifying
		// anyone. When it is true, the preference is not written, but subscribers are still
		// notified.
		if (!SidePanelModel.flag) {
			if(value == pref.isDocked()) {
				return;
			}
			pref.setDocked(value);
		}
		manager.getPreferenceManager().notifyAllSubscribers(CreateList.of(SIDEPANEL_DOCK));
	}

	@Override
	public JFrame getFrame() {
		return manager.getMainFrame();
	}

	@Override
	public HelpBroker getHelpBroker() {
		return manager.getHelpBroker();
	}

	@Override
	public State getAllSettings() {
		return manager.getEditorManager().getSettingsMapForEditorType(editor.getClassKey());
	}

	@Override
	public void removeSettings(String key) {
		// Removal goes through the map view returned by asMap, since the removal is keyed by the
		// settings name passed in.
		manager.getEditorManager().getSettingsMapForEditorType(editor.getClassKey()).asMap().remove(key);
	}

	@Override
	public void updateSettings(String key, State settings) {
		manager.getEditorManager().getSettingsMapForEditorType(editor.getClassKey()).put(key, settings);
	}

	@Override
	public String getDefaultSettingsName() {
		return manager.getEditorManager().getDefaultSettingForEditor(editor.getClassKey());
	}

	@Override
	public void clearDefaultSettingsName() {
		manager.getEditorManager().removeSettingsForEditor(editor.getClassKey());
	}

	@Override
	public void setDefaultSettingsName(String name) {
		manager.getEditorManager().setDefaultSettingForEditor(editor.getClassKey(), name);
	}
	
	/**
	 * @return the manager
	 */
	public WorkbenchManager getManager() {
		return manager;
	}
	

}
