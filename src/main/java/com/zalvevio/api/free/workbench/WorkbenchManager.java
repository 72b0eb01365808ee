package com.zalvevio.api.free.workbench;

import com.zalvevio.api.base.license.LicenseManager;
import com.zalvevio.api.base.persistence.model.PersistenceContainer;
import com.zalvevio.api.base.plugin.PluginManager;
import com.zalvevio.api.base.process.ProcessManager;
import com.zalvevio.api.base.session.ApplicationContext;
import com.zalvevio.api.base.session.LaunchObserver;
import com.zalvevio.api.free.actions.framework.ActionManager;
import com.zalvevio.api.free.editors.framework.EditorManager;
import com.zalvevio.api.free.framework.navigation.NavigationManager;
import com.zalvevio.api.free.framework.preferences.PreferenceManager;
import com.zalvevio.api.free.framework.usersettings.UserSettingsManager;
import com.zalvevio.api.free.framework.usersettings.UserSettingsSupport;
import com.zalvevio.api.free.framework.workspace.WorkspaceManager;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A global workbench context.
 * Handles access to the {@link MainFrame}, as well as the global action, seletion and current object
 * manager.
 */



public abstract class WorkbenchManager
    extends ApplicationContext
    implements UserSettingsSupport
{
    /**
     * Retrieves the action manager.
     */
    public abstract ActionManager getActionManager();

    /**
     * Obtains the EditorManager.
     */
    public abstract EditorManager getEditorManager();

    /**
     * Obtains the NavigationManager.
     */
    public abstract NavigationManager getNavigationManager();

    /**
     * Obtains the workspace manager.
     */
    public abstract WorkspaceManager getWorkspaceManager();

    /**
     * Returns the preference manager
     */
    public abstract PreferenceManager getPreferenceManager();

    /**
     * Gets the global LicenseManager
     */
    public abstract LicenseManager getLicenseManager();

    /**
     * Returns the RecentItemsManager.
     */
    public abstract RecentItemsManager getRecentItemsManager();

    /**
     * Obtain the MainFrame instance.
     */
    public abstract MainFrame getMainFrame();

    public abstract JFrame getCurrentMainFrame();

    public abstract void installSampleData(PersistenceContainer target);

    /**
     * Obtains the help broker
     */
    public abstract HelpBroker getHelpBroker();

    public abstract void saveUserSettings();

    public abstract UserSettingsManager getUserSettingsManager();

    public abstract void close();

    public static boolean CLEANMODE = false;
    public static JFrame DUMMYFRAME = null;

    protected static WorkbenchManager instance = null;
    /**
     * @return the global active instance or null if none
     */
    public static WorkbenchManager getSharedInstance()
    {
        return instance;
    }

    public abstract ProcessManager getProcessManager();

    /**
     * Interactive handling of an exit request.
     * @param confirmOnly <code>true</code> only confirmation only
     */
    public abstract void exitWorkbench(boolean confirmOnly);

    /**
     * Exits prompting the user.
     */
    public abstract void exit(boolean confirmOnly);


    public abstract int getUndoLimit();

    public abstract void setUndoLimit(int newLimit);

    /**
     * Returns true if operation is being audited
     */
    public abstract boolean isAuditEnabled();

    public abstract void setAuditEnabled(boolean enabled);

    public abstract void addLaunchObserver(LaunchObserver ob);

    public abstract PluginManager getPluginManager();

    public abstract boolean isLaunching();

    public abstract void doneLaunching();

    /**
     * Shows the workbench manager dialog for the given owner window.
     */
    public abstract void showWorkbenchManagerDialog(JFrame ownerWindow);
    public abstract void showWorkbenchManagerDialog(JDialog ownerWindow);

    /**
     * Returns whether 3D rendering is available.
     */
    public abstract boolean is3dAvailable();

    public abstract void addExitListener(ExitListener exitListener);
    public abstract void removeExitListener(ExitListener exitListener);
    public abstract void prepareExit() throws ExitVetoException;
    public abstract void notifyExit();

}
