package com.zalvevio.api.free.framework.preferences;

/**
 * A PreferenceSubscriber can subscribe to a particular preference and will be called when the user
 * changes the preferences
 */
public abstract class PreferenceSubscriber {

    private String pluginID;

    public PreferenceSubscriber(String pluginID) {
        this.pluginID = pluginID;
    }

    public final void applyPreference() {
        preferencesApplied();
    }

    public final String getPluginID() {
        return pluginID;
    }

    protected abstract void preferencesApplied();
}
