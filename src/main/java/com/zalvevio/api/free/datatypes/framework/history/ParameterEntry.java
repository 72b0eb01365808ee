/*
 * Holds one parameter's name and value as strings, fixed at construction, for listing in a history
 * entry.
 */
package com.zalvevio.api.free.datatypes.framework.history;

/**
 * The name and value of a parameter recorded in a history entry.
 */
public class ParameterEntry {

    private final String parameterName;
    private final String parameterValue;

    public ParameterEntry(String parameterName, String parameterValue) {
        this.parameterName = parameterName;
        this.parameterValue = parameterValue;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getParameterValue() {
        return parameterValue;
    }
}
