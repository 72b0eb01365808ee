package com.zalvevio.api.base.process;

/**
 * Manages background processes, implemented by the hosting application.
 */
public interface ProcessManager {
}
