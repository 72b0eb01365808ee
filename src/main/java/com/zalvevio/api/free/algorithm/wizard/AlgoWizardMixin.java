/*
 * Contract for pieces of a wizard page that each edit part of an algorithm's parameters.
 * populateView places the mixin's components using a context that supplies the workbench, the
 * parameters, the input objects and the UI containers. Values then move both ways through
 * updateViewFromParameters and updateParametersFromView, and the mixin reports its own edits to
 * the page through parametersChanged. Entries that cannot be used go into an error list rather
 * than being thrown.
 */
package com.zalvevio.api.free.algorithm.wizard;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.base.math.misc.ListTarget;
import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.StandardLayout;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.Map;

/**
 * A piece of wizard page that edits part of an algorithm's parameters. Generic step views let each of
 * their mixins fill its UI groups, update it from the parameters and write it back to them.
 */
public interface AlgoWizardMixin extends Cleanupable {

    /**
     * Adds the mixin's components to the UI containers of the context.
     */
    void populateView(MixinContext context);

    /**
     * Shows the current parameter values in the mixin's components.
     */
    void updateViewFromParameters();

    /**
     * Writes the values of the mixin's components to the parameters; an entry that cannot be used is
     * added to <code>errors</code> instead.
     */
    void updateParametersFromView(ListTarget<InputError> errors);

    /**
     * What a mixin gets from the page it sits on.
     */
    interface MixinContext {

        /**
         * Keys of the UI containers of a page.
         */
        enum UiKey {
            /**
             * DEFAULT is the only key, so the map from getUiContainers holds at most one
             * container.
             */
            DEFAULT
        }

        WorkbenchManager getWorkbenchManager();

        AlgoParameters getParameters();

        ClcObject[] getInputObjects();

        /**
         * Tells the page that the mixin has changed the parameters.
         */
        void parametersChanged();

        /**
         * @return the container of each key asked for
         */
        Map<UiKey, StandardLayout> getUiContainers(UiKey... keys);
    }
}
