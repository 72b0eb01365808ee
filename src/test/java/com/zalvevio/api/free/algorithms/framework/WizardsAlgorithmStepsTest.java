/*
 * Tests the wizard step models that close an algorithm's wizard: the save step over an
 * add-features algorithm, and the multi-report step that chains the steps of each report element.
 * Each test builds a small algorithm subclass and wraps it in its step model. It then drives the
 * model directly or clicks buttons found by their text in the step's Swing view, and checks
 * next(), isCommitable(), the algorithm's flags and restoreToFactory(). Swing calls run inside
 * SwingUtilities.invokeAndWait, so components are touched on the event dispatch thread.
 */
package com.zalvevio.api.free.algorithms.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.free.actions.framework.SaveInFolderStep;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.batch.BatchLogEntry;
import com.zalvevio.api.free.datatypes.batch.BatchLogTable;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.report.ReportElement;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class WizardsAlgorithmStepsTest {

    /**
     * Depth-first search that returns the first component in child order that the predicate
     * accepts, or null if none does. A matching container is returned as it is, without its
     * children being searched.
     */
    static Component find(Container c, Predicate<Component> wanted) {
        for (Component child : c.getComponents()) {
            // A child that fails the test is searched recursively only if it is a container.
            // Otherwise it yields null and the loop moves to the next sibling.
            Component found = wanted.test(child) ? child : child instanceof Container ? find((Container) child, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Matches the button text exactly. The result is null when no button has that text.
     */
    static AbstractButton button(Container c, String text) {
        return (AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
    }

    /**
     * Smallest concrete add-features algorithm. Its one modification description and two creation
     * descriptions become the button labels the tests click, and each tooltip pairs with its
     * description by index ("table" gets "a table"). getFirstWizardStepModel hands back nextStep,
     * so the algorithm adds no steps of its own.
     */
    static class AddFeatures extends AbstractAddFeaturesAndCreateTableAlgorithm {
        public String[] getModificationDescriptions() { return new String[] {"add features"}; }
        public String[] getModificationDescriptionsToolTipText() { return new String[] {"annotate"}; }
        public String[] getCreationDescriptions() { return new String[] {"table", "extra"}; }
        public String[] getCreationDescriptionsToolTipText() { return new String[] {"a table", "more"}; }
        public ClcObject[] getOutputObjects() { return null; }
        public Class<?>[] getOutputTypes() { return null; }
        public ClcWizardStepModel getFirstWizardStepModel(WorkbenchManager m, ClcWizardStepModel nextStep) { return nextStep; }
        public int getOutputObjectsCount() { return 0; }
        public BatchLogTable getLog() { return null; }
        public void setToDefault() { }
        public void calculate() { }
    }

    @Test
    void w2_saveStepModesChoicesAndFolderStep() throws Exception {
        AddFeatures algorithm = new AddFeatures();
        AlgorithmSaveWizardStepModel model = new AlgorithmSaveWizardStepModel(algorithm);
        Container ui = model.getView().getUI();
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(model.openResults());
            // In the initial open-results mode, next() is null, so no further step follows.
            assertNull(model.next());
            button(ui, "Save").doClick();
            assertFalse(model.openResults());
            assertNull(model.next()); // nothing is created: no folder to choose
            // In save mode, any true creation flag makes the save-in-folder step follow.
            algorithm.setWillCreateObjects(new boolean[] {true, false});
            assertSame(model.getSaveInFolderStep(), model.next());
            algorithm.setWillCreateObjects(new boolean[] {false, false});
            // The "Save in folder" mode leads to the folder step even when every creation flag is
            // false.
            button(ui, "Save in folder").doClick();
            assertSame(model.getSaveInFolderStep(), model.next());
            button(ui, "Open saved results").doClick();
            button(ui, "Make log").doClick();
            assertTrue(model.openResults() && algorithm.makeLog());

            model.restoreToFactory();
            // After a reset the mode is 0 with "Open" selected and the log flag cleared, so mode 0
            // is the open-results choice.
            assertTrue(model.getSaveMode() == 0 && !algorithm.makeLog() && button(ui, "Open").isSelected());
            model.showWarning("Check the input");
            assertTrue(find(ui, l -> l instanceof JLabel && "Check the input".equals(((JLabel) l).getText())).isVisible());
        });
    }

    @Test
    void w2_addFeaturesStepChoicesDecideCommittable() throws Exception {
        AddFeatures algorithm = new AddFeatures();
        AlgorithmSaveWizardStepModel model = algorithm.createSaveWizardStepModel();
        Container ui = model.getView().getUI();
        SwingUtilities.invokeAndWait(() -> {
            // updateUI runs before any lookup, as on entering the step, so the view reflects the
            // algorithm's descriptions when buttons are searched.
            model.getView().updateUI();
            AbstractButton add = button(ui, "add features");
            // "add features" starts selected, which makes the step committable by default.
            assertTrue(add.isSelected() && model.isCommitable());
            assertEquals("a table", button(ui, "table").getToolTipText());
            add.doClick();
            // With no option chosen and no log, the step cannot be committed. Each click toggles,
            // so the second click on "table" clears it before "extra" is tried on its own.
            assertFalse(algorithm.willAddFeatures() || model.isCommitable());
            button(ui, "table").doClick();
            assertTrue(algorithm.willCreateTable() && model.isCommitable());
            button(ui, "table").doClick();
            button(ui, "extra").doClick();
            assertTrue(algorithm.willCreateAdditionalObjects() && model.isCommitable());
            button(ui, "extra").doClick();
            model.setMakeLog(true);
            assertTrue(model.isCommitable()); // a log alone is a result
            model.restoreToFactory();
            assertTrue(add.isSelected() && algorithm.willAddFeatures() && !algorithm.makeLog());
        });
    }

    /**
     * When ownStep is true, the element puts a save-in-folder step of its own in front of
     * nextStep; otherwise it passes nextStep straight through. calculate counts runs, so the test
     * can see which elements were computed.
     */
    static class Element implements ReportElementAlgorithm {
        final String name;
        final boolean ownStep;
        int runs;

        Element(String name, boolean ownStep) {
            this.name = name;
            this.ownStep = ownStep;
        }

        public ClcWizardStepModel getFirstWizardStepModel(WorkbenchManager m, ClcWizardStepModel nextStep) {
            return !ownStep ? nextStep : new SaveInFolderStep() {
                public ClcWizardStepModel next() { return nextStep; }
            };
        }

        public int getOutputObjectsCount() { return 1; }
        public void setToDefault() { }
        public void calculate() { runs++; }
        public void addHistoryInfo(HistoryEntry historyEntry) { }
        public boolean mayModifyInput() { return false; }
        public ReportElement getReportElement(WorkbenchManager manager) { return new ReportElement() { }; }
        public String getName() { return name; }
    }

    static class MultiReport extends AbstractMultiReportAlgorithm {
        /**
         * Every report created is kept, so log entries can be matched to reports by identity.
         */
        final List<ClcObject> reports = new ArrayList<ClcObject>();

        MultiReport(Element... elements) {
            super("Report", Arrays.<ReportElementAlgorithm>asList(elements));
        }

        protected ClcObject createReport(ReportElement element) {
            reports.add(new BatchLogTable("report"));
            return reports.get(reports.size() - 1);
        }
    }

    /**
     * Shared step after the multi-report chain. Identity checks against it show where the chain
     * ends.
     */
    final SaveInFolderStep beyond = new SaveInFolderStep();

    @Test
    void w3_multiReportChainsIncludedStepsAndLogsReports() throws Exception {
        Element first = new Element("first", true), quiet = new Element("quiet", false), last = new Element("last", true);
        MultiReport algorithm = new MultiReport(first, quiet, last);
        MultiReportAlgorithmWizardStepModel model = new MultiReportAlgorithmWizardStepModel(algorithm, new StubWorkbenchManager(), beyond);
        ClcWizardStepModel step = model.next();
        // "first" and "last" each add one step and "quiet" adds none, so beyond is reached after
        // two steps.
        assertTrue(step != beyond && step.next() != beyond && step.next().next() == beyond);
        model.setElementIncluded(0, false, true);
        // Excluding element 0 drops its step, which leaves only last's step before beyond.
        assertSame(beyond, model.next().next());
        assertTrue(model.isCommitable());

        algorithm.setMakeLog(true);
        algorithm.calculate();
        // Only included elements are calculated: "first" runs 0 times, "quiet" and "last" once
        // each.
        assertEquals(Arrays.asList(0, 1, 1), Arrays.asList(first.runs, quiet.runs, last.runs));
        List<BatchLogEntry> entries = algorithm.getLog().getEntries();
        // There is one log entry per included element. Entry 1 holds the second report created,
        // and its name starts with the algorithm's name and ends with the element's name.
        assertEquals(2, entries.size());
        assertSame(algorithm.reports.get(1), entries.get(1).getObject());
        assertTrue(entries.get(1).getName().startsWith("Report") && entries.get(1).getName().endsWith("last"));

        model.restoreToFactory();
        assertTrue(model.isElementIncluded(0) && !algorithm.makeLog());
    }

    @Test
    void w3_multiReportStepNotCommittableWithNothingIncluded() throws Exception {
        MultiReport algorithm = new MultiReport(new Element("a", true), new Element("b", false));
        MultiReportAlgorithmWizardStepModel model = new MultiReportAlgorithmWizardStepModel(algorithm, new StubWorkbenchManager(), beyond);
        SwingUtilities.invokeAndWait(() -> {
            model.getView().updateUI(); // as on entering the step
            // Clicking "a" turns off its inclusion, since elements start included. With "b" also
            // excluded, the step is not committable and next() goes straight to beyond.
            button(model.getView().getUI(), "a").doClick();
            model.setElementIncluded(1, false, true);
            assertFalse(model.isCommitable());
            assertSame(beyond, model.next());
        });
    }
}
