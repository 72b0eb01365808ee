/*
 * Turns a class path resource name into a Swing icon, falling back to a blank icon so callers get
 * an icon rather than null.
 */
package com.zalvevio.api.base.icon;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads icons from the class path by resource name.
 */
public class IconLoader {

    private IconLoader() {
    }

    /**
     * Loads the icon held by the given class path resource. A blank name, or one that names no
     * resource, gives a blank 16x16 placeholder icon.
     *
     * @param name the resource name, e.g. {@code com/zalvevio/icons/open.png}
     * @return the icon
     */
    public static Icon loadIcon(String name) {
        // The class loader resolves the name from the class path root with no leading slash; the
        // name must not be null, since isEmpty is called on it.
        URL url = name.isEmpty() ? null : IconLoader.class.getClassLoader().getResource(name);
        if (url == null) {
            // A new image each time; a fresh ARGB image starts with every pixel at zero alpha, so
            // it is fully transparent.
            return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        }
        return new ImageIcon(url);
    }
}
