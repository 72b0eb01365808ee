/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.framework.navigation.NavigationManager;

/**
 * Stand-in navigation manager: the navigation area is not modelled.
 */
public class StubNavigationManager implements NavigationManager
{
}
