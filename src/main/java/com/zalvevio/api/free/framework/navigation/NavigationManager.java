package com.zalvevio.api.free.framework.navigation;

/**
 * Manages the navigation area, implemented by the hosting application.
 */
public interface NavigationManager {
}
