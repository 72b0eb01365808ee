/*
 * Wizard step with no state of its own. Loading only fires a model change, saving returns an empty
 * map, and its ID is the class name. The view is created on the first getView() call and reused
 * until cleanNavigators() releases it.
 */
package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepLayout;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepView;

import java.util.HashMap;

import javax.swing.JComponent;

/**
 * The wizard step where the user chooses the folder the results are saved in.
 */
public class SaveInFolderStep extends ClcWizardStepModel {

    private ClcWizardStepView view;

    /**
     * Releases the view with its navigator; the next call to getView() makes a new one.
     */
    public void cleanNavigators() {
        if (view != null) {
            view.cleanup();
            view = null;
        }
    }

    @Override
    public void loadModel(HashMap m) {
        // Nothing is read from the map; only the model-changed notice is sent.
        fireModelChanged();
    }

    @Override
    public HashMap saveModel() {
        return new HashMap();
    }

    @Override
    public String getUniqueStepID() {
        return SaveInFolderStep.class.getName();
    }

    @Override
    public ClcWizardStepView getView() {
        if (view == null) {
            // The view shows an empty layout and its commit always accepts, so the step holds no
            // input for the user to fix.
            view = new ClcWizardStepView(this) {
                private final ClcWizardStepLayout panel = new ClcWizardStepLayout();

                @Override
                public boolean commit() {
                    return true;
                }

                @Override
                public void updateUI() {
                }

                @Override
                public JComponent getUI() {
                    return panel;
                }
            };
        }
        return view;
    }
}
