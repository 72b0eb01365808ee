package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.focus.ClcFocusLabel;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;

/**
 * A small button of a side-panel toolbar: shows its action's icon and tool tip, runs the
 * action when clicked and follows the action's enabled state.
 * 
 * @see SidePanelToolbar#addAction(ClcAction)
 */
public class MiniToolbarButton extends ClcFocusLabel {

    private static final long serialVersionUID = 1L;

    private final ClcAction action;

    public MiniToolbarButton(final ClcAction action) {
        this.action = action;
        setToolTipText(action.getToolTip());
        setIcon(variant(ClcIconType.NORMAL));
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
                if (action.isEnabled()) {
                    action.actionPerformed(new ActionEvent(MiniToolbarButton.this, ActionEvent.ACTION_PERFORMED, null));
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                if (action.isEnabled()) {
                    setIcon(variant(ClcIconType.HOT));
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                setIcon(variant(ClcIconType.NORMAL));
            }
        });
    }

    private Icon variant(ClcIconType type) {
        return action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16, type);
    }

    @Override
    public Icon getDisabledIcon() {
        return variant(ClcIconType.DISABLED);
    }
}
