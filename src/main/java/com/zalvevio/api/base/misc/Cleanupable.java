package com.zalvevio.api.base.misc;

/**
 * An object that holds listeners or other resources and releases them when it is no longer used.
 */
public interface Cleanupable {

    /**
     * Releases the listeners and resources this object holds.
     */
    void cleanup();
}
