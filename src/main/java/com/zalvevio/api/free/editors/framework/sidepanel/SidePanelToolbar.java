/*
 * Lays out a single row of small clickable labels in a GridBagLayout, placing each added action,
 * action group or filler in the next column. The column is tracked by one shared constraints
 * object whose gridx is incremented after every add. Group labels switch to a hot icon on hover.
 * On click, a group label asks the side panel group to build its apply group, then shows the
 * group's popup at the click point. A filler column absorbs the spare width, so items added after
 * it sit at the far end.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.focus.ClcFocusLabel;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SidePanelToolbar extends JPanel {

	private static final long serialVersionUID = -3486695219262841370L;
	
	private SidePanelGroup sidePanelGroup;
	private GridBagConstraints constraints;

	public SidePanelToolbar(SidePanelGroup sidePanelGroup) {
		this.sidePanelGroup = sidePanelGroup;
		setLayout(new GridBagLayout());
		// Column 0, anchored west with no fill and zero weights, so each label keeps its preferred
		// size; the 1-pixel insets leave no right gap between neighbours.
		constraints = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1,1,1,0), 0, 0);
		
	}

	public JComponent addAction(ClcAction action) {
		final ClcFocusLabel actionButton = new MiniToolbarButton(action);
		actionButton.setName(action.getClassKey());
		add(actionButton, constraints);
		// Reusing the same constraints object is fine because GridBagLayout stores its own copy on
		// add; only gridx moves on.
		constraints.gridx++;
		return actionButton;
	}
	

	public void addActionGroup(final ActionGroup group) {
		final ClcFocusLabel groupButton = new ClcFocusLabel();
		groupButton.setName(group.getClassKey());
		groupButton.setToolTipText(group.getName());
		groupButton.setIcon(group.getIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.NORMAL));
		groupButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// buildApplyGroup runs before the popup appears, so the popup shows the group as
				// just rebuilt.
				sidePanelGroup.buildApplyGroup();
				group.getPopup().show(groupButton, e.getX(), e.getY());
				groupButton.setIcon(group.getIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.NORMAL));
			}
			@Override
			public void mouseEntered(MouseEvent e) {
				groupButton.setIcon(group.getIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.HOT));
			}
			
			@Override
			public void mouseExited(MouseEvent e) {
				groupButton.setIcon(group.getIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.NORMAL));
			}
		});
		add(groupButton, constraints);
		constraints.gridx++;
	}

	public void addFiller() {
		final ClcFocusLabel fillerLabel = new ClcFocusLabel();
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		add(fillerLabel, constraints);
		constraints.gridx++;
		// Weight and fill are reset so that only the filler stretches and later buttons keep their
		// preferred size.
		constraints.weightx = 0;
		constraints.fill = GridBagConstraints.NONE;
	}


}
