package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.algorithms.HistoryInfoProvider;
import com.zalvevio.api.free.datatypes.report.ReportElement;
import com.zalvevio.api.free.workbench.WorkbenchManager;

/**
 * Algorithm interface for generating a ReportElement from an input element.
 *
 */
public interface ReportElementAlgorithm extends GuiAlgorithm, HistoryInfoProvider{

    /**
     * Tells whether running the algorithm may modify its input.
     */
    public boolean mayModifyInput();

    /**
     * Return the generated ReportElement
     */
    public ReportElement getReportElement(WorkbenchManager manager);

    /**
     * Returns the desired name for the ReportElement.
     */
    public String getName();

}
