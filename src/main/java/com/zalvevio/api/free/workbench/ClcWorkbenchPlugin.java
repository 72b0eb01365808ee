package com.zalvevio.api.free.workbench;

import com.zalvevio.api.base.framework.ClcPlugin;

/**
 * To be implemented by all plugins
 */
public interface ClcWorkbenchPlugin extends ClcPlugin
{
     WorkbenchManager getManager();
}
