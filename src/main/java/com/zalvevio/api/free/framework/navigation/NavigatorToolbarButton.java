/*
 * Presents a ClcAction as a clickable 16-pixel icon label showing the normal, hot (hovered) or
 * disabled variant of the action's application icon, and runs the action on mouse release. An
 * enable listener registered on the action swaps between the normal and disabled icons. cleanup
 * must be called to unregister it, which NavigatorToolbar does from its own cleanup.
 */
package com.zalvevio.api.free.framework.navigation;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.focus.ClcFocusLabel;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NavigatorToolbarButton extends ClcFocusLabel implements Cleanupable {
	
	private static final long serialVersionUID = -2742087236894822346L;
	private ClcAction.EnableListener enableListener;
	private ClcAction action;
	
	public NavigatorToolbarButton(final ClcAction action) {
		this.action = action;
		setToolTipText(action.getToolTip());
		setIcon(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));

		// Kept in a field so cleanup can pass the same instance to removeEnableListener.
		enableListener = new ClcAction.EnableListener() {
			public void enabled(boolean enabled) {
				if( enabled) {
					NavigatorToolbarButton.this.setIcon(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));				
				} else {
					NavigatorToolbarButton.this.setIcon(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.DISABLED));					
				}
				NavigatorToolbarButton.this.repaint();
			}
		};
		action.addEnableListner(enableListener);

		addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (!action.isEnabled()) return; // ignore releases while the action is disabled
					// Runs the action directly with a new ActionEvent whose source is this button,
					// then replaces the hot icon with the normal variant.
					action.actionPerformed(new ActionEvent(NavigatorToolbarButton.this,0,""));
					NavigatorToolbarButton.this.setIcon(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));
				}
				public void mouseEntered(MouseEvent e) {
					// Hover changes are skipped while the action is disabled so the disabled icon
					// set by the enable listener stays in place.
					if (!action.isEnabled()) return;
					NavigatorToolbarButton.this.setIcon(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.HOT));
				}
				public void mouseExited(MouseEvent e) {
					if (!action.isEnabled()) return;
					NavigatorToolbarButton.this.setIcon(action.getApplicationIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));
				}
			}
		);

	}
	
	public void cleanup() {
		action.removeEnableListener(enableListener);
	}
}
