/*
 * Gives access to the current workspace through one getter.
 */
package com.zalvevio.api.free.framework.workspace;

/**
 * Manages the workspaces, implemented by the hosting application.
 */
public interface WorkspaceManager {
    Workspace getCurrentWorkspace();
}
