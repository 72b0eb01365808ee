package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.ClcObjectListener;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanel;
import com.zalvevio.api.free.framework.currentobject.CurrentObjectsContainer;
import com.zalvevio.api.free.framework.usersettings.UserSettingsStateable;
import com.zalvevio.api.free.framework.workspace.Workspace;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.workbench.ClcWorkbenchPlugin;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Interface for editors.
 * 
 */
public interface Editor extends UserSettingsStateable, CurrentObjectsContainer, ClcWorkbenchPlugin {

	/**
	 * @return the name of the editor
	 */
	String getName();

	/**
	 * Can the editor edit the given object types?
	 * 
	 * @return <code>true</code> if the editor can edit objects of the given types
	 */
	boolean canEdit(Class<?>[] clz);
	
	/**
	 * Initializes the editor with the objects to edit.
	 * 
	 * @param objects
	 *            objects to edit
	 * @param workspace
	 *            the workspace the objects came from
	 */
	void init(WorkbenchManager manager, ClcObject[] objects, Workspace workspace);
	
	/**
	 * @return The workspace associated with this editor if created from one; otherwise null
     */
	Workspace getWorkspace();

	/**
	 * @return the objects edited by this editor
	 * @param saveAs
	 *            indicates if this call comes from a saveAs action. 
	 */
	ClcObject[] getEditingObjects(boolean saveAs);

	ClcObject getObject();

	JComponent getModelView();

	String getTabTitle();

	String getSideTitle();

	/**
     * @return A long title of the editor for wider tab presentations
     */
	String getLongTabTitle();

	/**
	 * Optional tooltip.
     */
	String getTabToolTip();

	/**
	 * Add a listener to all updates done to the editor
	 */
	void addEditorListener(EditorListener e);

	void removeEditorListener(EditorListener e);

	/**
	 * Should this editor be shown in the editor list?
     */
	boolean showInEditorList();

	/**
	 * @return the preference view of this editor
     */
	JComponent getPreferenceView();

	/**
	 * @return the side panel for this editor
	 */
	SidePanel getSidePanel();

	/**
	 * @return Component associated with this editor
	 */
	JComponent getComponent();

	/**
	 * Open or close the preference view for this editor.
     */
	void setPrefVisibility(boolean visibility);

	/**
	 * @see setPrefVisibility
	 * @return <code>true</code> if the preference panel is visible.
	 */
	boolean isPrefVisible();

	/**
	 * Indicates that the editor is completely loaded.
     */
	void editorLoaded();

	/**
	 * Add a listener that is notified when the edited object becomes dirty.
	 */
	void addDirtyListener(ClcObjectListener listener);

	/**
	 * @see addDirtyListener
     */
	void removeDirtyListener(ClcObjectListener listener);

	/**
	 * @see addDirtyListener
     */
	void removeAllDirtyListeners();

	/**
	 * @return Actions that act upon this context.
	 */
	ActionGroup getContextGroup();

	String toString();

	/**
	 * Decreases the usage of the edited objects by this editor.
     */
	void decreaseObjectUsage();

	/**
	 * Returns the menu variant of the icon
	 */
	ClcIcon getMenuIcon();

	WorkbenchManager getManager();
	
	EditorContext getContext();
	
	/**
	 * @return A panel to show preferences
     */
	JPanel getPreferencePanel();
	
	/**
	 * @param zoomType the requested zoom
	 * @return true if the editor can perform this type of zoom
	 */
    boolean canZoom(ZoomType zoomType);
	
	/**
	 * Performs the requested zoom.
	 * @param zoomType
	 */
    void doZoom(ZoomType zoomType);
	
	/**
	 * Applies the factory settings to the side panel.
	 */
	void applyFactorySidePanelSettings();

	/**
	 * Passes a key event to the editor.
	 */
    void dispatchKeyEvent(KeyEvent e);

	/**
	 * @return true if this is a default editor
	 */
	boolean isDefaultEditor();

	/**
	 * @return true if this is the default editor for the given types
	 */
	boolean isDefaultEditor(Class<?>[] types);

	/**
	 * Sets whether this editor is in front.
     */
	void setFrontMost(boolean frontMost);

	/**
	 * @return true if this editor is in front
	 */
	boolean isFrontMost();

	/**
	 * @return the location where this editor wants to open
     */
	int getPreferredLocation();

	/**
	 * Add a cleanup hook
	 * @param hook
     */
	void addCleanupHook(Runnable hook);

}
