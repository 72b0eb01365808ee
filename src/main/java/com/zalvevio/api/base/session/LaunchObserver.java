package com.zalvevio.api.base.session;

/**
 * Observes the launch of the application.
 */
public interface LaunchObserver {
}
