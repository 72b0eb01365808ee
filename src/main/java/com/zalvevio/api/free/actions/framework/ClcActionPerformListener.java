package com.zalvevio.api.free.actions.framework;

import java.awt.event.ActionEvent;

/**
 * Listener told each time a {@link ClcAction} is performed.
 */
public interface ClcActionPerformListener
{
    /**
     * Called when the action is performed, before it executes.
     */
    void clcActionPerformed(ClcAction action, ActionEvent event);
}
