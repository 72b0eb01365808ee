/*
 * Lays out one label per model string in a row, using absolute bounds, plus one draggable knob
 * label per slider at the right edge of the label before it. reflectModel recomputes all texts,
 * bounds, knob icons and the fixed panel size. It runs from setFont, from the constructor and on
 * every model change event. A single mouse listener on the panel finds the knob under a press and
 * turns horizontal drag distance into whole character steps, which it writes back to the model.
 * The model's change event then repositions everything, and charWidth and charHeight, set in
 * setFont, drive both the layout and the drag step size.
 */
package com.zalvevio.api.free.gui.components;

import com.zalvevio.api.base.icon.IconLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

/**
 Makes use of <code>{@link SlidingTextModel}</code> to
 show/allow changing of substrings: each string of the model
 is shown as a label, and each slider as a knob that can be dragged.
 */
public final class SlidingLabelsPanel extends JPanel {

    private static final long serialVersionUID = 1L;
    private static final int ICON_WIDTH = 20;

    private static final Icon MIN_KNOB_ICON = IconLoader.loadIcon("");
    private static final Icon KNOB_ICON = IconLoader.loadIcon("");
    private static final Icon MAX_KNOB_ICON = IconLoader.loadIcon("");

    private final SlidingTextModel model;
    private final boolean knobsAboveLabels;

    private final JLabel[] texts;
    /**
     * knobs[i] belongs to slider i and sits at the boundary between texts[i] and texts[i+1].
     */
    final JLabel[] knobs;

    /**
     * Horizontal pixels per character, set in setFont; used both as the layout advance per
     * character and as the drag step.
     */
    int charWidth;
    private int charHeight;

    private static final String fontName = "";

