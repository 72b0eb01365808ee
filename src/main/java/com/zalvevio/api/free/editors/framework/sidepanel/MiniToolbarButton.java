/*
 * Builds a label that acts as a button for a side-panel action. It takes the action's tool tip and
 * size16 normal icon variant once, mirrors the action's enabled state through a listener, and runs
 * the action on mouse clicks.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.focus.ClcFocusLabel;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A small button of a side-panel toolbar: shows its action's icon and tool tip, runs the
 * action when clicked and follows the action's enabled state.
 * 
 * @see SidePanelToolbar#addAction(ClcAction)
 */
public class MiniToolbarButton extends ClcFocusLabel {

    private static final long serialVersionUID = 1L;

    public MiniToolbarButton(final ClcAction action) {
        setToolTipText(action.getToolTip());
        setIcon(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.NORMAL));
        // Copies the current state before the listener is added, so the label starts out matching
        // the action.
        setEnabled(action.isEnabled());
        action.addEnableListner(new ClcAction.EnableListener() {
            @Override
            public void enabled(boolean isEnabled) {
                setEnabled(isEnabled);
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Checks the action itself rather than the label before running it, so a click
                // never runs a disabled action.
                if (action.isEnabled()) {
                    // The event names this button as its source and carries no command string.
                    action.actionPerformed(new ActionEvent(MiniToolbarButton.this, ActionEvent.ACTION_PERFORMED, null));
                }
            }
        });
    }
}
