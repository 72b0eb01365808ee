/*
 * Holds one process-wide importer, starting as the no-op ServerImportExecuterImpl;
 * registerServerExecuter replaces it for every later getExecuter caller.
 */
package com.zalvevio.api.free.actions;

public class ServerImportExecuterManager {

  private static ServerImportExecuter executer = new ServerImportExecuterImpl();
  
  public static void registerServerExecuter( ServerImportExecuter executer ) {
    ServerImportExecuterManager.executer = executer;
  }
  
  public static ServerImportExecuter getExecuter() {
    return executer;
  }
  
}
