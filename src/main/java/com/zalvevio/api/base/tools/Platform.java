/*
 * Classifies the running operating system from the os.name system property, and gives the line and
 * file separators of the running JVM.
 */
package com.zalvevio.api.base.tools;

import java.io.File;
import java.util.Locale;

/**
 * The operating system platform the workbench runs on, and its separators.
 */
public enum Platform {

    LINUX,
    MAC,
    /**
     * Any other platform
     */
    OTHER;

    /**
     * Returns the platform of the running system.
     *
     * @return the current platform
     */
    public static Platform getCurrentPlatform() {
        // A missing property becomes the empty string and so falls through to OTHER; Locale.ROOT
        // keeps the lower-casing independent of the default locale, so Mac OS X becomes mac os x.
        final String osName = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (osName.startsWith("mac")) {
            return MAC;
        }
        if (osName.startsWith("linux")) {
            return LINUX;
        }
        // Every name that starts with neither mac nor linux, Windows included, is reported as
        // OTHER.
        return OTHER;
    }

    /**
     * @return <code>true</code> if running on Mac OS X
     */
    public static boolean isMacOSX() {
        return getCurrentPlatform() == MAC;
    }

    /**
     * @return the line separator of the platform
     */
    public static String getLineSeparator() {
        return System.lineSeparator();
    }

    /**
     * @return the file separator of the platform
     */
    public static String getFileSeparator() {
        return File.separator;
    }
}
