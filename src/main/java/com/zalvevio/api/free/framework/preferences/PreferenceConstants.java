package com.zalvevio.api.free.framework.preferences;

/**
 * Constants for the preferences API.
 */
public final class PreferenceConstants
{
    /** Private constructor. */
    private PreferenceConstants()
    {
    }

    /** General Group. */
    public static PreferenceGroup GENERAL;
    /** View Group. */
    public static PreferenceGroup VIEW;
    /** Data Group. */
    public static PreferenceGroup DATA;
    /** Advanced Group. */
    public static PreferenceGroup ADVANCED;

}
