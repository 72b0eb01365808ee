/*
 * Adds a column of check boxes to the common save step, placed above the save choices. One box
 * comes first for each modification description, then one for each creation description, each with
 * its tool tip. A click writes the box's state straight to the model at the box's index. updateUI
 * copies both flag arrays back into the boxes after the inherited refresh.
 */
package com.zalvevio.api.free.algorithms.framework;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The save step view of an algorithm that may modify its input and may create objects: one check box per
 * modification and one per object to create, above the save choices.
 */
class AddFeaturesAlgorithmSaveWizardStepView extends AlgorithmSaveWizardStepView {

    private final AddFeaturesAlgorithmSaveWizardStepModel model;

    private final JCheckBox[] modifyBoxes;

    private final JCheckBox[] createBoxes;

    AddFeaturesAlgorithmSaveWizardStepView(AddFeaturesAlgorithmSaveWizardStepModel model) {
        super(model);
        this.model = model;

        JPanel choices = new JPanel(new GridLayout(0, 1));
        modifyBoxes = addBoxes(choices, model.getModificationDescriptions(),
                model.getModificationDescriptionsToolTipText(), true);
        createBoxes = addBoxes(choices, model.getCreationDescriptions(),
                model.getCreationDescriptionsToolTipText(), false);
        panel.addComponentGroupAbove("", choices);
    }

    private JCheckBox[] addBoxes(JPanel choices, String[] descriptions, String[] toolTips, final boolean modify) {
        JCheckBox[] boxes = new JCheckBox[descriptions.length];
        for (int i = 0; i < boxes.length; i++) {
            // Copied to a final local so each listener keeps its own index.
            final int index = i;
            final JCheckBox box = new JCheckBox(descriptions[i]);
            // The tool-tip array is indexed like the descriptions, so it must be at least as long.
            box.setToolTipText(toolTips[i]);
            box.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (modify) {
                        model.setWillModifyObject(index, box.isSelected());
                    } else {
                        model.setWillCreateObject(index, box.isSelected());
                    }
                }
            });
            choices.add(box);
            boxes[i] = box;
        }
        return boxes;
    }

    @Override
    public void updateUI() {
        // The inherited refresh runs first and sets the save mode, open and log controls.
        super.updateUI();
        boolean[] willModify = model.getWillModifyObjects();
        for (int i = 0; i < modifyBoxes.length; i++) {
            // Assumes the model's arrays are at least as long as the boxes, which holds when both
            // were sized from the same descriptions.
            modifyBoxes[i].setSelected(willModify[i]);
        }
        boolean[] willCreate = model.getWillCreateObjects();
        for (int i = 0; i < createBoxes.length; i++) {
            createBoxes[i].setSelected(willCreate[i]);
        }
    }
}
