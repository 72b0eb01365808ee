/*
 * Builds the algorithm save step with extra controls from a set of AlgoWizardMixin extensions
 * placed above the inherited save panel. The constructor gives every mixin the same context. That
 * context reads parameters and selected objects from the step model and hands out one shared
 * layout, and mixins populate it in array order. Later, updateUI, cleanup and commit each call
 * every mixin before deferring to the superclass, and commit stops early when any mixin reports
 * input errors.
 */
package com.zalvevio.api.free.algorithm.wizard;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.base.math.misc.ListTarget;
import com.zalvevio.api.base.math.misc.Targets;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.StandardLayout;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComponent;

/**
 * Algorithm save step view that can be extended by AlgoWizardMixin instances.
 */
public class GenericAlgoSaveWizardStepView extends AlgoSaveWizardStepView {

    private final AlgoWizardMixin[] extensions;

    public GenericAlgoSaveWizardStepView(WorkbenchManager workbenchManager, AlgoSaveWizardStepModel stepModel, AlgoWizardMixin... extensions) {
        super(stepModel);

        // The array is cloned so that later changes to the caller's array cannot add or reorder
        // mixins after the view is built.
        this.extensions = extensions.clone();

        // A single container is shared by all mixins, and it is attached to the panel only when
        // there is at least one mixin.
        final StandardLayout extensionsView = new StandardLayout();

        AlgoWizardMixin.MixinContext mixinContext = new AlgoWizardMixin.MixinContext() {

            @Override
            public WorkbenchManager getWorkbenchManager() {
                return workbenchManager;
            }

            @Override
            public AlgoParameters getParameters() {
                return stepModel.getParameters();
            }

            @Override
            public ClcObject[] getInputObjects() {
                return stepModel.getSelectedObjects();
            }

            @Override
            public void parametersChanged() {
                stepModel.fireModelChanged();
            }

            @Override
            public Map<UiKey, StandardLayout> getUiContainers(UiKey... keys) {
                // only the default key is supported; no keys means the default key
                UiKey key;
                // Only the first key is checked and any further keys are ignored, so a returned
                // map always has exactly one entry, mapped to the shared layout.
                if (0 < keys.length) {
                    key = keys[0];
                    if (key != UiKey.DEFAULT)
                        throw new IllegalArgumentException("");
                } else {
                    key = UiKey.DEFAULT;
                }
                return Collections.singletonMap(key, extensionsView);
            }

        };

        for (AlgoWizardMixin extension : this.extensions) {
            // add spacing
            extensionsView.addComp((JComponent) Box.createVerticalStrut(5));
            // Runs after the strut is added, so anything the mixin places in the shared layout
            // here follows a 5-pixel gap.
            extension.populateView(mixinContext);
        }

        if (0 < extensions.length)
            panel.addComponentGroupAbove("", extensionsView);
    }

    @Override
    public final void updateUI() {
        // allow mixins to update themselves
        for (AlgoWizardMixin extension : extensions) {
            extension.updateViewFromParameters();
        }

        // update ui
        super.updateUI();
    }

    @Override
    public final void cleanup() {
        // let mixins clean themselves up
        for (AlgoWizardMixin extension : extensions) {
            extension.cleanup();
        }

        // cleanup self
        super.cleanup();
    }

    @Override
    public final boolean commit() {
        // update the model objects then let super implementation do the commit

        final ListTarget target = Targets.listTarget();

        // let the parameter objects commit themselves
        for (AlgoWizardMixin extension : extensions) {
            extension.updateParametersFromView(target);
        }

        // only perform commit if the target is empty at this point
        List<InputError> errors = target.getList();
        // Every mixin has already run, so all errors are shown together, the first error gets
        // focus, and super.commit is skipped.
        if (!errors.isEmpty()) {
            InputError.displayErrors(panel, errors);
            errors.get(0).requestFocus();
            return false;
        }

        return super.commit();
    }
}
