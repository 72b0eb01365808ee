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

/**
 * Stand-in workspace: it is also its own view and current-container manager.
 */
public class StubWorkspace implements Workspace, WorkspaceView, CurrentContainerManager
{
    private final StubNavigator navigator = new StubNavigator();
    private StubEditorArea editorArea;
    private CurrentObjectsContainer currentContainer;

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
     * Returns the editor already showing the first object, if any.
     */
    public Editor edit(ClcObject[] objects)
    {
        return objects.length == 0 ? null : getEditorArea().getEditorForObject(objects[0]);
    }

    /**
     * Splits the editor area and sends the editor into the new part, when the area shows it.
     */
    public void splitCurrentArea(Editor editor, AreaSplitType type)
    {
        if (getEditorArea().setCurrentEditor(editor))
            getEditorArea().splitArea(type, true);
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
