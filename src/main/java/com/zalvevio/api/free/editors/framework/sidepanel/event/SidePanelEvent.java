package com.zalvevio.api.free.editors.framework.sidepanel.event;

/**
 * The kind of change a side-panel model tells its listeners about.
 */
public enum SidePanelEvent {
    /** The model was expanded or collapsed. */
    EXPANSION,
    /** Something else in the model changed, or a new listener asks for the whole model. */
    CHANGE
}
