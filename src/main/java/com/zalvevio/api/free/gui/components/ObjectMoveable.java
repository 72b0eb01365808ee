package com.zalvevio.api.free.gui.components;

/**
 * Something whose selected rows can be moved up and down.
 */
public interface ObjectMoveable {

    /**
     * Moves the selected rows one up.
     */
    void moveSelectedUp();

    /**
     * Moves the selected rows one down.
     */
    void moveSelectedDown();
}
