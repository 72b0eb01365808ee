package com.zalvevio.api.free.gui;

import com.zalvevio.api.base.tools.Platform;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.UIManager;

public class CLCStyles {

    /** Default font type */
    public static Font FONT_DEFAULT;

    /** Strong font */
    public static Font FONT_STRONG;

    /**Small font*/
    public static Font FONT_SMALL;

    /** Color of background */
    public static Color COLOR_BASE = Color.WHITE;

    /** Color of hover */
    public static Color COLOR_HOVER = new Color(240, 240, 240);

    /** Line color */
    public static Color COLOR_LINE = Color.gray;

    /** Error color */
    public static Color COLOR_ERROR = Color.red;

    /** HTML header */
    public static String HTML_HEADER = decode("");

    /** HTML footer */
    public static String HTML_FOOTER = decode("");

    /** HTML paragraph start */
    public static String HTML_P_START = decode("");

    /** HTML paragraph end */
    public static String HTML_P_END = decode("");

    public static Color getPaleSelectionColor() {
        Color uiColor = UIManager.getColor(uiColorKey);
        float hsb[] = Color.RGBtoHSB(uiColor.getRed(), uiColor.getGreen(), uiColor.getBlue(), null);
        float saturation = hsb[1] == 0 ? 0f : 0.2f;
        float brightness = hsb[1] == 0 ? 0.8f : 0.95f;
        return Color.getHSBColor(hsb[0], saturation, brightness);        
    }

    /** The key in UIManager with the standard selection color */
    private static final String uiColorKey = decode("");//$NON-NLS$

    /** Background color of a table rows */
    public static Color COLOR_TABLE_BACKGROUND_1 = new Color(255, 255, 255);

    /** Background color of a table rows (alternating row colors) */
    public static Color COLOR_TABLE_BACKGROUND_2 = new Color(240, 240, 240);

    /** Background color of a selected row in tables */
    public static Color COLOR_TABLE_SELECTED = new Color(61, 128, 223);

    /** Background color of a selected row in tables when not focused */
    public static Color COLOR_TABLE_SELECTED_INACTIVE = new Color(192, 192, 192);

    /** Horizontal and vertical lines in tables */
    public static Color COLOR_TABLE_LINE = new Color(217, 217, 217);

    static {
        //setup
        FONT_DEFAULT = new JLabel().getFont();
        FONT_STRONG = FONT_DEFAULT.deriveFont(Font.BOLD);
        FONT_SMALL = FONT_DEFAULT.deriveFont(11f);

        if (Platform.isMacOSX()) {
            FONT_DEFAULT = new JLabel().getFont();
            FONT_STRONG = FONT_DEFAULT.deriveFont(Font.BOLD);
            FONT_SMALL = FONT_DEFAULT.deriveFont(11f);
        }
    }

    /** Turns a stored string constant into its interned runtime value */
    private static String decode(String stored) {
        char[] chars = stored.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 6;
                    break;
                case 1:
                    mask = 104;
                    break;
                case 2:
                    mask = 83;
                    break;
                case 3:
                    mask = 103;
                    break;
                default:
                    mask = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

}
