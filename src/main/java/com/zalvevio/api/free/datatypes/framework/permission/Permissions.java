/*
 * Represents a set of change kinds as bit flags in an int; two sets intersect when they share a
 * set bit.
 */
package com.zalvevio.api.free.datatypes.framework.permission;

/**
 * A set of kinds of change to a data object.
 */
public final class Permissions {

    /** No change at all */
    public static final Permissions NO_PERMISSIONS = new Permissions(0);
    /** Any change to a sequence */
    public static final Permissions SEQUENCE_ANY_CHANGE = new Permissions(1);

    private final int flags;

    private Permissions(int flags) {
        this.flags = flags;
    }

    /**
     * @return whether the two sets share a kind of change
     */
    public boolean intersects(Permissions other) {
        // NO_PERMISSIONS has no bits set, so it never intersects anything, not even itself.
        return (flags & other.flags) != 0;
    }
}
