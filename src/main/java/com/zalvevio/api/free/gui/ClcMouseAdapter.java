/*
 * Subclasses supply only handlePopup; every other mouse event falls through to MouseAdapter's
 * empty methods unless a subclass overrides it too.
 */
package com.zalvevio.api.free.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A mouse adapter that hands the platform's popup trigger, on press or on release
 * as the platform has it, to {@link #handlePopup(MouseEvent)}.
 */
public abstract class ClcMouseAdapter extends MouseAdapter {

    @Override
    public void mousePressed(MouseEvent e) {
        // Both press and release are checked because platforms differ in which of the two carries
        // the trigger.
        if (e.isPopupTrigger()) {
            handlePopup(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            handlePopup(e);
        }
    }

    /**
     * Called when the event asks for a popup menu.
     *
     * @param e the popup trigger
     */
    protected abstract void handlePopup(MouseEvent e);
}
