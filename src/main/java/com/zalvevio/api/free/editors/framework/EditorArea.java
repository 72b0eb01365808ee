package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.framework.usersettings.UserSettingsStateable;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.Collection;
import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * An area holding tabbed editors, which can be split into two sub-areas.
 * 
 */

public interface EditorArea extends UserSettingsStateable {

	/**
	 * @return the area view
	 */
    JPanel getView();

	WorkbenchManager getManager();
	
	/**
	 * @return the tabs of this editor area
	 */
	ClcTabbedPane getTabs();

	/**
	 * @return the context action group of this area
	 */
	ActionGroup getContextActionGroup();
	
	/**
	 * @return the editors of this area and all its sub-areas
     */
    Collection<Editor> getEditorsRecursive();

	/**
	 * Splits the editor area.
     * 
     * @param splitType
     *            defines the type of split
     */
	void splitArea(AreaSplitType splitType, boolean sendCurrent);

	/**
	 * Makes this area the current one.
     * @return
     */
	boolean setCurrentArea();
	
	/**
	 * @see splitArea
     */
	void splitArea(int splitType, boolean hideNewTab);
	
	/**
	 * Used to cleanup this area when it is no longer usable.
     */
    void cleanup();

	void fusionateArea();

	/**
	 * Sets this area current and also do it to children.
	 */
	void setCurrentRecursively();

	/**
	 * @return the first sub-area of the split
	 * @sa getArea2
	 */
	EditorArea getArea1();

	/**
	 * @return the second sub-area of the split
	 */
	EditorArea getArea2();

	/**
	 * @return Parent in tree to this area
     */
	EditorArea getParentArea();

    void fusionateIfEmpty();

    void fusionateIfEmptyRecursively();

	/**
	 * Removes all editors from this area.
     */
	void removeAllEditors(boolean simulateEmpty);

	/**
	 * Notifies that this area has become empty.
     */
	void fireEmpty(boolean simulateEmpty);
	
	/**
	 * @return the tab index of the given editor
     */
	int getTabIndexForEditor(Editor e);

	/**
	 * Sets the current editor by tab index.
     */
	void setCurrentEditorIndex(int index);

	/**
	 * Select the given tab index
     */
	void selectTab(int index);

	/**
	 * Adds the editor at the given position
     */
	void addEditor(Editor editor, int pos);

	/**
	 * Adds the editor
     */
	void addEditor(Editor editor);

	/**
	 * Moves the last tab into the given index.
	 */
	void moveLastTab(int newIndex);

	/**
	 * @return the neighbouring area
	 */
	EditorArea getNeighbour();

	/**
	 * Removes the given editor.
     */
	boolean removeEditor(Editor editor, boolean runRecursive);

	/**
	 * Removes the given editor.
     */
    boolean removeEditor(Editor editor, boolean runRecursive, boolean potentialMustRemove);

	/**
	 * Replaces an editor with a new one.
     * @param updateSelect
     */
	void replaceEditor(Editor oldEditor, Editor newEditor, boolean updateSelect);

	/**
	 * @return the area containing the given editor
     */
	EditorArea getAreaForEditor(Editor editor);

	/**
	 * @return an editor editing the given object
     */
	Editor getEditorForObject(ClcObject object);

	/**
	 * @return the editors editing the given object
     */
	Collection<Editor> getEditorsForObject(ClcObject object);

	/**
	 * may return <code>null</code>
	 * @return the editor that is currently selected
     */
	Editor getCurrentEditor();

	/**
	 * @return the index of the current editor
     */
	int getCurrentEditorIndex();

	/**
	 * Makes the given editor current.
     */
	boolean setCurrentEditor(Editor editor);

	/**
	 * @return the dirty objects of the editors in this area
     */
    Set<ClcObject> getDirtyObjects(boolean updateEditors, boolean includeUnsaved, boolean withUI);

    /**
     * @return all objects edited in this area
     */
    Set<ClcObject> getAllEditingObjects();

	/**
	 * @return <code>true</code> if we are in a split state
     */
	boolean isSplit();

	/**
	 * Give access to the inner editors.
     * @return
     */
	Collection<Editor> getEditorList();

	/**
	 * Returns the split orientation of this editor
     */
	int getSplitOrientation();

	/**
	 * Cleans up all editors.
     */
	void cleanUpAllEditors();

	void clearWholeArea();

	Editor doBottomSplit(ClcObject[] objects, Editor editor);

	Editor doBottomSplit(ClcObject[] objects);

	/**
	 * Makes sure an editor is current.
     */
	void ensureCurrentEditor();
	
	/**
	 * Returns the editor for the given tab index.
     */
	Editor getEditorForTab(final int index);
	
	JSplitPane getSplitter();
}
