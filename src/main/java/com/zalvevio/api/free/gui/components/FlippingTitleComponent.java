package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.icon.IconLoader;
import com.zalvevio.api.free.gui.focus.ClcFocusLabel;
import com.zalvevio.api.free.gui.focus.ClcFocusPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * A panel with a clickable title that shows or hides a component.
 */
public class FlippingTitleComponent extends JPanel {

    private static final long serialVersionUID = 8020732598832928935L;

    /** The open icon */
    public final static Icon OPENED_ICON;

    /** The closed icon */
    public final static Icon CLOSED_ICON;

    /** The property sent when toggling */
    public final static String OPEN_PROPERTY;

    private boolean isOpen = true;
    private final JLabel iconLabel;
    private JComponent component;
    private final JLabel titleLabel;
    private final JPanel titlePanel;
    private GridBagConstraints constraints;

    /**
     * Just calls
     * {@link #FlippingTitleComponent(String, JComponent, int, boolean)} with
     * hasSpacer = false.
     * @param title
     * @param component
     * @param indent
     */
    public FlippingTitleComponent(String title, JComponent component, int indent) {
        this(title, component, indent, false);
    }

    private FlippingTitleComponent(String title, JComponent component, int indent,
            boolean hasSpacer) {
        this(title, component, indent, hasSpacer, true);
    }

    /**
     * Create a flipping title component.
     * 
     * @param title
     * @param component
     * @param indent
     * @param hasSpacer
     * @param clickOnTitle
     */
    public FlippingTitleComponent(String title, JComponent component, int indent,
            boolean hasSpacer, boolean clickOnTitle) {
        setLayout(new GridBagLayout());

        iconLabel = new ClcFocusLabel();
        iconLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (!isEnabled() || e.isPopupTrigger())
                    return;
                toggle();
            }
        });

        titleLabel = new ClcFocusLabel(title);
        titlePanel = new ClcFocusPanel();
        if (clickOnTitle) {
            MouseAdapter toggleListener = new MouseAdapter() {
                @Override
                public void mousePressed(MouseEvent e) {
                    if (!isEnabled() || e.getClickCount() <= 0 || e.isPopupTrigger())
                        return;
                    toggle();
                }
            };
            titleLabel.addMouseListener(toggleListener);
            titlePanel.addMouseListener(toggleListener);
        }
        titlePanel.setLayout(new GridBagLayout());
        constraints = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0);
        titlePanel.add(iconLabel, constraints);
        constraints.gridx++;
        titlePanel.add(titleLabel, constraints);
        constraints.gridx++;
        add(titlePanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        this.component = component;
        int fill = GridBagConstraints.NONE;
        if (component instanceof JTextComponent || fillHorizontal()) {
            fill = GridBagConstraints.HORIZONTAL;
        }
        add(this.component, new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.WEST,
                fill, new Insets(0, indent, 0, 0), 0, 0));

        if (hasSpacer) {
            add(new JLabel(), new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }

        update();
    }

    protected boolean fillHorizontal() {
        return false;
    }

    /**
     * Set whether this component, its title parts and the inner component
     * are focusable.
     * 
     * @param focusable
     *            Value indicating if the components should be focusable
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        titlePanel.setFocusable(focusable);
        titleLabel.setFocusable(focusable);
        iconLabel.setFocusable(focusable);
        JComponent innerComponent = component;
        if (innerComponent == null) {
            return;
        }
        innerComponent.setFocusable(focusable);
    }


    /**
     * Set the tooltip for the title of this component.
     * 
     * @param title
     *            The tooltip for the title of this component
     */
    public void setToolTip(String title) {
        titleLabel.setToolTipText(title);
    }

    /**
     * Add an additional component to the title row.
     * 
     * @param component
     *            The component to add
     */
    public void addTitleComponent(JComponent component) {
        titlePanel.add(component, constraints);
        constraints.gridx++;
    }

    /**
     * Set the title font.
     * 
     * @param font
     *            The new font
     */
    public void setLFont(Font font) {
        titleLabel.setFont(font);
    }

    /**
     * Get the title font.
     * 
     * @return The font of this component's title
     */
    public Font getLFont() {
        return titleLabel.getFont();
    }

    /**
     * Get the label used for the title.
     * 
     * @return The label used for the title
     */
    public JLabel getTitleLabel() {
        return titleLabel;
    }

    /**
     * Get the component who's visibility is toggled.
     * 
     * @return The component who's visibility is toggled
     */
    public JComponent getComponent() {
        return component;
    }

    /**
     * Get the label used for the icon.
     * 
     * @return The label used for the icon
     */
    public JLabel getIconLabel() {
        return iconLabel;
    }

    /**
     * Set the title font to bold style.
     */
    public void setBold() {
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
    }

    /**
     * Toggle the status.
     */
    public void toggle() {
        setOpen(!isOpen);
        update();
    }

    /**
     * Set the open/closed status.
     * 
     * @param status
     *            The new status
     */
    public void setOpen(boolean status) {
        if (status == isOpen)
            return;
        isOpen = status;
        update();
        firePropertyChange(OPEN_PROPERTY, !status, status);
    }

    private void update() {
        iconLabel.setIcon(isOpen ? OPENED_ICON : CLOSED_ICON);
        iconLabel.setEnabled(isEnabled());
        component.setVisible(isOpen);
        titleLabel.setEnabled(isEnabled());

        revalidate();
        repaint();
    }

    /**
     * Get the current open/closed status.
     * 
     * @return The open/closed status
     */
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        update();
    }

    /**
     * XORs each character with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 100;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    
    static {
        OPEN_PROPERTY = decode("");
        OPENED_ICON = IconLoader.loadIcon(decode(""));
        CLOSED_ICON = IconLoader.loadIcon(decode(""));
    }
}
