package com.zalvevio.api.free.framework.usersettings;

/**
 * Manages persisted user settings, implemented by the hosting application.
 */
public interface UserSettingsManager {
}
