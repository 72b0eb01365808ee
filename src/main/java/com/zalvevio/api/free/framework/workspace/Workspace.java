/*
 * Declares what a workspace gives its callers: its view, through which the editor area is reached,
 * and its current-container manager and navigator. It also offers opening an editor on objects and
 * placing an editor in a split of the current area.
 */
package com.zalvevio.api.free.framework.workspace;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.editors.framework.AreaSplitType;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.framework.currentobject.CurrentContainerManager;
import com.zalvevio.api.free.framework.navigation.Navigator;

/**
 * A workspace: its view with the editor area, its current objects and its navigator.
 */
public interface Workspace {
    WorkspaceView getWorkspaceView();

    CurrentContainerManager getCurrentContainerManager();

    /**
     * Opens an editor on the given objects.
     */
    Editor edit(ClcObject[] objects);

    /**
     * Splits the current editor area and shows the editor in the new part.
     */
    void splitCurrentArea(Editor editor, AreaSplitType type);

    Navigator getCurrentNavigator();
}
