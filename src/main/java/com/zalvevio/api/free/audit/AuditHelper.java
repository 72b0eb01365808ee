/*
 * Records history entries as audit entries on a sequence region, but only when the workbench
 * manager reports auditing enabled. The public method checks that flag first and then converts the
 * history entry. The conversion copies the description, date, user name and parameter list into a
 * new audit entry before handing it to the auditor together with the sequence and region.
 */
package com.zalvevio.api.free.audit;

import com.zalvevio.api.base.math.misc.Pair;
import com.zalvevio.api.base.util.audit.AuditEntry;
import com.zalvevio.api.base.util.audit.Auditor;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.BasicSequence;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.region.Region;
import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;
import com.zalvevio.api.free.datatypes.framework.history.ParameterEntry;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.ArrayList;
import java.util.List;

public class AuditHelper {

    /**
     * When auditing is off, no audit entry is built and the auditor is never called.
     */
    public static void addAuditInformation(WorkbenchManager manager, BasicSequence sequence, HistoryEntry historyEntry, Region region) {
        if (manager.isAuditEnabled()) {
            AuditEntry auditEntry = convertToAuditEntry(historyEntry);
            Auditor.audit(sequence, auditEntry, region);
        }
    }

    /**
     * Builds a new audit entry field by field, and the parameters go into a new list of name/value
     * pairs.
     */
    private static AuditEntry convertToAuditEntry(HistoryEntry historyEntry) {
        AuditEntry auditEntry = new AuditEntry();
        auditEntry.setDescription(historyEntry.getDescription());
        auditEntry.setDate(historyEntry.getDate());
        auditEntry.setUserName(historyEntry.getUserName());
        auditEntry.setParameterList(convertToAuditParameterList(historyEntry.getParameterList()));
        return auditEntry;
    }

    /**
     * Keeps the order of the parameter entries, with one pair per entry, so duplicate names stay
     * as separate pairs and an empty list gives an empty result.
     */
    private static List<Pair<String, String>> convertToAuditParameterList(List<ParameterEntry> parameterList) {
        ArrayList<Pair<String, String>> auditParameterList = new ArrayList<Pair<String, String>>();
        for (ParameterEntry parameterEntry : parameterList) {
            auditParameterList.add(Pair.of(parameterEntry.getParameterName(), parameterEntry.getParameterValue()));
        }
        return auditParameterList;
    }
}
