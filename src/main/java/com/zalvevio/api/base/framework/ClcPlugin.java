package com.zalvevio.api.base.framework;

/**
 * The root of all plug-ins: each plug-in is known by its class key.
 */
public interface ClcPlugin
{
    /**
     * Returns the key that identifies the plug-in among the registered ones.
     */
    String getClassKey();
}
