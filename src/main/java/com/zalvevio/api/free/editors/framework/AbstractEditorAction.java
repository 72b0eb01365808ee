package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.actions.framework.DefaultClcAction;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/**
 * Editor actions that must have an editor context use this as a way to automatically be injected an editor context
 */
public abstract class AbstractEditorAction extends DefaultClcAction implements Cleanupable {

	private static final long serialVersionUID = 1L;

	final private EditorContextFactory contextFactory;
	
	/**
	 * Context set during init. Use this at runtime to find settings, listen to editor changes etc.
	 */
	protected EditorContext context;

	protected AbstractEditorAction() {
		this(EditorContextFactory.WORKBENCH);
	}

	protected AbstractEditorAction(EditorContextFactory factory) {
		contextFactory = factory;
		
	}

	public final void init(WorkbenchManager man) {
		super.init(man);
		context = contextFactory.createContext(man, null);
		initInner(context);
	}
	
	/**
	 * Override to make initialization to this action after the context is set
     * @param ec
     */
	protected void initInner(EditorContext ec) {
		//By default do nothing...
	}
}
