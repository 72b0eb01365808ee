/*
 * Adds a permission controller to a group of objects on an all-or-nothing basis, after checking it
 * against every controller already on them.
 */
package com.zalvevio.api.free.datatypes.framework.permission;

import com.zalvevio.api.free.datatypes.ClcObject;

import java.util.List;

/**
 * Static helpers for permission controllers.
 */
public final class PermissionToolsBasic {

    private PermissionToolsBasic() {
    }

    /**
     * Adds the controller to all the objects if no controller on them conflicts with it: none denies or reserves
     * what it reserves and it denies nothing they reserve. Otherwise adds it to none and appends the reasons of the
     * conflicting controllers to <code>failure</code>.
     *
     * @return whether the controller was added
     */
    public static boolean addPermissionControllerIfAllowed(List<? extends ClcObject> objects,
            PermissionController controller, StringBuffer failure) {
        // Checks every object before changing any, so a conflict on the last object still leaves
        // the first ones untouched.
        boolean allowed = true;
        for (ClcObject object : objects) {
            for (PermissionController other : object.getPermissionControllers()) {
                // Asks for the reserved permissions with the existing controller as the reason, so
                // the answer can depend on which controller is already there.
                Permissions reserved = controller.getReservedPermissions(object, other);
                if (other.getDeniedPermissions(object, controller).intersects(reserved)
                        || other.getReservedPermissions(object, controller).intersects(reserved)
                        || controller.getDeniedPermissions(object, other).intersects(other.getReservedPermissions(object, controller))) {
                    // Keeps scanning after a conflict, so failure collects the reason of every
                    // conflicting controller, appended back to back.
                    failure.append(other.getReason());
                    allowed = false;
                }
            }
        }
        if (allowed) {
            for (ClcObject object : objects) {
                object.addPermissionController(controller);
            }
        }
        return allowed;
    }
}
