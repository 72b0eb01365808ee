/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.framework.workspace.WorkspaceManager;

/**
 * Stand-in workspace manager: one workspace.
 */
public class StubWorkspaceManager implements WorkspaceManager
{
    private final StubWorkspace workspace = new StubWorkspace();

    public StubWorkspace getCurrentWorkspace()
    {
        return workspace;
    }
}
