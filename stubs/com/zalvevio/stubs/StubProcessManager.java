/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.process.ProcessManager;

/**
 * Stand-in process manager: runs no background processes.
 */
public class StubProcessManager implements ProcessManager
{
}
