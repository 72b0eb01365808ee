package com.zalvevio.api.base.license;

/**
 * Handles licences, implemented by the hosting application.
 */
public interface LicenseManager {
}
