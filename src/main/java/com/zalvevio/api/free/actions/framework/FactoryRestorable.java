package com.zalvevio.api.free.actions.framework;

/**
 * Something whose settings can be put back to their factory defaults.
 */
public interface FactoryRestorable {

    /**
     * Puts the settings back to their factory defaults.
     */
    void restoreToFactory();
}
