/*
 * Swing panel that stacks titled component groups in one GridBagLayout column. Normal groups take
 * rows counting up from 100 and groups added above take rows counting down from 99, so
 * above-groups sit before the normal ones, each newer one higher than the last. Each group wraps
 * its component in an inner panel with a filler row, and a map from component to that wrapper lets
 * setVisible hide or show the whole group.
 */
package com.zalvevio.api.free.wizard.dynamic;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ClcWizardStepLayout extends JPanel {
    private static final long serialVersionUID = 7121449842181095958L;

    /**
     * Next row for addComponentGroupAbove after it decrements, so the first above-group lands on
     * row 99.
     */
    int minGridy = 100;

    /**
     * Next row for addComponentGroup and addSingleComponent, counting up from 100.
     */
    int gridy = 100;

    /**
     * Maps each grouped component to its wrapper panel; adding the same component again overwrites
     * the entry, so setVisible reaches only the newest wrapper.
     */
    private HashMap<JComponent, JPanel> map = new HashMap<JComponent, JPanel>();

    public ClcWizardStepLayout() {
        setLayout(new GridBagLayout());
    }

    public void addComponentGroup(String text, JComponent component,
            int fillType) {
        boolean hor = fillType == GridBagConstraints.HORIZONTAL
                || fillType == GridBagConstraints.BOTH;
        boolean ver = fillType == GridBagConstraints.VERTICAL
                || fillType == GridBagConstraints.BOTH;

        // Example: VERTICAL gives weightx 0 and weighty 1, so the component stretches only
        // downward and its outer row, filled BOTH, takes spare height.
        double weightx = hor ? 1.0 : 0;
        double weighty = ver ? 1.0 : 0;

        JPanel componentPanel = new JPanel();
        componentPanel.setLayout(new GridBagLayout());
        componentPanel.add(component, new GridBagConstraints(0, 0, 1, 1,
                weightx, weighty, GridBagConstraints.WEST, fillType,
                new Insets(1, 2, 0, 2), 0, 0));
        // Filler row with weightx 1 absorbs spare width so an unstretched component stays at the
        // west edge.
        componentPanel.add(new JPanel(), new GridBagConstraints(0, 1, 1, 1, 1,
                0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 2, 0, 2), 0, 0));

        // Untitled groups get an empty titled border and wider side insets, 7 instead of 5; both
        // branches add the wrapper, record it and advance gridy.
        if (text == null || text.equals("")) {
            componentPanel.setBorder(BorderFactory.createTitledBorder(""));
        } else {
            componentPanel.setBorder(BorderFactory.createTitledBorder(text));
            add(componentPanel, new GridBagConstraints(0, gridy, 1, 1, 1.0,
                    weighty, GridBagConstraints.WEST,
                    ver ? GridBagConstraints.BOTH
                            : GridBagConstraints.HORIZONTAL, new Insets(2, 5, 0,
                            5), 0, 0));
            map.put(component, componentPanel);
            gridy++;
            return;
        }

        add(componentPanel, new GridBagConstraints(0, gridy, 1, 1, 1.0,
                weighty, GridBagConstraints.WEST,
                ver ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL,
                new Insets(2, 7, 0, 7), 0, 0));
        map.put(component, componentPanel);
        gridy++;
    }

    public void addComponentGroup(String text, JComponent component) {
        addComponentGroup(text, component, GridBagConstraints.NONE);
    }

    public void addComponentGroupAbove(String text, JComponent component,
            int fillType) {
        minGridy--;
        JPanel componentPanel = new JPanel();
        componentPanel.setLayout(new GridBagLayout());
        // Above-groups ignore fill weights, get weight 0 and an outer row with weighty 0, so they
        // never take spare height.
        componentPanel.add(component, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                GridBagConstraints.WEST, fillType, new Insets(2, 2, 2, 2),
                0, 0));
        componentPanel.add(new JPanel(), new GridBagConstraints(0, 1, 1, 1, 1,
                0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(2, 2, 2, 2), 0, 0));

        if (text == null || text.equals("")) {
            componentPanel.setBorder(BorderFactory.createTitledBorder(""));
            add(componentPanel, new GridBagConstraints(0, minGridy, 1, 1, 1.0,
                    0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 7, 5, 7), 0, 0));
        } else {
            componentPanel.setBorder(BorderFactory.createTitledBorder(text));
            add(componentPanel, new GridBagConstraints(0, minGridy, 1, 1, 1.0,
                    0, GridBagConstraints.WEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
        }

        map.put(component, componentPanel);

    }

    public void addComponentGroupAbove(String text, JComponent component) {
        addComponentGroupAbove(text, component, GridBagConstraints.NONE);
    }

    /**
     * Not recorded in the map, so setVisible leaves single components alone.
     */
    public void addSingleComponent(JComponent component) {
        add(component, new GridBagConstraints(0, gridy++, 1, 1, 1.0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 8, 5, 8), 0, 0));
    }

    public void setVisible(JComponent component, boolean visible) {
        JPanel panel = map.get(component);
        if (panel == null) {
            return;
        }
        panel.setVisible(visible);
    }
}
