/*
 * Checked exception whose message explains why an exit was refused.
 */
package com.zalvevio.api.free.workbench;

public class ExitVetoException extends Exception {
	private static final long serialVersionUID = -2928586395099603900L;

public ExitVetoException(String message) {
    super(message);
  }
}
