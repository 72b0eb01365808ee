/*
 * Picks a neutral gray that contrasts with a given background colour.
 */
package com.zalvevio.api.base.tools;

import java.awt.Color;

/**
 * Colour helpers.
 */
public final class ColorTools {

    private ColorTools() {
    }

    /**
     * Returns a gray that stands out on the given background: a dark gray on light backgrounds and a light gray on
     * dark ones.
     *
     * @param background the background colour
     * @return a visible gray
     */
    public static Color getGrayVisibleOn(Color background) {
        // Perceived brightness from 0 to 255, using the weights 0.299, 0.587 and 0.114 in integer
        // arithmetic.
        final int brightness = (background.getRed() * 299 + background.getGreen() * 587
                + background.getBlue() * 114) / 1000;
        // White (255) gives 255 / 3 = 85, a dark gray; black (0) gives 255 - 255 / 3 = 170, a
        // light gray; 128 is the first brightness treated as light.
        final int gray = brightness >= 128 ? brightness / 3 : 255 - (255 - brightness) / 3;
        return new Color(gray, gray, gray);
    }
}
