/*
 * Abstract wizard step that holds the parameters an algorithm is run with and the objects it runs
 * on. It implements none of ClcWizardStepModel's methods itself. Both values are fixed at
 * construction and returned as passed.
 */
package com.zalvevio.api.free.algorithm.wizard;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;

/**
 * A wizard step that edits the parameters of an algorithm run on the selected objects.
 */
public abstract class AlgoWizardStepModel extends ClcWizardStepModel {

    private final AlgoParameters parameters;

    private final ClcObject[] selectedObjects;

    public AlgoWizardStepModel(AlgoParameters parameters, ClcObject[] selectedObjects) {
        this.parameters = parameters;
        this.selectedObjects = selectedObjects;
    }

    public AlgoParameters getParameters() {
        return parameters;
    }

    public ClcObject[] getSelectedObjects() {
        return selectedObjects;
    }
}
