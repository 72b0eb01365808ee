/*
 * Lets an implementer add its own details to a history entry it is given.
 */
package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.free.datatypes.framework.history.HistoryEntry;

public interface HistoryInfoProvider {
   
  public void addHistoryInfo(HistoryEntry historyEntry);    
   
}
