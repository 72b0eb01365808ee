/*
 * Each controller answers with four sets of change kinds for a given object and a given asker. The
 * answers may differ by asker, so callers pass the other party as the reason.
 */
package com.zalvevio.api.free.datatypes.framework.permission;

import com.zalvevio.api.free.datatypes.ClcObject;

/**
 * A policy on changes to the data objects it is added to: which changes it denies, reserves for itself,
 * or wants to be warned or notified of.
 */
public interface PermissionController {

    /**
     * @param object the object the controller is on
     * @param reason what asks, for example another controller to be added
     */
    Permissions getDeniedPermissions(ClcObject object, Object reason);

    Permissions getNotifyPermissions(ClcObject object, Object reason);

    Permissions getWarnPermissions(ClcObject object, Object reason);

    Permissions getReservedPermissions(ClcObject object, Object reason);

    /**
     * @return why the controller is there, shown when it stands in the way
     */
    String getReason();
}
