/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.plugin.PluginManager;

/**
 * Stand-in plug-in manager: holds no plug-ins.
 */
public class StubPluginManager implements PluginManager
{
}
