/*
 * Creates a fresh, empty ListTarget typed for the caller's element type.
 */
package com.zalvevio.api.base.math.misc;

/**
 * Factory methods for targets.
 */
public final class Targets {

    private Targets() {
    }

    /**
     * @return a new empty target that collects items in a list
     */
    public static <T> ListTarget<T> listTarget() {
        return new ListTarget<T>();
    }
}
