/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.framework.usersettings.UserSettingsManager;

/**
 * Stand-in user settings manager: keeps nothing.
 */
public class StubUserSettingsManager implements UserSettingsManager
{
}
