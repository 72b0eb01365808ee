package com.zalvevio.api.free.framework.preferences;

import com.zalvevio.api.base.io.ClcFileFilter;

import java.util.Collection;
import java.util.List;

/**
 * Manager of PreferencePlugin components.
 */
public interface PreferenceManager
{
    /** Removes preferences with the specified class name. */
    void removePreferenceByClassName( String className );

    /** Applies the visitor the the registered preference components. */
    void visitAllPreferences( PreferenceVisitor visitor );

    /** Retrieves a registered preference component. */
    PreferencePlugin getPluginById( String id );

    /**
     * Saves all preferences.
     */
    boolean savePrefererences();

    /** Retrieves a collection of all registered preference components. */
    Collection getPreferenceGroups();

    /**
    * Returns the PreferencePlugin with the specified class.
    * 
    * @param clazz The PreferencePlugin's class
    * @return null if no preference plugin is found
    */
    PreferencePlugin getPreferenceSet( Class clazz );

    /** Adds a listener for preference changed events. */
    void addPreferenceSubscriber( PreferenceSubscriber subscriber );

    /** Removes a listener for preference changed events. */
    void removePreferenceSubscriber( PreferenceSubscriber subscriber );

    /** Notifies a list of subscribers of a change. */
    void notifyAllSubscribers( List subscribers );

    /** Retrieves a filter for accepting ClcPreference files or folders. */
    ClcFileFilter getPrefFileFilter();

    void cleanAllPlugins();

    boolean doesAnyPluginRequireRestart();
}
