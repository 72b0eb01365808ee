/*
 * Builds a clickable panel that shows an icon, and optionally a text label beneath it, in a
 * one-column grid. One mouse listener is shared by the panel and its labels. Entering or leaving
 * moves the renderer between the hot and original states unless it is in the selected state. A
 * press only reports the tab to each registered TabListener. Selection changes arrive through
 * setSelected, which keeps the selected flag and the renderer state in step.
 */
package com.zalvevio.api.free.gui.components.tabs;

import com.zalvevio.api.free.gui.ClcComponentRenderer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;

public final class VerticalTab extends JPanel {

    private static final long serialVersionUID = 258644524433677112L;

    private static final String actionKey = "".intern();

    private boolean selected = false;
    private JComponent component;
    private List<TabListener> listeners = new ArrayList<TabListener>();

    /**
     * Holds the tab's visual state: the mouse listener and setSelected change it, and
     * paintComponent draws with it.
     */
    private ClcComponentRenderer renderer = new ClcComponentRenderer(this, ClcComponentRenderer.VERTICAL, 10);

    public VerticalTab(JComponent component, Icon icon, String tooltipTitle) {
        this(component, icon, tooltipTitle, false, 0);
    }
    
    public VerticalTab(JComponent component, Icon icon, String tooltipTitle, boolean showText, int horizontalPadding) {
        this.setLayout(new GridBagLayout());
        // The icon goes in row 0 and the optional text in row 1, because gridy is incremented
        // after the icon is added; horizontalPadding becomes the left and right insets only.
        GridBagConstraints cons = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, horizontalPadding, 0, horizontalPadding), 0, 0);
        
        this.setBorder(new TabBorder());
        
        final JLabel icLabel = new JLabel(icon);
        
        //MouseListener that listens for mouse entries, exits and presses
        MouseAdapter mouseListener = new MouseAdapter() {
            private static final String actionKey = "".intern();

            @Override
            public void mouseEntered(MouseEvent e) {
                // Runs the action mapped under actionKey in the label's ActionMap, with the label
                // as the source; if no action is mapped, nothing is run.
                Action action = icLabel.getActionMap().get(actionKey);
                if (action != null) {
                    action.actionPerformed(new ActionEvent(icLabel, ActionEvent.ACTION_PERFORMED, actionKey));
                }
                
                // A selected tab keeps its selected state while hovered, so the hot state is
                // skipped.
                if (renderer.getCurrentState() == ClcComponentRenderer.SELECTEDSTATE) {
                    return;
                }

                renderer.setCurrentState(ClcComponentRenderer.HOT_STATE);
            }

            @Override
            public void mouseExited(MouseEvent me) {
                super.mouseExited(me);
                
                if (renderer.getCurrentState() == ClcComponentRenderer.SELECTEDSTATE) {
                    return;
                }
                
                renderer.setCurrentState(ClcComponentRenderer.ORIGINAL_STATE);
            }

            @Override
            public void mousePressed(MouseEvent me) {
                // Fires on every press, even on an already selected tab, and always reports this
                // tab whichever component was pressed.
                notifyListeners(VerticalTab.this);
            }

        };

        //add mouse listener to this (tab) and to the icon label
        this.addMouseListener(mouseListener);
        icLabel.addMouseListener(mouseListener);
        
        // The tooltip is set on both the panel and the icon label, since the label receives its
        // own mouse events over the icon.
        if (!showText) {
            //if not show text, the tooltip is displayed over the graphic itself
            this.setToolTipText(tooltipTitle);
            icLabel.setToolTipText(tooltipTitle);
            registerComponent(icLabel);
        }
        
        //add icon label to the panel
        add(icLabel, cons);
        cons.gridy++;
        
        if (showText) {
            JLabel textLabel = new JLabel(tooltipTitle);
            add(textLabel, cons);
            // The text label shares the listener, so hovering over or pressing the text behaves
            // like doing so on the rest of the tab.
            textLabel.addMouseListener(mouseListener);
        }
        
        //prepare the tab size
        Dimension size = icLabel.getPreferredSize();
        // Adds 24 pixels to the icon label's preferred height; a label preferring 16x16 becomes
        // 16x40, which makes the tab taller than its icon.
        size.setSize(size.getWidth(), size.getHeight() + 24.0);
        icLabel.setPreferredSize(size);
        
        //set component for this tab
        this.component = component;

    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        
        // The renderer runs after the default painting, so its drawing lies on top of the
        // background.
        renderer.render(g);
    }

    /**
     * Draws only the top, left and bottom edges; no right edge is drawn, although the insets
     * reserve 2 pixels on every side.
     */
    private class TabBorder implements Border {

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            g.drawLine(x, y, x + width, y); //top
            g.drawLine(x, y, x, y + height); //left
            // Drawn at height - 1 so the bottom line falls inside the component's bounds.
            g.drawLine(x, y + height - 1, x + width, y + height - 1); //bottom
        }

        @Override
        public Insets getBorderInsets(Component c) {
            return new Insets(2, 2, 2, 2);
        }

        @Override
        public boolean isBorderOpaque() {
            return true;
        }

    }
    
    boolean isSelected() {
        return selected;
    }
    
    void addTabListener(TabListener listener) {
        this.listeners.add(listener);
    }
    
    void notifyListeners(VerticalTab tab) {
        for (TabListener l : listeners) {
            l.tabSelected(tab);
        }
    }

    /**
     * Deselecting resets the renderer to the original state even while the mouse is still over the
     * tab.
     */
    void setSelected(boolean selected) {
        if (!selected) {
            renderer.setCurrentState(ClcComponentRenderer.ORIGINAL_STATE);
        }
        else {
            renderer.setCurrentState(ClcComponentRenderer.SELECTEDSTATE); 
        }
        this.selected = selected;
    }

    JComponent getComponent() {
        return component;
    }
    
    /**
     * When the input map has no keys, a temporary backslash binding under actionKey is added
     * before ToolTipManager registration and removed afterwards; an input map that already has
     * bindings is left unchanged.
     */
    private void registerComponent(JComponent button) {
        boolean needAction = true;
        
        InputMap inputMap = button.getInputMap();
        KeyStroke[] keys = inputMap.keys();
        if (keys != null && keys.length != 0) {
            needAction = false;
        }
        
        //a temporary key binding is needed while registering with the tooltip manager
        if (needAction) {
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SLASH, 0), actionKey);
        }

        ToolTipManager.sharedInstance().registerComponent(button);
        if (needAction) {
            inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SLASH, 0));
        }
    }
    
    /**
     * Notified by notifyListeners on each mouse press, in the order the listeners were added.
     */
    interface TabListener {
        void tabSelected(VerticalTab tab);
    }

}
