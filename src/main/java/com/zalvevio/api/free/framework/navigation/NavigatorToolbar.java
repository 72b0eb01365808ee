/*
 * Builds a single-row toolbar panel in which every add method places its component in the next
 * grid column. It does this by sharing one GridBagConstraints whose gridx advances after each add.
 * Actions become NavigatorToolbarButtons, which are tracked so cleanup can detach their enable
 * listeners. Action groups become labels that open the group's popup when clicked and register a
 * notifier with the group to refresh their icon and tooltip. cleanup undoes these registrations
 * and empties both tracking lists, but leaves the components in the panel.
 */
package com.zalvevio.api.free.framework.navigation;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.focus.ClcFocusLabel;
import com.zalvevio.api.free.gui.focus.ClcFocusPanel;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

/**
 * Toolbar in Navigator on top of the nodetree
 *
 */
public class NavigatorToolbar extends ClcFocusPanel implements Cleanupable {

	private static final long serialVersionUID = -8765522365497653471L;
	
	/**
	 * Shared by all add methods: gridx is the column the next component goes into, and any other
	 * field changed for one component must be reset afterwards, as addFiller does.
	 */
	private GridBagConstraints constraints;
	
	private List navButtons = new ArrayList();

	/**
	 * Each entry is a two-element list holding the ActionGroup and then the Runnable registered on
	 * it, and cleanup relies on that order when casting.
	 */
	private List iconNotifiers = new ArrayList();
	
	public NavigatorToolbar() {
		this.setLayout(new GridBagLayout());
		
		// Row 0, starting at column 0, with no weight and no fill, anchored west with 2-pixel
		// vertical and 3-pixel horizontal insets, so items keep their natural size and pack to the
		// left.
		constraints = new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(2,3,2,3),0,0);
	}
	
	/**
	 * Add an action to the toolbar 
	 */
	public JComponent addAction(ClcAction action) {
		NavigatorToolbarButton button = new NavigatorToolbarButton(action);
		navButtons.add(button);
		this.add(button,constraints);
		constraints.gridx++;
		return button;
	}
	
	public void cleanup() {
		// navButtons only ever receives NavigatorToolbarButtons from addAction, so the Cleanupable
		// cast holds.
		for (Iterator iter = navButtons.iterator(); iter.hasNext();) {
			Cleanupable element = (Cleanupable) iter.next();
			element.cleanup();
		}
		for (Iterator iter = iconNotifiers.iterator(); iter.hasNext();) {
			List iconAction = (List) iter.next();
			((ActionGroup)iconAction.get(0)).removeIconNotifier((Runnable) iconAction.get(1));
			
		}
		navButtons.clear();
		iconNotifiers.clear();
	}
	
	/** 
	 * Add a component to the toolbar 
	 */
	public void addComponent(JComponent c) {
		this.add(c,constraints);
		constraints.gridx++;
	}
	
	/** 
	 * Add an Action Group to the toolbar 
	 */
	public void addActionGroup(ActionGroup group) {
		final ClcFocusLabel label = new ClcFocusLabel();
		final ActionGroup finalGroup = group;
		label.setToolTipText(group.getName());
		label.setIcon(group.getIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));
		label.setToolTipText(finalGroup.getToolTip());
		label.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// The popup opens at the click point relative to the label, and the icon then
					// goes back to the normal variant.
					finalGroup.getPopup().show(label,e.getX(),e.getY());
					label.setIcon(finalGroup.getIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));
				}
				public void mouseEntered(MouseEvent e) {
					label.setIcon(finalGroup.getIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.HOT));
				}
				public void mouseExited(MouseEvent e) {
					label.setIcon(finalGroup.getIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));
				}
			}
		);
		this.add(label,constraints);
		
		// Run by the group when it notifies, re-deriving the 16-pixel normal icon and the tooltip;
		// it is kept in iconNotifiers so cleanup can remove the same instance.
		Runnable r = new Runnable() {
			public void run() {
				label.setIcon(finalGroup.getIcon().deriveIconVariant(ClcIconSize.size16,ClcIconType.NORMAL));
				label.setToolTipText(finalGroup.getToolTip());
			}
		};
		group.addIconNotifier(r);
		
		List list = new ArrayList();
		list.add(group);
		list.add(r);
		iconNotifiers.add(list);
		
		constraints.gridx++;
	}
	
	/**
	 * Add a filler between icons.
	 */
	public void addFiller() {
		ClcFocusLabel label = new ClcFocusLabel();
		// Weight 1.0 with horizontal fill makes this empty label absorb the spare width, pushing
		// later components to the right. The values are reset afterwards so those components keep
		// their natural size.
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		this.add(label,constraints);
		constraints.gridx++;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
	}
}
