/*
 * Lists the two icon sizes with their edge length in pixels; DefaultClcIcon reads pixels to size
 * its square images.
 */
package com.zalvevio.api.free.gui.icon;

/**
 * The sizes a {@link ClcIcon} comes in.
 */
public enum ClcIconSize {
    size16(16),
    size24(24);

    /** Width and height in pixels */
    final int pixels;

    ClcIconSize(int pixels) {
        this.pixels = pixels;
    }
}
