/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.framework.currentobject.CurrentContainerManager;
import com.zalvevio.api.free.framework.currentobject.CurrentObjectsContainer;
import com.zalvevio.api.free.framework.workspace.Workspace;
import com.zalvevio.api.free.framework.workspace.WorkspaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in workspace: it is also its own view and current-container manager. It records the
 * objects asked to be edited and the area splits asked for.
 */
public class StubWorkspace implements Workspace, WorkspaceView, CurrentContainerManager
{
    private final StubNavigator navigator = new StubNavigator();
    private final List<ClcObject[]> edited = new ArrayList<ClcObject[]>();
    private final List<AreaSplitType> splits = new ArrayList<AreaSplitType>();
    private StubEditorArea editorArea;
    private CurrentObjectsContainer currentContainer;

    public List<ClcObject[]> getEditedObjects()
    {
        return edited;
    }

    public List<AreaSplitType> getSplits()
    {
        return splits;
    }

    public void setCurrentContainer(CurrentObjectsContainer container)
    {
        currentContainer = container;
    }

    public StubWorkspace getWorkspaceView()
    {
        return this;
    }

    public StubWorkspace getCurrentContainerManager()
    {
        return this;
    }

    /**
     * Records the objects and returns the editor already showing the first one, if any.
     */
    public Editor edit(ClcObject[] objects)
    {
        edited.add(objects);
        return objects.length == 0 ? null : getEditorArea().getEditorForObject(objects[0]);
    }

    public void splitCurrentArea(Editor editor, AreaSplitType type)
    {
        splits.add(type);
    }

    public StubNavigator getCurrentNavigator()
    {
        return navigator;
    }

    /**
     * Creates the editor area on first use (it needs the shared workbench manager).
     */
    public StubEditorArea getEditorArea()
    {
        if (editorArea == null)
            editorArea = new StubEditorArea();
        return editorArea;
    }

    public CurrentObjectsContainer getCurrentContainer()
    {
        return currentContainer;
    }
}
