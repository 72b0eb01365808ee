/*
 * Checks how tabs and ClcComponentRenderer paint by drawing into an off-screen RGB image and
 * sampling one pixel. Hover, selection, hot and pressed states are compared either with the
 * product colour or with a red channel allowed a tolerance of 3.
 */
package com.zalvevio.api.free.gui.components.tabs;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import com.zalvevio.api.base.icon.IconLoader;
import com.zalvevio.api.free.gui.CLCStyles;
import com.zalvevio.api.free.gui.ClcComponentRenderer;
import com.zalvevio.api.free.gui.ProductColors;

class GuiComponentsTabsTest {

    /**
     * Masking with 0xffffff drops the alpha byte, so the value compares directly with the masked
     * pixels from colour.
     */
    static final int PRODUCT = ProductColors.bottom_top_Color().getRGB() & 0xffffff;

    /**
     * With a renderer, the panel only supplies the image size; a new TYPE_INT_RGB image is black,
     * so any pixel the renderer leaves unpainted reads as 0.
     */
    static int colour(JPanel panel, ClcComponentRenderer renderer, int x, int y) {
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        if (renderer == null) {
            panel.paint(image.getGraphics());
        } else {
            renderer.render(image.getGraphics());
        }
        return image.getRGB(x, y) & 0xffffff;
    }

    static void mouse(VerticalTab tab, int id) {
        // The synthetic event, with click count 1 at (5,5), goes straight to the tab's own
        // listeners.
        tab.dispatchEvent(new MouseEvent(tab, id, 0, 0, 5, 5, 1, false));
    }

    @Test
    void g7_verticalTabTellsPressesAndShowsHoverUnlessSelected() {
        VerticalTab tab = new VerticalTab(new JPanel(), IconLoader.loadIcon(""), "Tab");
        // The size is set by hand because no layout sizes the tab; the sample point (2,30) sits at
        // the left edge, halfway down.
        tab.setSize(30, 60);
        List<VerticalTab> pressed = new ArrayList<>();
        tab.addTabListener(pressed::add);
        int plain = colour(tab, null, 2, 30);
        assertEquals(216, plain >> 16, 3);
        // Hovering an unselected tab paints the product colour, but a selected tab keeps its
        // selected colour on hover.
        mouse(tab, MouseEvent.MOUSE_ENTERED);
        assertEquals(PRODUCT, colour(tab, null, 2, 30));
        mouse(tab, MouseEvent.MOUSE_EXITED);
        tab.setSelected(true);
        mouse(tab, MouseEvent.MOUSE_ENTERED);
        assertEquals(142, colour(tab, null, 2, 30) >> 16, 3);
        mouse(tab, MouseEvent.MOUSE_PRESSED);
        // A press notifies each tab listener once, passing the tab itself.
        assertEquals(List.of(tab), pressed);
    }

    @Test
    void g11_horizontalRendererPaintsStatesAndStylesHoldFonts() {
        JPanel panel = new JPanel();
        panel.setSize(40, 40);
        ClcComponentRenderer renderer = new ClcComponentRenderer(panel, ClcComponentRenderer.HORIZONTAL, 10);
        // The top edge (y=1) is sampled for the normal and pressed states, and the bottom edge
        // (y=38) for the hot state's product colour.
        assertEquals(220, colour(panel, renderer, 20, 1) >> 16, 3);
        renderer.setCurrentState(ClcComponentRenderer.HOT_STATE);
        assertEquals(PRODUCT, colour(panel, renderer, 20, 38));
        // Fonts are checked alongside the renderer: FONT_STRONG must be bold and FONT_SMALL size
        // 11.
        assertTrue(CLCStyles.FONT_STRONG.isBold() && CLCStyles.FONT_SMALL.getSize() == 11);
        renderer.setCurrentState(ClcComponentRenderer.PRESSED_STATE);
        assertEquals(147, colour(panel, renderer, 20, 1) >> 16, 3);
    }
}
