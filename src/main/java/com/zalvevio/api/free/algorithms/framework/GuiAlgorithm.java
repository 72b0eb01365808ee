package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/**
 * An algorithm whose settings are chosen in a wizard.
 */
public interface GuiAlgorithm extends Algorithm {
    /**
     * Returns the first step of the wizard for this algorithm.
     * <code>nextStep</code> is the step that follows the algorithm's own steps.
     */
    ClcWizardStepModel getFirstWizardStepModel(WorkbenchManager m,
                                               ClcWizardStepModel nextStep);

    /**
     * Returns the number of output objects.
     */
    int getOutputObjectsCount();
}
