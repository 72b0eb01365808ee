/*
 * Turns a workbench manager and workspace into an EditorContext; the shared WORKBENCH factory
 * builds a fresh WorkbenchEditorContext from them on each call.
 */
package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.free.framework.workspace.Workspace;
import com.zalvevio.api.free.workbench.WorkbenchManager;

public interface EditorContextFactory {
	
	EditorContext createContext(WorkbenchManager manager, Workspace workspace);
	
	EditorContextFactory WORKBENCH = new EditorContextFactory() {
		public EditorContext createContext(WorkbenchManager manager, Workspace workspace) {
			return new WorkbenchEditorContext(manager, workspace);
		}
	};

}
