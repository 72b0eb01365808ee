/*
 * Drives the mixin-based wizard pages, both the generic algorithm step and the save step, with
 * NumberMixin. NumberMixin edits one integer of Params through a text field placed in the default
 * UI group. Each test runs its checks once per page kind, building the page from an anonymous step
 * model over the shared manager, params and an empty selection. The checks cover placing fields,
 * moving values both ways, commit, hidden groups, cleanup, and input errors that block a commit.
 */
package com.zalvevio.api.free.algorithm.wizard;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.base.algorithm.parameter.AlgoParameters;
import com.zalvevio.api.base.math.misc.ListTarget;
import com.zalvevio.api.free.algorithm.wizard.AlgoWizardMixin.MixinContext.UiKey;
import com.zalvevio.api.free.algorithms.framework.AlgorithmSaveWizardStepView;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.gui.StandardLayout;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepView;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Window;
import java.util.HashMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class WizardsMixinPagesTest {

    static class Params implements AlgoParameters {
        /**
         * Starts at 3; the tests overwrite it to show that values pass in both directions.
         */
        int value = 3;
    }

    /** Edits Params.value in a text field of the default group. */
    static class NumberMixin implements AlgoWizardMixin {
        final String name;
        AlgoWizardMixin.MixinContext context;
        StandardLayout group;
        boolean focused, cleaned;
        /**
         * Overridden only to note that focus was requested, then falls through to the normal
         * behaviour.
         */
        final JTextField field = new JTextField() {
            public boolean requestFocusInWindow() {
                focused = true;
                return super.requestFocusInWindow();
            }
        };

        NumberMixin(String name) { this.name = name; }
        Params params() { return (Params) context.getParameters(); }
        public void populateView(AlgoWizardMixin.MixinContext context) {
            this.context = context;
            // Takes the default group from the context and adds the field to it; the tests then
            // check that the field sits inside the page's UI.
            group = context.getUiContainers(UiKey.DEFAULT).get(UiKey.DEFAULT);
            group.addComp(field);
        }

        public void updateViewFromParameters() { field.setText(String.valueOf(params().value)); }
        public void updateParametersFromView(ListTarget<InputError> errors) {
            try {
                // Text that does not parse leaves value as it was and adds one error that names
                // this mixin and points at the field.
                params().value = Integer.parseInt(field.getText());
            } catch (NumberFormatException e) {
                errors.add(new InputError(name + " is not a number", field));
            }
        }

        public void cleanup() { cleaned = true; }
    }

    final WorkbenchManager manager = new StubWorkbenchManager();
    final Params params = new Params();
    /**
     * An empty selection; these pages need no input objects.
     */
    final ClcObject[] selected = {};

    ClcWizardStepView genericView(AlgoWizardMixin... mixins) {
        AlgoWizardStepModel model = new AlgoWizardStepModel(params, selected) {
            // Built when the anonymous model is created, and the same view is returned by every
            // getView call.
            ClcWizardStepView view = new GenericAlgoWizardStepView(manager, this, mixins);

            public void loadModel(HashMap m) { }
            public HashMap saveModel() { return new HashMap(); }
            public String getUniqueStepID() { return "numbers"; }
            public ClcWizardStepView getView() { return view; }
        };
        return model.getView();
    }

    ClcWizardStepView saveView(AlgoWizardMixin... mixins) {
        AlgoSaveWizardStepModel model = new AlgoSaveWizardStepModel(null, params, selected) {
            // The save model builds its view through this hook, which passes the mixins on.
            protected AlgorithmSaveWizardStepView createView() { return new GenericAlgoSaveWizardStepView(manager, this, mixins); }
        };
        return model.getView();
    }

    @Test
    void w4_mixinsFillGroupsUpdateCommitAndCleanUp() throws Exception {
        for (boolean saveStep : new boolean[] {false, true}) {
            NumberMixin mixin = new NumberMixin("count");
            ClcWizardStepView view = saveStep ? saveView(mixin) : genericView(mixin);
            // All page work runs on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                assertSame(mixin.group, mixin.context.getUiContainers(UiKey.DEFAULT).get(UiKey.DEFAULT));
                assertTrue(SwingUtilities.isDescendingFrom(mixin.field, view.getUI()));
                params.value = 8;
                // params was changed outside the page; this call makes the mixin's field show 8.
                mixin.context.parametersChanged(); // the page updates itself
                assertEquals("8", mixin.field.getText());
                mixin.field.setText("5");
                // commit parses "5" into params through the mixin and succeeds because no error is
                // reported.
                assertTrue(view.commit());
                assertEquals(5, params.value);
                if (!saveStep) {
                    // Hiding the only group and refreshing hides its parent too; this is checked
                    // only for the generic page.
                    mixin.group.setVisible(false);
                    view.updateUI();
                    assertFalse(mixin.group.getParent().isVisible());
                }
                // cleanup reaches every mixin of the page.
                view.cleanup();
                assertTrue(mixin.cleaned);
            });
        }
    }

    @Test
    void w4_inputErrorsRefuseTheCommitShowAndFocusTheFirst() throws Exception {
        for (boolean saveStep : new boolean[] {false, true}) {
            NumberMixin first = new NumberMixin("first"), second = new NumberMixin("second");
            ClcWizardStepView view = saveStep ? saveView(first, second) : genericView(first, second);
            // Neither field holds a number, so each mixin reports an error on commit.
            first.field.setText("x");
            second.field.setText("y");
            Object[] shown = new Object[1];
            // Every 50 ms, looks for the error dialog, keeps its message and closes it, so the
            // commit can return.
            Timer closer = new Timer(50, e -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        shown[0] = ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
                        window.dispose();
                    }
                }
            });
            closer.start();
            boolean[] committed = {true};
            // Run on the event thread; the dialog it raises is closed by the timer.
            SwingUtilities.invokeAndWait(() -> committed[0] = view.commit());
            closer.stop();
            assertFalse(committed[0]);
            // One dialog lists both messages, in the order of the mixins.
            assertArrayEquals(new String[] {"first is not a number", "second is not a number"}, (Object[]) shown[0]);
            // Only the field of the first error is asked to take focus.
            assertTrue(first.focused);
            assertFalse(second.focused);
        }
    }
}
