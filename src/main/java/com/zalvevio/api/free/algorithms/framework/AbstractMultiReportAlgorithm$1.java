package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.batch.BatchLogEntry;

import java.util.Date;

class AbstractMultiReportAlgorithm$1
    implements Runnable
{

    AbstractMultiReportAlgorithm$1(AbstractMultiReportAlgorithm abstractmultireportalgorithm, ClcObject clcobject, String s)
    {
        owner = abstractmultireportalgorithm;
        report = clcobject;
        name = s;
    }

    public void run()
    {
        owner.log.addBatchLogEntry(new BatchLogEntry(report, (new StringBuilder()).append(owner.reportName).append(separator).append(name).toString(), "", (new Date()).toString()), report);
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
