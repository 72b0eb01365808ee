/*
 * Shows an action's size16 normal icon variant and its tool tip in a label, and runs the action
 * when the label is clicked.
 */
package com.zalvevio.api.free.actions.framework.toolbar;

import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/**
 * A label showing the icon of an action; a click on it runs the action.
 */
public class ActionIconLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public ActionIconLabel(final ClcAction action) {
        super(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.NORMAL));
        setToolTipText(action.getToolTip());
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Clicks are ignored while the action is disabled, and the event passed on names
                // the label as its source.
                if(action.isEnabled()) {
                    action.actionPerformed(new ActionEvent(ActionIconLabel.this, 0, ""));
                }
            }
        });
    }
}
