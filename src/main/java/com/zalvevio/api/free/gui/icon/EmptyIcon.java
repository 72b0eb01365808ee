/*
 * Supplies an icon that draws nothing but still reports a square size, so it holds layout room. A
 * single shared 16-pixel instance is created up front, and other sizes are made on demand by
 * deriveIconVariant.
 */
package com.zalvevio.api.free.gui.icon;

import java.awt.Component;
import java.awt.Graphics;

/**
 * An icon that paints nothing but takes the room of its size.
 */
public class EmptyIcon implements ClcIcon {

    private static final EmptyIcon INSTANCE = new EmptyIcon(ClcIconSize.size16);

    private final ClcIconSize size;

    private EmptyIcon(ClcIconSize size) {
        this.size = size;
    }

    /**
     * @return the empty icon of size 16
     */
    public static EmptyIcon getInstance() {
        return INSTANCE;
    }

    @Override
    public ClcIcon deriveIconVariant(ClcIconSize size, ClcIconType type) {
        // The type is ignored because nothing is drawn. When the size already matches, this object
        // is returned, so asking the shared instance for size16 gives back the shared instance.
        return size == this.size ? this : new EmptyIcon(size);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
    }

    @Override
    public int getIconWidth() {
        return size.pixels;
    }

    @Override
    public int getIconHeight() {
        return size.pixels;
    }
}
