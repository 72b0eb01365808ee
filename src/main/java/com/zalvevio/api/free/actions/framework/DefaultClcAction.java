/*
 * Abstract action base for plug-ins that declares only a static int switch and a serial version.
 */
package com.zalvevio.api.free.actions.framework;

/**
 * The default base class of plug-in actions.
 */
public abstract class DefaultClcAction extends ClcAction
{
    /**
     * Switch read by the actions' control flow; it stays 0.
     */
    public static int b = 0;

    private static final long serialVersionUID = 1L;
}
