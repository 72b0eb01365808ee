package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;

/**
 * Listens to changes of a SidePanelModel.
 */
public interface SidePanelListener {

    /**
     * Called when the model changes.
     * @param model The model that changed
     * @param type The kind of change
     */
    void modelChanged(SidePanelModel model, SidePanelEvent type);
}
