package com.zalvevio.api.free.framework.usersettings;

/**
 * An object whose state is kept in the user settings.
 */
public interface UserSettingsStateable {
}
