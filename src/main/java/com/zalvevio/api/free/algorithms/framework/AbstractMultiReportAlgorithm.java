/*
 * Runs a list of report element algorithms in order, skipping excluded ones, and has the subclass
 * turn each result into a report object. Every element starts included, and the flags are indexed
 * like the list. When makeLog is set, each run makes a new log table named after the report and
 * adds each report to it through Edt.executeAndWait before the next element runs. Otherwise the
 * run's log is null.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.base.algorithm.Edt;
import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.batch.BatchLogEntry;
import com.zalvevio.api.free.datatypes.batch.BatchLogTable;
import com.zalvevio.api.free.datatypes.report.ReportElement;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * An algorithm that runs several report element algorithms, each of which can be included or excluded,
 * and makes a report of each element. When a log is asked for, each report is logged on the event thread.
 * The subclass gives the elements and makes the reports.
 */
public abstract class AbstractMultiReportAlgorithm extends AbstractAlgorithm implements MakeLogAlgorithm {

    /** The name every logged report is given first. */
    final String reportName;

    /** The log of the last run, or null. */
    BatchLogTable log;

    private final List<ReportElementAlgorithm> elements;

    private final boolean[] included;

    private boolean makeLog;

    protected AbstractMultiReportAlgorithm(String reportName, List<ReportElementAlgorithm> elements) {
        this.reportName = reportName;
        this.elements = elements;
        // The flag array is sized once from the list, so an index past its length throws even if
        // the list has since grown.
        included = new boolean[elements.size()];
        Arrays.fill(included, true);
    }

    /**
     * Makes the report object of an element.
     */
    protected abstract ClcObject createReport(ReportElement element);

    public List<ReportElementAlgorithm> getReportElementAlgorithms() {
        return elements;
    }

    public boolean isElementIncluded(int index) {
        return included[index];
    }

    public void setElementIncluded(int index, boolean include) {
        included[index] = include;
    }

    /**
     * Includes every element and makes no log.
     */
    public void setToDefault() {
        Arrays.fill(included, true);
        makeLog = false;
    }

    public void setMakeLog(boolean makeLog) {
        this.makeLog = makeLog;
    }

    public boolean makeLog() {
        return makeLog;
    }

    public BatchLogTable getLog() {
        return log;
    }

    /**
     * Runs each included element and makes its report; logs the reports when a log is made.
     */
    public void calculate() throws PersistenceException, AlgorithmException, InterruptedException {
        // Replaced on every run, so getLog() gives only the latest run's log, or null when none
        // was asked for.
        log = makeLog ? new BatchLogTable(reportName) : null;
        for (int i = 0; i < elements.size(); i++) {
            if (!included[i]) {
                continue;
            }
            ReportElementAlgorithm element = elements.get(i);
            element.calculate();
            // The report element is taken through the shared workbench manager only after the
            // element has calculated.
            ClcObject report = createReport(element.getReportElement(WorkbenchManager.getSharedInstance()));
            if (log != null) {
                Edt.executeAndWait(new ReportLogger(this, report, element.getName()));
            }
        }
    }

    /**
     * Captures the owner, report and element name so the entry can be built when the Runnable
     * runs; it reads owner.log at that moment.
     */
    private static class ReportLogger
        implements Runnable
    {

        ReportLogger(AbstractMultiReportAlgorithm owner, ClcObject report, String name)
        {
            this.owner = owner;
            this.report = report;
            this.name = name;
        }

        public void run()
        {
            // The entry's name is reportName, then the separator, then the element name, stamped
            // with the current time as Date.toString() text.
            owner.log.addBatchLogEntry(new BatchLogEntry(report, owner.reportName + separator + name, "", (new Date()).toString()), report);
        }

        final ClcObject report;
        final String name;
        final AbstractMultiReportAlgorithm owner;

        private static final String separator = xor("", new int[] {59, 84, 35, 83, 13});

        // Reverses the character-wise XOR applied to stored strings.
        private static String xor(String s, int[] key)
        {
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                chars[i] = (char) (chars[i] ^ key[i % key.length]);
            }
            return new String(chars).intern();
        }
    }
}
