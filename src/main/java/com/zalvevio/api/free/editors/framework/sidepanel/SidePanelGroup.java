package com.zalvevio.api.free.editors.framework.sidepanel;

/**
 * A group of the side-panel views of one editor.
 * 
 * @see SidePanelView#setSidePanelGroup(SidePanelGroup)
 */
public abstract class SidePanelGroup {

    /**
     * Builds the group of actions that apply saved settings to the views of this group.
     * The side-panel toolbar calls it just before it shows the popup of an action group.
     */
    public abstract void buildApplyGroup();
}
