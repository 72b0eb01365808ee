/*
 * Builds each icon variant eagerly in the constructor: it loads the named image, scales it into a
 * square ARGB image of the requested size, then greys or brightens that image according to the
 * state. deriveIconVariant makes a new instance from the name, so every variant loads the image
 * again instead of reusing this one's pixels. Painting and size queries go to the prepared
 * ImageIcon.
 */
package com.zalvevio.api.free.gui.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.zalvevio.api.base.icon.IconLoader;

/**
 * A {@link ClcIcon} loaded by resource name through {@link IconLoader}. Its variants are the
 * loaded image scaled to their size, greyed when disabled and brightened when hot.
 */
public class DefaultClcIcon implements ClcIcon {

    private final String name;
    private final ImageIcon icon;

    public DefaultClcIcon(String name) {
        this(name, ClcIconSize.size16, ClcIconType.NORMAL);
    }

    private DefaultClcIcon(String name, ClcIconSize size, ClcIconType type) {
        this.name = name;
        Icon loaded = IconLoader.loadIcon(name);
        BufferedImage image = new BufferedImage(size.pixels, size.pixels, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // Separate horizontal and vertical factors stretch the image to fill the square; a 32 by
        // 32 source drawn at 16 pixels is scaled by 0.5 both ways.
        g.scale(size.pixels / (double) loaded.getIconWidth(), size.pixels / (double) loaded.getIconHeight());
        loaded.paintIcon(null, g, 0, 0);
        g.dispose();
        Image shown = image;
        if (type == ClcIconType.DISABLED) {
            shown = GrayFilter.createDisabledImage(image);
        } else if (type == ClcIconType.HOT) {
            // Each colour sample is multiplied by 1.2 and raised by 30, then clipped at 255. A
            // sample of 100 becomes 150, while 200 would give 270 and so becomes 255.
            shown = new RescaleOp(1.2f, 30f, null).filter(image, null);
        }
        icon = new ImageIcon(shown);
    }

    @Override
    public ClcIcon deriveIconVariant(ClcIconSize size, ClcIconType type) {
        return new DefaultClcIcon(name, size, type);
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        icon.paintIcon(c, g, x, y);
    }

    @Override
    public int getIconWidth() {
        return icon.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return icon.getIconHeight();
    }
}
