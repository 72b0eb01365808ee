/*
 * Shows an action's icon above its toolbar description and keeps the icon, enabled state and
 * tooltip in step with that action. A ClcComponentRenderer paints the background for the current
 * state (original, hot, pressed or selected). One mouse adapter on the panel and on both labels
 * moves the renderer between these states and fires the action on release. Listeners registered
 * with the action stay attached until cleanup removes them. Mode actions skip the hot and pressed
 * looks; their selected look is driven from outside through setSelectedMode.
 */
package com.zalvevio.api.free.actions.framework.toolbar;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.actions.framework.ActionModeComponent;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.actions.framework.ClcModeAction;
import com.zalvevio.api.free.gui.ClcComponentRenderer;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public final class ToolbarButton extends JPanel implements ActionModeComponent, Cleanupable {

	private static final long serialVersionUID = 5226498542796765894L;
	
    private JLabel iconLabel, titleLabel;
    private ClcIconSize size;
    private ClcIconType type = ClcIconType.NORMAL;
    private ClcIcon iconDefault;
    
    private ClcAction action;
    private ClcAction.IconListener iconListener;
    private ClcAction.EnableListener enableListener;
    Timer timer;
    ClcComponentRenderer renderer;
    private boolean selected = false;
    
	/**
	 * Picks a white title for the selected state and black for any other, then paints
	 * synchronously rather than queuing a repaint, so the change shows at once even inside a mouse
	 * handler or timer tick.
	 */
	final void updateAppearance() {
		if(renderer.getCurrentState() == ClcComponentRenderer.SELECTEDSTATE) {
			titleLabel.setForeground(Color.white);
		} else {
			titleLabel.setForeground(Color.black);
		}

		this.paintImmediately(new Rectangle(getSize()));
	}

	public boolean getSelectedMode() {
		return selected;
	}
	
	/**
	 * Both branches set the renderer state before refreshing and storing the flag; false always
	 * returns to the original state, dropping any hot or pressed look.
	 */
	public void setSelectedMode(boolean mode) {
		if(!mode) {
			renderer.setCurrentState(ClcComponentRenderer.ORIGINAL_STATE);
			updateAppearance();
			this.selected = mode;
			return;
		}
		renderer.setCurrentState(ClcComponentRenderer.SELECTEDSTATE);
		updateAppearance();
		selected = true;
	}
	
    /**
     * Needs iconDefault to be set already. The label's preferred size pads the icon by 4 px on
     * each side, so a 24x24 icon gives 32x32.
     */
    public void setSize(ClcIconSize size) {
        this.size = size;
        Icon icon = iconDefault.deriveIconVariant(size, type);
        iconLabel.setIcon(icon);    
        iconLabel.setPreferredSize(new Dimension(icon.getIconWidth() + 8, icon.getIconHeight() + 8));
    }
    
    /**
     * Keeps the current size and leaves the preferred size as it is.
     */
    public void setType(ClcIconType type) {
        this.type = type;
        Icon icon = iconDefault.deriveIconVariant(size, type);
        iconLabel.setIcon(icon);
    }
    
    /**
     * Paints straight away through getGraphics instead of waiting for a repaint.
     */
    private void updateIcon() {
    	iconLabel.setIcon(iconDefault.deriveIconVariant(size, type));
    	Graphics g = this.getGraphics(); // null while the button is not displayable
    	if(g != null) {
    		paintComponent(g);
    		g.dispose();
    	}
    }
    
    public Icon getDisabledIcon() {
        return iconDefault.deriveIconVariant(size, ClcIconType.DISABLED);
    }
    
    /**
     * The labels cover most of the panel, so they carry the same tip.
     */
    @Override
    public void setToolTipText(String tip) {
        super.setToolTipText(tip);
        iconLabel.setToolTipText(tip);
        titleLabel.setToolTipText(tip);
    }

    protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		renderer.render(g);
    }
    
    public ToolbarButton(ClcAction action) {       
    	renderer = new ClcComponentRenderer(this, ClcComponentRenderer.HORIZONTAL, 5);
    	
        // Deferred to a later event-queue turn, so a tooltip the caller sets right after
        // construction is found and kept instead of being replaced by the action's short
        // description.
        SwingUtilities.invokeLater(new Runnable() {
        	public void run() {
        		String oldToolTip = getToolTipText(); // keep a tooltip that was already set
        		boolean hasOldToolTip = (oldToolTip != null && !oldToolTip.equals(""));
        		if(!hasOldToolTip) {
        			setToolTipText((String)action.getValue(Action.SHORT_DESCRIPTION));
        		} else {
        			setToolTipText(oldToolTip);
        		}
        	}
        });  
		this.action = action;
		
		// On each icon change the application icon is fetched again and rederived at the current
		// size and type.
		this.iconListener = new ClcAction.IconListener() {
		 	public void iconChanged() {
		 		iconDefault = action.getApplicationIcon();
		 		updateIcon();
		 	}
		};
		action.addIconListener(this.iconListener);
        
        setLayout(new GridBagLayout());

        // The disabled look is derived from the current size, not from the enabled icon.
        iconLabel = new JLabel() {
			private static final long serialVersionUID = -7188652809978038036L;

			public Icon getDisabledIcon() {
                return iconDefault.deriveIconVariant(size, ClcIconType.DISABLED);
            }
        };
        
        titleLabel = new JLabel(action.getToolbarDescription());
        
        titleLabel.setFont(new JMenuItem("").getFont()); // default menu font from the look and feel
        // Shrinks the menu font to 9 pt.
        titleLabel.setFont(titleLabel.getFont().deriveFont(9.f));

        add(iconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Icon in row 0 and title in row 1; the title gets 4 px side and 2 px bottom insets.
        add(titleLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 4, 2, 4), 0, 0));

        // Must come before setSize, which derives its icon from iconDefault.
        iconDefault = action.getApplicationIcon();
        setSize(ClcIconSize.size24);
        
        iconLabel.setVerticalAlignment(JLabel.CENTER);
        iconLabel.setHorizontalAlignment(JLabel.CENTER);
        
        iconLabel.setHorizontalTextPosition(JLabel.CENTER);
        iconLabel.setVerticalTextPosition(JLabel.CENTER);
        
        // Each of the three components gets this same adapter, so hovering or releasing over a
        // label acts like doing so over the panel.
        MouseAdapter ma = new MouseAdapter() {
        	public void mouseReleased(MouseEvent e) {
        		if(action.isEnabled()) {
        			// The release point is in the source component's coordinates and is tested
        			// with the panel's contains, so a release outside does not fire.
        			if(ToolbarButton.this.contains(e.getPoint())) {
        				renderer.setCurrentState(ClcComponentRenderer.ORIGINAL_STATE);
        				if((!(action instanceof ClcModeAction))) {
        					renderer.setCurrentState(ClcComponentRenderer.PRESSED_STATE);
        					updateAppearance();
        					
        	   				// Holds the pressed look for 500 ms, then reverts once; each release
        	   				// makes a new timer.
        	   				timer = new Timer(500, new ActionListener() {
        						public void actionPerformed(ActionEvent e) {
        		    				renderer.setCurrentState(ClcComponentRenderer.ORIGINAL_STATE);
        							updateAppearance();
        						}
        					});
        					timer.setRepeats(false);
        					timer.start();
        				}
        				
    					// Fired after the visual change, with this button as source, id 0 and an
    					// empty command.
    					action.actionPerformed(new ActionEvent(ToolbarButton.this, 0, ""));
        			}
        		}
        	};
            // Hot state and HOT icon apply only to enabled, non-mode actions.
            public void mouseEntered(MouseEvent e) {
            	
        		if(action.isEnabled()) {

        			if((action instanceof ClcModeAction))return;
        				renderer.setCurrentState(ClcComponentRenderer.HOT_STATE);
            			setType(ClcIconType.HOT);
        			
        			updateAppearance();
        		}
        	}
        	
            // Unlike entering, exiting reverts even when the action is disabled.
            public void mouseExited(MouseEvent e) {
    			if((action instanceof ClcModeAction))return;
            	renderer.setCurrentState(ClcComponentRenderer.ORIGINAL_STATE);
        		setType(ClcIconType.NORMAL);
        		updateAppearance();
            }
        };
        
        iconLabel.addMouseListener(ma);
        titleLabel.addMouseListener(ma);
        addMouseListener(ma);

		// Only greys the labels; calling setEnabled here would write the value back to the action.
		this.enableListener = new ClcAction.EnableListener() {

			public void enabled(boolean enabled) {
				iconLabel.setEnabled(enabled);
				titleLabel.setEnabled(enabled);
			}

		};
		action.addEnableListner(enableListener);

		// Starts the panel in the action's current enabled state.
		setEnabled(action.isEnabled());
        
    }

	/**
	 * If you do not use this component any more, somebody has to signal this Component, on order to avoid references in the Action to
	 * still refer to us. We have added these references in order to be able te remove the IconListener from the ClcAction that we register
	 * to.
	 */
    public void cleanup() {
		// Without this the action keeps references to this button through both listeners.
		action.removeIconListener(iconListener);
		action.removeEnableListener(enableListener);
    }

    public void setTitleVisibility(boolean visible) {
        titleLabel.setVisible(visible);
    }
    
    /**
     * Forwards the value to the action, whose enable listeners then update the labels.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        action.setEnabled(enabled);
    }
    
    public void setIconVisiblity(boolean visible) {
        iconLabel.setVisible(visible);
    }     
    
}
