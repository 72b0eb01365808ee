/*
 * Exposes a workspace view's editor area through one getter.
 */
package com.zalvevio.api.free.framework.workspace;

import com.zalvevio.api.free.editors.framework.EditorArea;

/**
 * The view of a workspace.
 */
public interface WorkspaceView {
    EditorArea getEditorArea();
}
