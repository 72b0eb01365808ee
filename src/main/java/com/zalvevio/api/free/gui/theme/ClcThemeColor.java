/*
 * Holds one fixed colour in a static field and returns that same Color object on every call.
 */
package com.zalvevio.api.free.gui.theme;

import java.awt.Color;

/**
 * The colour of the workbench theme.
 */
public final class ClcThemeColor {

    private static final Color themeColor = new Color(61, 109, 161);

    private ClcThemeColor() {
    }

    /**
     * @return the theme colour
     */
    public static Color getThemeColor() {
        return themeColor;
    }
}
