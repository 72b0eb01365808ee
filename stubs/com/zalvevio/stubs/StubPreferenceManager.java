/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.io.ClcFileFilter;
import com.zalvevio.api.free.framework.preferences.PreferenceManager;
import com.zalvevio.api.free.framework.preferences.PreferencePlugin;
import com.zalvevio.api.free.framework.preferences.PreferenceSubscriber;
import com.zalvevio.api.free.framework.preferences.PreferenceVisitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in preference manager: holds the registered preference plug-ins (by class key) and the
 * subscribers.
 */
public class StubPreferenceManager implements PreferenceManager
{
    private final Map<String, PreferencePlugin> plugins = new LinkedHashMap<String, PreferencePlugin>();
    private final List<PreferenceSubscriber> subscribers = new ArrayList<PreferenceSubscriber>();

    /**
     * Registers a preference plug-in under its class key.
     */
    public void registerPreference(PreferencePlugin plugin)
    {
        plugins.put(plugin.getClassKey(), plugin);
    }

    public List<PreferenceSubscriber> getPreferenceSubscribers()
    {
        return subscribers;
    }

    public void removePreferenceByClassName(String className)
    {
    }

    public void visitAllPreferences(PreferenceVisitor visitor)
    {
    }

    public PreferencePlugin getPluginById(String id)
    {
        return plugins.get(id);
    }

    public boolean savePrefererences()
    {
        return false;
    }

    public Collection getPreferenceGroups()
    {
        return null;
    }

    public PreferencePlugin getPreferenceSet(Class clazz)
    {
        for (PreferencePlugin plugin : plugins.values())
        {
            if (plugin.getClass() == clazz)
                return plugin;
        }
        return null;
    }

    public void addPreferenceSubscriber(PreferenceSubscriber subscriber)
    {
        subscribers.add(subscriber);
    }

    public void removePreferenceSubscriber(PreferenceSubscriber subscriber)
    {
        subscribers.remove(subscriber);
    }

    /**
     * Tells the subscribers of each plug-in id in the list.
     */
    public void notifyAllSubscribers(List ids)
    {
        for (PreferenceSubscriber subscriber : new ArrayList<PreferenceSubscriber>(subscribers))
        {
            if (ids.contains(subscriber.getPluginID()))
                subscriber.applyPreference();
        }
    }

    public ClcFileFilter getPrefFileFilter()
    {
        return null;
    }

    public void cleanAllPlugins()
    {
    }

    public boolean doesAnyPluginRequireRestart()
    {
        return false;
    }
}
