/*
 * Save step that also keeps the parameters and selected objects the algorithm runs with, so views
 * and mixins of the step can read them. Both are fixed at construction and returned exactly as
 * given.
 */
package com.zalvevio.api.free.algorithm.wizard;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.free.algorithms.framework.Algorithm;
import com.zalvevio.api.free.algorithms.framework.AlgorithmSaveWizardStepModel;
import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * The save step of an algorithm with parameters, run on the selected objects.
 * Override <code>createView()</code> to give it a GenericAlgoSaveWizardStepView with mixins.
 */
public class AlgoSaveWizardStepModel extends AlgorithmSaveWizardStepModel {

    private final AlgoParameters parameters;

    private final ClcObject[] selectedObjects;

    public AlgoSaveWizardStepModel(Algorithm algorithm, AlgoParameters parameters, ClcObject[] selectedObjects) {
        super(algorithm);
        this.parameters = parameters;
        // The array is stored as passed, and getSelectedObjects() returns that same array, so
        // changes to it show through.
        this.selectedObjects = selectedObjects;
    }

    public AlgoParameters getParameters() {
        return parameters;
    }

    public ClcObject[] getSelectedObjects() {
        return selectedObjects;
    }
}
