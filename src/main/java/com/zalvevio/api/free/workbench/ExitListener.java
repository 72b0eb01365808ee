/*
 * Shutdown callbacks; prepareExit can refuse shutdown by throwing ExitVetoException.
 */
package com.zalvevio.api.free.workbench;

public interface ExitListener
{
  void prepareExit() throws ExitVetoException;
  void exit();
}
