package com.zalvevio.api.base.plugin;

/**
 * The registry of plug-ins, implemented by the hosting application.
 */
public interface PluginManager {
}
