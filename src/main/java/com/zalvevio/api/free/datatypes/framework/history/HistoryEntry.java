/*
 * Records one action. The description is passed in, the date and user name are taken when the
 * entry is built, and parameters are added one at a time afterwards and read back read-only.
 */
package com.zalvevio.api.free.datatypes.framework.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One entry of an object's history: what was done, when, by whom and with which parameters.
 */
public class HistoryEntry {

    private final String description;
    /**
     * Captures the moment of construction, and getDate returns this same Date object.
     */
    private final Date date = new Date();
    /**
     * Read from the JVM's user.name system property; it is null if that property is not set.
     */
    private final String userName = System.getProperty("user.name");
    private final List<ParameterEntry> parameterList = new ArrayList<ParameterEntry>();

    /**
     * Makes an entry dated now, by the current user.
     */
    public HistoryEntry(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Date getDate() {
        return date;
    }

    public String getUserName() {
        return userName;
    }

    public void addParameterEntry(ParameterEntry entry) {
        parameterList.add(entry);
    }

    public List<ParameterEntry> getParameterList() {
        return Collections.unmodifiableList(parameterList);
    }
}
