/*
 * Declares what a server-backed importer provides: availability and login checks, grid presets,
 * file import from ImporterData, and import plugins for a workbench.
 */
package com.zalvevio.api.free.actions;

import com.zalvevio.api.base.io.ImportPlugin;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.List;

public interface ServerImportExecuter 
{

  public boolean isServerAvailable();
  
  public boolean isGridAvailable();
  
  public boolean isLoggedIn();
  
  public List<String>  getGridPresets();
  
  public void importFiles( final ImporterData importerData );
  
  public List<ImportPlugin> getImportPlugins( final WorkbenchManager manager );
}