    public SlidingLabelsPanel(SlidingTextModel model, boolean knobsAboveLabels) {
        this.model = model;
        this.knobsAboveLabels = knobsAboveLabels;
        final Cursor defaultCursor = getCursor();
        final Cursor dragCursor = new Cursor(Cursor.W_RESIZE_CURSOR);

        setLayout(null);

        // One more label than sliders, since sliders separate the strings; texts[i] shows
        // model.getString(i).
        texts = new JLabel[model.getSliderCount()+1];
        knobs = new JLabel[model.getSliderCount()];
        int i = 0;
        while(i < texts.length) {
            texts[i] = new JLabel();
            if(i > 0) {
                knobs[i-1] = new JLabel();
                knobs[i-1].setCursor(dragCursor);
                add(knobs[i-1]);
            }
            add(texts[i]);
            ++i;
        }

        // Now that the labels exist, this call also measures the character size and runs
        // reflectModel once.
        setFont(new Font(fontName, Font.PLAIN, 20));

        model.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) { reflectModel(); }
        });


        reflectModel();
        MouseInputAdapter dragListener = new MouseInputAdapter() {
            private int knobIndex;
            private int dragAnchor;
            private int oldSliderPos;

            @Override
            public void mousePressed(MouseEvent e) {
                // Press state is kept in the listener so a drag is measured from where it started,
                // not from the previous drag event.
                dragAnchor = e.getX();
                // -1 marks a press outside every knob, so the drag that follows is ignored.
                knobIndex = -1;
                for(int i = 0; i < knobs.length; ++i) {
                    // Knob bounds are in panel coordinates, the same space as the panel's event
                    // point.
                    if( knobs[i].getBounds().contains(e.getPoint()) ) {
                        knobIndex = i;
                        oldSliderPos = model.getCurSliderPosition(knobIndex);
                        break;
                    }
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if(knobIndex < 0) { return; }
                setCursor(dragCursor);
                // The offset is taken from the press point and added to oldSliderPos, so it does
                // not accumulate across drag events; with charWidth 12, dragging 25 pixels right
                // gives ceil(2.08) = 3 steps and 25 pixels left gives ceil(-2.08) = -2.
                int pos = (int)Math.ceil((double)(e.getX() - dragAnchor) / charWidth);
                model.setCurSliderPosition(knobIndex, oldSliderPos + pos);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                setCursor(defaultCursor);
            }
        };
        addMouseListener(dragListener);
        addMouseMotionListener(dragListener);
    }

    private void reflectModel() {
        int x = getInsets().left;
        int i = 0;
        while(i < texts.length) {
            String text = model.getString(i);
            texts[i].setText(text);
            // The next label starts after text length times charWidth, not after the preferred
            // width used for this label's own bounds.
            int w = text.length() * charWidth;
            // Labels go below the knob row when knobs are above, otherwise at the top.
            texts[i].setBounds(x, knobsAboveLabels ? ICON_WIDTH : 0, texts[i].getPreferredSize().width,
                    charHeight);
            x += w;
            ++i;
        }

        int knobY = knobsAboveLabels ? 0 : charHeight;
        for(i = 0; i < knobs.length; ++i) {
            int min = model.getMinSliderPosition(i);
            int max = model.getMaxSliderPosition(i);

            // At the minimum the knob sits just right of texts[i]'s right edge, at the maximum
            // just left of it, otherwise centred on it; each case breaks out of the labelled block
            // so only one applies.
            houter: {
                if(min == max) {
                    // a slider that cannot move gets no knob
                    knobs[i].setIcon(null);
                    knobs[i].setBounds(0, 0, 0, 0);
                    break houter;
                }

                if(model.getCurSliderPosition(i) == model.getMinSliderPosition(i)) {
                    knobs[i].setBounds(texts[i].getX() + texts[i].getWidth(), knobY, ICON_WIDTH, ICON_WIDTH);
                    // Below the labels the icon is drawn flipped top to bottom.
                    knobs[i].setIcon(knobsAboveLabels ? MIN_KNOB_ICON : new MirrorXIcon(MIN_KNOB_ICON));
                    break houter;
                }

                if(model.getCurSliderPosition(i) == model.getMaxSliderPosition(i)) {
                    knobs[i].setBounds(texts[i].getX() + texts[i].getWidth() - ICON_WIDTH, knobY, ICON_WIDTH, ICON_WIDTH);
                    knobs[i].setIcon(knobsAboveLabels ? MAX_KNOB_ICON : new MirrorXIcon(MAX_KNOB_ICON));
                    break houter;
                }

                knobs[i].setBounds(texts[i].getX() + texts[i].getWidth() - ICON_WIDTH/2, knobY, ICON_WIDTH, ICON_WIDTH);
                knobs[i].setIcon(knobsAboveLabels ? KNOB_ICON : new MirrorXIcon(KNOB_ICON));
            }
        }

        // Width is the summed advance of all strings, height one knob row plus one text row; equal
        // minimum, preferred and maximum sizes keep layouts from stretching the panel.
        Dimension preferred = new Dimension( x, ICON_WIDTH+charHeight );

        setMinimumSize(preferred);
        setPreferredSize(preferred);
        setMaximumSize(preferred);

        revalidate();
        repaint();
    }

    /**
     * index selects a text label, from 0 to getSliderCount().
     */
    public void setColor(int index, Color color) {
        texts[index].setForeground(color);
        repaint();
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        // called by the JPanel constructor before the labels exist
        if(texts == null) { return; }

        int i = 0;
        while(i < texts.length) {
            texts[i].setFont(font);
            ++i;
        }

        // The measured bounds become the per-character cell size used by reflectModel and by
        // dragging.
        Rectangle2D lineBounds = font.getStringBounds("", new FontRenderContext(null, false, false));
        charWidth = (int)lineBounds.getWidth();
        charHeight = (int)lineBounds.getHeight();
        reflectModel();
    }

    /**
     * Paints the wrapped icon upside down by scaling y by -1 and shifting by the icon height, then
     * restores the original transform so later painting on the same Graphics is unaffected.
     */
    private static final class MirrorXIcon implements Icon {
        private final Icon icon;

		MirrorXIcon(Icon icon) {
            this.icon = icon;
        }

        public int getIconHeight() { return icon.getIconHeight(); }
        public int getIconWidth() { return icon.getIconWidth(); }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D)g;
            AffineTransform transform = g2.getTransform();
            g2.scale(1, -1);
            g2.translate(0, -icon.getIconHeight());
            icon.paintIcon(c, g, x, y);
            g2.setTransform(transform);
        }
    }
}
