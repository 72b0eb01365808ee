/*
 * A mutable record of one audited action: description, date, user name, parameter pairs and
 * region, each null until set. The setters store the given objects as they are, so changing the
 * date or parameter list afterwards changes the entry too. Auditor.audit sets the region when it
 * records the entry.
 */
package com.zalvevio.api.base.util.audit;

import com.zalvevio.api.base.math.misc.Pair;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;

import java.util.Date;
import java.util.List;

/**
 * One record of the audit trail: what was done, when, by whom, with which parameters, on which region.
 */
public class AuditEntry {

    private String description;
    private Date date;
    private String userName;
    /**
     * Name and value pairs, in the order the caller built them.
     */
    private List<Pair<String, String>> parameterList;
    private Region region;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<Pair<String, String>> getParameterList() {
        return parameterList;
    }

    public void setParameterList(List<Pair<String, String>> parameterList) {
        this.parameterList = parameterList;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
