/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.base.license.LicenseManager;

/**
 * Stand-in licence manager: holds no licence and grants nothing.
 */
public class StubLicenseManager implements LicenseManager
{
}
