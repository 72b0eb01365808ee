/*
 * The step keeps nothing between runs: saveModel always yields a new empty map, and loadModel
 * ignores its map and only fires a model-changed notification. next always returns the step given
 * to the constructor, which may be null. The view is built on the first getView call and cached.
 * For a multi-report step, ticking a box writes the choice straight back through
 * setElementIncluded. updateUI copies the step's current choices back into the boxes.
 */
package com.zalvevio.api.free.gui.wizard;

import com.zalvevio.api.free.actions.framework.FactoryRestorable;
import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.algorithms.framework.MultiReportAlgorithmWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepLayout;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepView;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A wizard step that sets up an algorithm. The settings live in the algorithm itself, so the step keeps no
 * state of its own. Its view lets the user include or exclude the report elements of a
 * MultiReportAlgorithmWizardStepModel.
 */
public abstract class AlgorithmWizardStepModel extends ClcWizardStepModel implements FactoryRestorable {

    private final Algorithm algorithm;

    private final WorkbenchManager manager;

    private final ClcWizardStepModel nextStep;

    private ClcWizardStepView view;

    /**
     * @param nextStep the step that follows this one, or null
     */
    public AlgorithmWizardStepModel(Algorithm algorithm, WorkbenchManager manager, ClcWizardStepModel nextStep) {
        this.algorithm = algorithm;
        this.manager = manager;
        this.nextStep = nextStep;
    }

    public final Algorithm getAlgorithm() {
        return algorithm;
    }

    public final WorkbenchManager getManager() {
        return manager;
    }

    @Override
    public ClcWizardStepModel next() {
        return nextStep;
    }

    @Override
    public void loadModel(HashMap m) {
        // The map's contents are never read; only the change notification is sent.
        fireModelChanged();
    }

    @Override
    public HashMap saveModel() {
        return new HashMap();
    }

    @Override
    public ClcWizardStepView getView() {
        // Created once and then reused, so the check boxes and their listeners are built a single
        // time per step.
        if (view == null) {
            view = new ElementsView();
        }
        return view;
    }

    /**
     * One check box per report element of a multi-report step; empty for other steps.
     */
    private final class ElementsView extends ClcWizardStepView {

        private final ClcWizardStepLayout panel = new ClcWizardStepLayout();

        /**
         * Left empty when the step is not multi-report, so updateUI never reaches its cast in that
         * case.
         */
        private final JCheckBox[] boxes;

        ElementsView() {
            super(AlgorithmWizardStepModel.this);
            JPanel elements = new JPanel(new GridLayout(0, 1));
            if (AlgorithmWizardStepModel.this instanceof MultiReportAlgorithmWizardStepModel) {
                final MultiReportAlgorithmWizardStepModel multi = (MultiReportAlgorithmWizardStepModel) AlgorithmWizardStepModel.this;
                boxes = new JCheckBox[multi.getReportElementAlgorithms().size()];
                for (int i = 0; i < boxes.length; i++) {
                    // A final copy of the loop index lets each listener know which element its box
                    // stands for.
                    final int index = i;
                    boxes[i] = new JCheckBox(multi.getReportElementAlgorithms().get(i).getName());
                    boxes[i].addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // The box state is applied as soon as it is clicked, so commit has
                            // nothing pending and can simply return true.
                            multi.setElementIncluded(index, boxes[index].isSelected(), true);
                        }
                    });
                    elements.add(boxes[i]);
                }
            } else {
                boxes = new JCheckBox[0];
            }
            // All boxes go into one group with an empty title; GridLayout(0, 1) puts each box on
            // its own row.
            panel.addComponentGroup("", elements);
        }

        @Override
        public boolean commit() {
            return true;
        }

        @Override
        public void updateUI() {
            for (int i = 0; i < boxes.length; i++) {
                // This line only runs when boxes is non-empty, and only the multi-report branch
                // builds a non-empty array, so the cast holds.
                boxes[i].setSelected(((MultiReportAlgorithmWizardStepModel) AlgorithmWizardStepModel.this).isElementIncluded(i));
            }
        }

        @Override
        public JComponent getUI() {
            return panel;
        }
    }
}
