/*
 * Collects into one interface what a side panel needs from outside: its window and frame, the
 * docking preference, help, and the saved settings of its editor type. Settings are kept by name.
 * getAllSettings returns them together, updateSettings saves or replaces one under a key, and
 * removeSettings drops one. The three default-name methods mark, read or clear which name is
 * applied by default.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import com.zalvevio.api.base.util.State;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * The services a side panel needs from its surroundings: its window, the dock preference,
 * the saved settings of its editor type and help.
 * 
 * @see WorkbenchSidePanelContext
 */
public interface SidePanelContext {

    /**
     * @return the window side panels are shown in when they are not docked
     */
    SidePanelWindow getSidePanelWindow();

    /**
     * @return <code>true</code> if side panels are docked in their editor
     */
    boolean getSidePanelDockedPreference();

    /**
     * Docks or undocks side panels.
     */
    void setSidePanelDockedPreference(boolean value);

    JFrame getFrame();

    HelpBroker getHelpBroker();

    /**
     * @return all saved settings of the editor type, by name
     */
    State getAllSettings();

    /**
     * Removes the saved settings with the given name.
     */
    void removeSettings(String key);

    /**
     * Saves settings under the given name.
     */
    void updateSettings(String key, State settings);

    /**
     * @return the name of the settings applied by default, or <code>null</code>
     */
    String getDefaultSettingsName();

    /**
     * Forgets the settings applied by default.
     */
    void clearDefaultSettingsName();

    /**
     * Names the settings applied by default.
     */
    void setDefaultSettingsName(String name);
}
