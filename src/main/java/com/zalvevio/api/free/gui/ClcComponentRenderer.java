/*
 * Paints a two-part gradient background and edge lines onto a host component, picking the colors
 * by an appearance state and the gradient direction by an orientation. render draws into whatever
 * Graphics it is given, sized by the host's bounds. setCurrentState stores the new state and asks
 * the host to repaint, which is how a state change reaches the screen. Orientation and state
 * constants are empty marker objects compared by identity, so only these exact instances select a
 * branch. In the hot state, bands of a product color, sized as a fraction of the component, are
 * laid over both ends.
 */
package com.zalvevio.api.free.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public final class ClcComponentRenderer {

    /**
     * render tests orientation == HORIZONTAL, so any other value, including null, is drawn as
     * vertical.
     */
    public static final Orientation VERTICAL = new Orientation();
    public static final Orientation HORIZONTAL = new Orientation();

    /**
     * render checks HOT_STATE, SELECTEDSTATE and PRESSED_STATE by identity and paints every other
     * value, ORIGINAL_STATE and null included, with the neutral colors.
     */
    public static final AppearanceState ORIGINAL_STATE = new AppearanceState();
    public static final AppearanceState HOT_STATE = new AppearanceState();
    public static final AppearanceState SELECTEDSTATE = new AppearanceState();
    public static final AppearanceState PRESSED_STATE = new AppearanceState();

    private AppearanceState currentState = ORIGINAL_STATE;

    public AppearanceState getCurrentState() {
        return currentState;
    }

    /**
     * The repaint request makes the next paint pass use the new colors; a null host passed to the
     * constructor would throw a NullPointerException here.
     */
    public void setCurrentState(AppearanceState currentState) {
        this.currentState = currentState;
        this.component.repaint();
    }



    //productpercent = percent/100

    public ClcComponentRenderer(JComponent component, Orientation orientation, int percent) {
        this.component = component;
        this.orientation = orientation;
        // Stored as a fraction: percent 10 becomes 0.1, so on a 30 pixel high horizontal component
        // each hot band is (int)(30 * 0.1) = 3 pixels. Above 50 the two bands overlap.
        this.prodPercent = percent / 100f;


    }

    /**
     * Translucent edge colors blended over the gradient: 35% opaque white for the highlighted edge
     * and 15% opaque black for the shaded edges.
     */
    Color leftLine = new Color(1f, 1f, 1f, 0.35f);
    Color rightLine = new Color(0f, 0f, 0f, 0.15f);

    //neutral
    private static final Color toptopColor_neutral = new Color(220, 220, 215);
    /**
     * Each state has four colors: the first half blends from toptop to topbot, the second half
     * from bottop to botbot. toptop and botbot are equal, so both outer edges share one shade and
     * the hard step sits in the middle.
     */
    private static final Color topbotColor_neutral = new Color(194, 194, 189);
    private static final Color bottopColor_neutral = new Color(170, 170, 165);
    private static final Color botbotColor_neutral = new Color(220, 220, 215);

    //hot
    private static final Color toptopColor_hot = new Color(210, 210, 207);
    private static final Color topbotColor_hot = new Color(173, 173, 170);
    private static final Color bottopColor_hot = new Color(137, 137, 134);
    private static final Color botbotColor_hot = new Color(210, 210, 207);

    //pressed
    private static final Color toptopColor_pressed = new Color(147, 149, 152);
    private static final Color topbotColor_pressed = new Color(109, 111, 113);
    private static final Color bottopColor_pressed = new Color(76, 77, 79);
    private static final Color botbotColor_pressed = new Color(147, 149, 152);

    /**
     * Read once at class load from ProductColors and shared by every renderer.
     */
    private static final Color prodColor = ProductColors.bottom_top_Color();
    private float prodPercent;



    private JComponent component;
    private Orientation orientation;


    public void render(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        // The fills always cover the full component area taken from its bounds, whatever clip the
        // Graphics carries.
        int width = (int) component.getBounds().getWidth();
        int height = (int) component.getBounds().getHeight();

        // States are tested in the order hot, selected, pressed, with neutral as the fallback.
        if (currentState == HOT_STATE) {
            if (orientation == HORIZONTAL) {
                //hot, with product color bands at top and bottom

                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_hot, 0, height / 2f, topbotColor_hot);
                // Integer halves: for height 31 the first fill covers rows 0 to 14 while the
                // gradient ends at 15.5, and the second fill starts at row 15, so an odd height
                // leaves no row unpainted.
                g2.setPaint(gradient1);
                g2.fillRect(0, 0, width, height / 2);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(0, height / 2f, bottopColor_hot, 0, height, botbotColor_hot);
                g2.setPaint(gradient2);
                g2.fillRect(0, height / 2, width, height);

                g2.setColor(prodColor);
                // Bands are drawn after the gradient so they cover it; the bottom band starts at
                // height minus the band size so it ends flush with the bottom edge.
                g2.fillRect(0, 0, width, (int) (height * prodPercent));
                g2.fillRect(0, height - (int) (height * prodPercent), width, (int) (height * prodPercent));

            } else {
                //hotvertical
                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_hot, width / 2f, 0, topbotColor_hot);
                g2.setPaint(gradient1);
                // Vertical variant: the same gradients run left to right, split at width / 2.
                g2.fillRect(0, 0, width / 2, height);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(width / 2f, 0, bottopColor_hot, width, 0, botbotColor_hot);
                g2.setPaint(gradient2);
                g2.fillRect(width / 2, 0, width, height);

                g2.setColor(prodColor);
                g2.fillRect(0, 0, (int) (width * prodPercent), height);
                g2.fillRect(width - (int) (width * prodPercent), 0, (int) (width * prodPercent), height);
            }
        } else if (currentState == SELECTEDSTATE) {
            if (orientation == HORIZONTAL) {
                // Selected uses the pressed colors, drawing exactly like the PRESSED_STATE branch
                // below, and has no product bands.
                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_pressed, 0, height / 2f, topbotColor_pressed);
                g2.setPaint(gradient1);
                g2.fillRect(0, 0, width, height / 2);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(0, height / 2f, bottopColor_pressed, 0, height, botbotColor_pressed);
                g2.setPaint(gradient2);
                g2.fillRect(0, height / 2, width, height);

            } else {
                //pressedvertical
                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_pressed, width / 2f, 0, topbotColor_pressed);
                g2.setPaint(gradient1);
                g2.fillRect(0, 0, width / 2, height);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(width / 2f, 0, bottopColor_pressed, width, 0, botbotColor_pressed);
                g2.setPaint(gradient2);
                g2.fillRect(width / 2, 0, width, height);
            }
        } else if (currentState == PRESSED_STATE) {
            if (orientation == HORIZONTAL) {
                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_pressed, 0, height / 2f, topbotColor_pressed);
                g2.setPaint(gradient1);
                g2.fillRect(0, 0, width, height / 2);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(0, height / 2f, bottopColor_pressed, 0, height, botbotColor_pressed);
                g2.setPaint(gradient2);
                g2.fillRect(0, height / 2, width, height);

            } else {
                //pressedvertical
                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_pressed, width / 2f, 0, topbotColor_pressed);
                g2.setPaint(gradient1);
                g2.fillRect(0, 0, width / 2, height);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(width / 2f, 0, bottopColor_pressed, width, 0, botbotColor_pressed);
                g2.setPaint(gradient2);
                g2.fillRect(width / 2, 0, width, height);
            }
        } else {
            // Neutral fallback, also reached for ORIGINAL_STATE.
            if (orientation == HORIZONTAL) {
                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_neutral, 0, height / 2f, topbotColor_neutral);
                g2.setPaint(gradient1);
                g2.fillRect(0, 0, width, height / 2);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(0, height / 2f, bottopColor_neutral, 0, height, botbotColor_neutral);
                g2.setPaint(gradient2);
                g2.fillRect(0, height / 2, width, height);

            } else {
                //neutralvertical
                GradientPaint gradient1 = new GradientPaint(0, 0, toptopColor_neutral, width / 2f, 0, topbotColor_neutral);
                g2.setPaint(gradient1);
                g2.fillRect(0, 0, width / 2, height);
                //bottom of gradient
                GradientPaint gradient2 = new GradientPaint(width / 2f, 0, bottopColor_neutral, width, 0, botbotColor_neutral);
                g2.setPaint(gradient2);
                g2.fillRect(width / 2, 0, width, height);
            }
        }

        // Edges are drawn last so they sit on top of the gradient and any bands.
        if (orientation == HORIZONTAL) {
            //kanter

            //left;
            g2.setPaint(leftLine);
            // Horizontal: the left edge takes the light line, top, right and bottom the dark one;
            // right and bottom use width - 1 and height - 1 because lines at width or height would
            // fall outside the component.
            g2.drawLine(0, 0, 0, height);

            g2.setPaint(rightLine);
            //top;
            g2.drawLine(0, 0, width, 0);
            //right;
            g2.drawLine(width - 1, 0, width - 1, height);
            //bottom
            g2.drawLine(0, height - 1, width, height - 1);


        } else {
            // Vertical: the light line moves to the top edge and the dark line goes to the left,
            // right and bottom edges.
            g2.setPaint(leftLine);
            g2.drawLine(0, 0, width, 0);

            g2.setPaint(rightLine);
            g2.drawLine(0, 0, 0, height);
            g2.drawLine(width - 1, 0, width - 1, height);
            g2.drawLine(0, height - 1, width, height - 1);

        }
    }

    /**
     * No members; instances serve only as distinct identity tokens.
     */
    public static final class Orientation {
    }

    public static final class AppearanceState {
    }


}
