/*
 * Menu check box driven by a ClcAction: the Swing action binding supplies its text and behaviour,
 * the action's class key becomes the component name, and the selected mode of ActionModeComponent
 * is simply the check box state. The disabled icon comes from the action's own application icon
 * instead of the look and feel.
 */
package com.zalvevio.api.free.gui;

import com.zalvevio.api.free.actions.framework.ActionModeComponent;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

public final class ClcCheckBoxMenuItem extends JCheckBoxMenuItem implements ActionModeComponent {

    /** The serial version UID */
    private static final long serialVersionUID = 4772784189872799292L;    

    Action action;

    /**
     * Creates the component
     * @param action the action the component should map to.
     */
    public ClcCheckBoxMenuItem(ClcAction action) {
        
        super(action);        
        setName(action.getClassKey());
        this.action = action;
    }

    /**
     * Selected mode and check state are one value, so a change through either is visible through
     * the other.
     */
    public void setSelectedMode(boolean selectedMode) {
        setState(selectedMode);
    }

    public boolean getSelectedMode() {
        return getState();
    }

    @Override
    public Icon getDisabledIcon() {
        // A null or non-ClcAction action fails this test and falls back to the standard disabled
        // icon.
        if (action instanceof ClcAction) {
            return ((ClcAction) action).getApplicationIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.DISABLED);
        }
        else return super.getDisabledIcon();
    }
}
