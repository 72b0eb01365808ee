/*
 * Builds a wizard step whose whole content comes from AlgoWizardMixin extensions: it owns an empty
 * step layout and lets each mixin request keyed groups in it. A group is created the first time
 * its key is asked for and reused afterwards, so mixins that ask for the same key share a
 * container. updateUI refreshes the mixins and then mirrors each group's visibility onto the step
 * layout. commit only gathers and shows mixin input errors and does no commit of its own.
 */
package com.zalvevio.api.free.algorithm.wizard;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.base.math.misc.ListTarget;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.StandardLayout;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepLayout;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepView;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Generic view that just forwards the handling to the extensions
 */
public class GenericAlgoWizardStepView extends ClcWizardStepView {

    private final AlgoWizardMixin[] extensions;

    final ClcWizardStepLayout ui;
    /**
     * Holds one layout per key, in first-request order, which is also the order the groups were
     * added to ui.
     */
    final Map<AlgoWizardMixin.MixinContext.UiKey, StandardLayout> uiGroups = new LinkedHashMap<AlgoWizardMixin.MixinContext.UiKey, StandardLayout>();

    public GenericAlgoWizardStepView(WorkbenchManager workbenchManager, AlgoWizardStepModel stepModel, AlgoWizardMixin... extensions) {
        super(stepModel);

        this.extensions = extensions.clone();

        this.ui = new ClcWizardStepLayout();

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

                // An empty keys array yields an empty map, and duplicate keys collapse to one
                // entry.
                Map<UiKey, StandardLayout> result = new HashMap<UiKey, StandardLayout>();

                for (UiKey key : keys) {
                    StandardLayout layout = uiGroups.get(key);
                    // On the first request for a key, a group is created. For example, mixin A
                    // asks for DEFAULT and creates a group, then mixin B asking for DEFAULT gets
                    // the same layout and no second group is added.
                    if (layout == null) {
                        // create new layout
                        layout = new StandardLayout();
                        uiGroups.put(key, layout);
                        ui.addComponentGroup("", layout);
                    }
                    result.put(key, layout);
                }

                return result;

            }

        };

        for (AlgoWizardMixin extension : this.extensions) {
            extension.populateView(mixinContext);
        }
    }

    @Override
    public final JComponent getUI() {
        return ui;
    }

    @Override
    public final void updateUI() {
        // allow mixins to update themselves
        for (AlgoWizardMixin extension : extensions) {
            extension.updateViewFromParameters();
        }

        // sync the visibility of each group with its layout's own visibility
        for (StandardLayout layout : uiGroups.values()) {
            // Runs after the mixins, so any visibility they set on their layouts during the
            // refresh is what ui shows; the superclass updateUI is not called here.
            ui.setVisible(layout, layout.isVisible());
        }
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
        // update the model objects from the view

        final ListTarget target = new ListTarget();

        // let the parameter objects commit themselves
        for (AlgoWizardMixin extension : extensions) {
            extension.updateParametersFromView(target);
        }

        // only commit if the target is empty at this point
        List<InputError> errors = target.getList();
        if (!errors.isEmpty()) {
            InputError.displayErrors(ui, errors);
            errors.get(0).requestFocus();
            return false;
        }

        // No superclass commit runs here, so success means only that no mixin reported an error.
        return true;
    }

}
