package com.zalvevio.api.free.framework.usersettings;

/**
 * A part of the workbench that stores its state in the user settings.
 */
public interface UserSettingsSupport {
}
