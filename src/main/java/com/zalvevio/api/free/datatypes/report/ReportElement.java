package com.zalvevio.api.free.datatypes.report;

/**
 * One section of a report.
 */
public interface ReportElement {
}
