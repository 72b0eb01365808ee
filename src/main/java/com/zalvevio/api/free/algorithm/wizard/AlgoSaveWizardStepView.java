/*
 * Save step view for AlgoSaveWizardStepModel; all of its behaviour comes from
 * AlgorithmSaveWizardStepView.
 */
package com.zalvevio.api.free.algorithm.wizard;

import com.zalvevio.api.free.algorithms.framework.AlgorithmSaveWizardStepView;

/**
 * The view of an AlgoSaveWizardStepModel.
 */
public class AlgoSaveWizardStepView extends AlgorithmSaveWizardStepView {

    public AlgoSaveWizardStepView(AlgoSaveWizardStepModel model) {
        super(model);
    }
}
