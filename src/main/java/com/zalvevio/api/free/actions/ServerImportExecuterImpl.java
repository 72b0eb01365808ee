/*
 * Implements the importer contract with no server behind it: every availability and login check
 * returns false, importing does nothing, and both list getters return null.
 */
package com.zalvevio.api.free.actions;

import com.zalvevio.api.base.io.ImportPlugin;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.List;

public class ServerImportExecuterImpl implements ServerImportExecuter 
{

  public boolean isServerAvailable() {
    return false;
  }

  public boolean isGridAvailable() {
    return false;
  }

  public List<String> getGridPresets() {
    // Null rather than an empty list, so iterating the result without a null check throws.
    return null;
  }

  public void importFiles(ImporterData importerData) {
    // cannot import
  }

  public boolean isLoggedIn() {
    return false;
  }

  public List<ImportPlugin> getImportPlugins(WorkbenchManager manager) {
    return null;
  }

  
}
