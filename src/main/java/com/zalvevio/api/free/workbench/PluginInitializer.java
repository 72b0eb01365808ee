/*
 * Base plugin that keeps the WorkbenchManager given to register and then passes it to the
 * subclass's init hook.
 */
package com.zalvevio.api.free.workbench;

public abstract class PluginInitializer implements ClcWorkbenchPlugin
{
    private WorkbenchManager manager;

    public String getName()
    {
        return NAME;
    }

    public WorkbenchManager getManager() {
        return manager;
    }

    public final void register(WorkbenchManager manager)
    {
        // Stored before init runs, so getManager already returns this manager inside init.
        this.manager = manager;
        init(manager);
    }

    protected abstract void init(WorkbenchManager manager);

    private final static String NAME = "";
}
