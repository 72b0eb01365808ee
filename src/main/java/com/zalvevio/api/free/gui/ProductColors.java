/*
 * Hands out the shared edge-band colour; no instances are ever made.
 */
package com.zalvevio.api.free.gui;

import java.awt.Color;

/**
 * The colours of the product's look.
 */
public class ProductColors {

    /**
     * Color is immutable, so every caller can share this one object.
     */
    private static final Color BOTTOM_TOP = new Color(88, 140, 196);

    private ProductColors() {
    }

    /**
     * @return the product colour of the bands at the edges of a hot component
     */
    public static Color bottom_top_Color() {
        return BOTTOM_TOP;
    }
}
