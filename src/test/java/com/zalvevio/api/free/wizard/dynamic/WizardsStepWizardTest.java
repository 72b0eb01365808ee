/*
 * Drives ClcWizardModel through two plug-in steps, a then b, plus ClcWizardStepLayout's grouping.
 * The wizard is created on the event thread and moves to its first step there, so every
 * interaction runs inside edt, and listener events are collected into events for checks
 * afterwards. Each Step keeps a text value that the wizard saves and reloads through saveModel and
 * loadModel. Its view can refuse to commit, and the step itself can report that it is not
 * committable. The layout test needs no wizard; it checks how groups are wrapped, titled, ordered
 * and hidden.
 */
package com.zalvevio.api.free.wizard.dynamic;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.free.datatypes.framework.history.ClcStack;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.Test;

class WizardsStepWizardTest {

    static <T> T edt(Callable<T> task) throws Exception {
        // The FutureTask carries the result, or any exception including an AssertionError, back to
        // the test thread through get, which wraps it in an ExecutionException. invokeAndWait must
        // not be called from the event thread itself.
        FutureTask<T> future = new FutureTask<T>(task);
        SwingUtilities.invokeAndWait(future);
        return future.get();
    }

    /** A plug-in's step: a text value as its state, a view that may veto the commit. */
    static class Step extends ClcWizardStepModel {
        final String id;
        ClcWizardStepModel following;
        String value = "";
        boolean viewCommits = true;
        boolean committable = true;
        final ClcWizardStepView view = new ClcWizardStepView(this) {
            public boolean commit() { return viewCommits; }
            public void updateUI() { }
            public JComponent getUI() { return new JPanel(); }
        };

        Step(String id) { this.id = id; }
        /**
         * A null map keeps the current value; otherwise the value is replaced by the map's "value"
         * entry, even if that entry is absent and gives null.
         */
        public void loadModel(HashMap m) { value = m == null ? value : (String) m.get("value"); }
        /**
         * Copying into a HashMap is needed because saveModel must return a HashMap, and Map.of
         * gives an immutable map of another type.
         */
        public HashMap saveModel() { return new HashMap<String, String>(Map.of("value", value)); }

        public String getUniqueStepID() { return id; }
        public ClcWizardStepModel next() { return following; }
        public boolean isCommitable() { return committable; }
        public ClcWizardStepView getView() { return view; }
    }

    class Wizard extends ClcWizardModel {
        Wizard() {
            super(new StubWorkbenchManager());
        }

        /**
         * The wizard can finish only when the history holds exactly two steps, that is while on b.
         */
        public boolean isFinishable(ClcStack<ClcWizardStepModel> history) { return history.size() == 2; }
        protected ClcWizardStepModel getFirstStep() { return a; }
        public String getDescription() { return "wizard"; }
    }

    /**
     * startWizard links a to b; b.following stays null, so b is the last step.
     */
    final Step a = new Step("a"), b = new Step("b");
    final List<String> events = new ArrayList<String>();

    Wizard startWizard() throws Exception {
        a.following = b;
        Wizard wizard = edt(() -> new Wizard()); // made on the event thread, as a plug-in does
        // The listener is added before the queued move to the first step runs, so "current a" and
        // "history 1" are still caught.
        wizard.addListener(new ClcWizardListenerAdapter() {
            public void currentStep(ClcWizardStepModel from, ClcWizardStepModel to) { events.add("current " + ((Step) to).id); }
            public void historyChanged(List list) { events.add("history " + list.size()); }
            public void userFinishes() { events.add("finish"); }
            public void userCancels() { events.add("cancel"); }
        });
        // The empty task returns only after the events queued before it, so the first step is
        // current once this returns.
        edt(() -> null); // the wizard moves to its first step on the event thread
        return wizard;
    }

    @Test
    void w1_movesThroughStepsKeepingHistoryAndState() throws Exception {
        Wizard wizard = startWizard();
        edt(() -> {
            assertSame(a, wizard.getCurrentStep());
            assertFalse(wizard.canPrevious());
            // a.value is saved into the history when the wizard moves on, and going back reloads
            // it, so "lost" is overwritten with "entered on a".
            a.value = "entered on a";
            wizard.nextStep();
            assertSame(b, wizard.getCurrentStep());
            assertEquals(Arrays.asList(a, b), wizard.getStepHistory());
            assertTrue(wizard.canPrevious() && wizard.isFinishable());
            a.value = "lost";
            wizard.previousStep();
            assertSame(a, wizard.getCurrentStep());
            assertEquals("entered on a", a.value);
            assertEquals(Arrays.asList(a), wizard.getStepHistory());
            // finish and cancel here serve only to fire listener events; containsAll ignores order
            // and any extra events.
            wizard.finish();
            wizard.cancel();
            return null;
        });
        assertTrue(events.containsAll(Arrays.asList("current a", "current b", "history 1", "history 2",
                "finish", "cancel")), events.toString());
    }

    @Test
    void w1_refusesToLeaveAStepThatDoesNotCommit() throws Exception {
        Wizard wizard = startWizard();
        edt(() -> {
            // A view that refuses to commit keeps the wizard on a; a step that is not committable
            // also blocks canProgressNext, and the history stays at one.
            a.viewCommits = false;
            wizard.nextStep();
            assertSame(a, wizard.getCurrentStep());
            a.viewCommits = true;
            a.committable = false;
            assertFalse(wizard.canProgressNext());
            wizard.nextStep();
            assertSame(a, wizard.getCurrentStep());
            assertEquals(1, wizard.getStepHistory().size());
            return null;
        });
    }

    @Test
    void w5_layoutGroupsWithAndWithoutTitleAboveAndHidden() {
        ClcWizardStepLayout layout = new ClcWizardStepLayout();
        JLabel titled = new JLabel(), plain = new JLabel(), above = new JLabel();
        // Each group wraps its component in its own JPanel with a TitledBorder, and a null title
        // gives an empty one. Groups follow one another in gridy, while addComponentGroupAbove
        // places its group above the others.
        layout.addComponentGroup("Titled", titled);
        layout.addComponentGroup(null, plain);
        layout.addComponentGroupAbove("", above);
        JPanel titledGroup = (JPanel) titled.getParent(), plainGroup = (JPanel) plain.getParent();
        assertEquals("Titled", ((TitledBorder) titledGroup.getBorder()).getTitle());
        assertEquals("", ((TitledBorder) plainGroup.getBorder()).getTitle());
        GridBagLayout grid = (GridBagLayout) layout.getLayout();
        int y = grid.getConstraints(titledGroup).gridy;
        assertEquals(y + 1, grid.getConstraints(plainGroup).gridy);
        assertTrue(grid.getConstraints(above.getParent()).gridy < y);

        // Hiding a component hides its whole group panel and leaves the other groups visible.
        layout.setVisible(plain, false);
        assertFalse(plainGroup.isVisible());
        assertTrue(titledGroup.isVisible());
    }
}
