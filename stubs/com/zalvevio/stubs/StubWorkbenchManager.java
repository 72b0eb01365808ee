/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.session.LaunchObserver;
import com.zalvevio.api.free.framework.projecttree.NamePreferences;
import com.zalvevio.api.free.workbench.ExitListener;
import com.zalvevio.api.free.workbench.ExitVetoException;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.ArrayList;
import java.util.List;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Stand-in workbench manager: hands out the other stand-ins and sets the shared instance.
 */
public class StubWorkbenchManager extends WorkbenchManager
{
    private final StubActionManager actionManager = new StubActionManager();
    private final StubEditorManager editorManager = new StubEditorManager();
    private final StubNavigationManager navigationManager = new StubNavigationManager();
    private final StubWorkspaceManager workspaceManager = new StubWorkspaceManager();
    private final StubPreferenceManager preferenceManager = new StubPreferenceManager();
    private final StubLicenseManager licenseManager = new StubLicenseManager();
    private final StubRecentItemsManager recentItemsManager = new StubRecentItemsManager();
    private final StubUserSettingsManager userSettingsManager = new StubUserSettingsManager();
    private final StubProcessManager processManager = new StubProcessManager();
    private final StubPluginManager pluginManager = new StubPluginManager();
    private final StubExceptionHandlerRegister exceptionHandlerRegister = new StubExceptionHandlerRegister();
    private final List<ExitListener> exitListeners = new ArrayList<ExitListener>();
    private StubMainFrame mainFrame;
    private int undoLimit = 10;
    private boolean auditEnabled = false;
    private boolean launching = false;

    /**
     * Sets the shared instance and, as the workbench does when it starts, registers the
     * library's sequence-name preferences.
     */
    public StubWorkbenchManager()
    {
        instance = this;
        preferenceManager.registerPreference(new NamePreferences());
    }

    public StubActionManager getActionManager()
    {
        return actionManager;
    }

    public StubEditorManager getEditorManager()
    {
        return editorManager;
    }

    public StubNavigationManager getNavigationManager()
    {
        return navigationManager;
    }

    public StubWorkspaceManager getWorkspaceManager()
    {
        return workspaceManager;
    }

    public StubPreferenceManager getPreferenceManager()
    {
        return preferenceManager;
    }

    public StubLicenseManager getLicenseManager()
    {
        return licenseManager;
    }

    public StubRecentItemsManager getRecentItemsManager()
    {
        return recentItemsManager;
    }

    /**
     * Creates the main frame on first use (it needs a display).
     */
    public StubMainFrame getMainFrame()
    {
        if (mainFrame == null)
            mainFrame = new StubMainFrame();
        return mainFrame;
    }

    public JFrame getCurrentMainFrame()
    {
        return getMainFrame();
    }

    public void installSampleData(PersistenceContainer target)
    {
    }

    public HelpBroker getHelpBroker()
    {
        return null;
    }

    public void saveUserSettings()
    {
    }

    public StubUserSettingsManager getUserSettingsManager()
    {
        return userSettingsManager;
    }

    public void close()
    {
    }

    public StubProcessManager getProcessManager()
    {
        return processManager;
    }

    public void exitWorkbench(boolean confirmOnly)
    {
    }

    public void exit(boolean confirmOnly)
    {
    }

    public int getUndoLimit()
    {
        return undoLimit;
    }

    public void setUndoLimit(int newLimit)
    {
        undoLimit = newLimit;
    }

    public boolean isAuditEnabled()
    {
        return auditEnabled;
    }

    public void setAuditEnabled(boolean enabled)
    {
        auditEnabled = enabled;
    }

    public void addLaunchObserver(LaunchObserver ob)
    {
    }

    public StubPluginManager getPluginManager()
    {
        return pluginManager;
    }

    public boolean isLaunching()
    {
        return launching;
    }

    /**
     * Stand-in only: puts the workbench back into its launching state.
     */
    public void setLaunching(boolean launching)
    {
        this.launching = launching;
    }

    public void doneLaunching()
    {
        launching = false;
    }

    public void showWorkbenchManagerDialog(JFrame ownerWindow)
    {
    }

    public void showWorkbenchManagerDialog(JDialog ownerWindow)
    {
    }

    public boolean is3dAvailable()
    {
        return false;
    }

    public void addExitListener(ExitListener exitListener)
    {
        exitListeners.add(exitListener);
    }

    public void removeExitListener(ExitListener exitListener)
    {
        exitListeners.remove(exitListener);
    }

    public void prepareExit() throws ExitVetoException
    {
        for (ExitListener listener : new ArrayList<ExitListener>(exitListeners))
            listener.prepareExit();
    }

    public void notifyExit()
    {
        for (ExitListener listener : new ArrayList<ExitListener>(exitListeners))
            listener.exit();
    }

    public StubExceptionHandlerRegister getExceptionHandlerRegister()
    {
        return exceptionHandlerRegister;
    }
}
