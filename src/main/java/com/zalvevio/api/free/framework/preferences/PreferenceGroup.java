package com.zalvevio.api.free.framework.preferences;

import com.zalvevio.api.free.framework.usersettings.UserSettingsSupport;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.Icon;

/**
 * A group of PreferencePlugins.
 * 
 * @see PreferencePlugin
 */
public abstract class PreferenceGroup implements UserSettingsSupport
{
    private static final String LOGGER_NAME = decode( "" );

    private Logger logger = Logger.getLogger( LOGGER_NAME );
    private Map<String, PreferencePlugin> preferenceMap = new LinkedHashMap<String, PreferencePlugin>();
    private WorkbenchManager manager;

    /** Reverses the XOR scrambling of the stored text. */
    private static String decode( String s )
    {
        final int[] key = { 2, 31, 46, 116, 34 };
        char[] chars = s.toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] = ( char ) ( chars[i] ^ key[i % 5] );
        }
        return new String( chars ).intern();
    }

    /** Constructor.
      */
    public PreferenceGroup( final WorkbenchManager manager )
    {
        this.manager = manager;
    }

    /** Gets the Icon for the PreferenceGroup.
      */
    public abstract Icon getIcon();
    /** Gets the title of the PreferenceGroup.
      */
    public abstract String getTitle();

    /**
     * Adds a PreferencePlugin to a group.
     */
    public final void addPreference( PreferencePlugin preference )
    {
        preferenceMap.put( preference.getClassKey(), preference );
    }

    /**
     * Removes the preference plugins from group with the
     * specified class name.
     * 
     * @param className The name of the PreferencePlugin's class
     */
    public final void removePreferenceByClass( String className )
    {
        for ( Iterator<String> iter = preferenceMap.keySet().iterator(); iter.hasNext(); )
        {
            String element = iter.next();

            if ( preferenceMap.get( element ).getClass().getName().equals( className ) ) iter.remove();
        }
    }

    /**
     * Gets the preferences for the group.
     */
    public final Collection getPreferences()
    {

        return preferenceMap.values();
    }

    /**
     * Gets the PreferencePlugin that answers to a matching
     * class. If several match, the last one is returned.
     * 
     * @param clazz The class of the PreferencePlugin
     */
    public final PreferencePlugin getPrefByClass( Class clazz )
    {
        PreferencePlugin result = null;
        for ( Iterator<PreferencePlugin> iter = preferenceMap.values().iterator(); iter.hasNext(); )
        {
            PreferencePlugin plugin = iter.next();
            if ( clazz.isAssignableFrom( plugin.getClass() ) )
            {
                result = plugin;
            }
        }
        return result;
    }

    /**
     * Returns the user states of member preferences.
     * Used to save user preferences of preference.
     * 
     * @return The preferences.
     */
    public final Serializable getUserState()
    {
        Map map = new HashMap();
        for ( Iterator<PreferencePlugin> iter = preferenceMap.values().iterator(); iter.hasNext(); )
        {
            PreferencePlugin element = iter.next();
            map.put( element.getClassKey(), element.getPreferences() );
        }
        return ( Serializable ) map;
    }

    private PreferencePlugin getPrefById( String key )
    {
        return preferenceMap.get( key );
    }

    /**
     * Sets the user state of member preferences.
     * Used to initialise user preferences.
     */
    public final void setUserState( Serializable userState )
    {
        if ( userState == null ) return;
        if ( ! ( userState instanceof HashMap ) ) return;

        Map map = ( Map ) userState;
        for ( Iterator iter = map.keySet().iterator(); iter.hasNext(); )
        {
            String id = ( String ) iter.next();
            PreferencePlugin plug = getPrefById( id );
            Serializable state = ( Serializable ) map.get( id );

            if ( plug != null )
            {
                plug.setPreferences( state );
            }
        }
    }

    public final boolean savePreferences()
    {
        boolean apply = true;
        for ( Iterator iter = getDirtyPreferences().iterator(); iter.hasNext(); )
        {
            String className = ( String ) iter.next();
            PreferencePlugin element = getPrefById( className );

            if ( apply )
                if ( ! element.saveAndSetClean() ) apply = false;
        }
        return apply;
    }

    /**
     * Gets the preferece plugins with unsaved data
     */
    public final List getDirtyPreferences()
    {
        List result = new ArrayList();
        for ( Iterator<PreferencePlugin> iter = preferenceMap.values().iterator(); iter.hasNext(); )
        {
            PreferencePlugin element = iter.next();
            if ( element.isDirty() ) result.add( element.getClassKey() );
        }
        return result;
    }
}
