/*
 * Tabbed pane that draws a close cross at the right edge of every tab and lets the user split its
 * editor area by dropping a drag onto one of its zones. Mouse listeners track the hot close icon
 * (under the pointer) and the armed one (pressed). A release on the same icon that was pressed
 * calls the abstract closeBoxHit. While a drag hovers, a DragSourceMotionListener maps the pointer
 * to an AreaSplitType and paints a translucent preview of that zone; on drop, the stored splitType
 * drives a deferred splitArea call on the owning EditorArea. closeRects is rebuilt on every paint,
 * so hit tests use the geometry of the latest paint, and the user object is expected to be an
 * EditorArea.
 */
package com.zalvevio.api.free.editors.framework;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.base.tools.ColorTools;
import com.zalvevio.api.base.tools.Platform;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.gui.dialog.ClcMessages;
import com.zalvevio.api.free.gui.theme.ClcThemeColor;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.TooManyListenersException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;

/**
 * This is a tabbed pane that takes special actions for drag and drop. This includes drag and drop between workbench
 * areas and intra workbench area.
 */
public abstract class ClcTabbedPane extends JTabbedPane implements Cleanupable {

    private static final long serialVersionUID = -1023533109075635702L;
    /**
     * The manager
     */
    private final WorkbenchManager manager;
    /**
     * The close rectangles of the tabs
     */
    private final List<Rectangle> closeRects = new ArrayList<Rectangle>();
    private final Logger logger = Logger.getLogger("");
    /**
     * Zone last computed by drawArea while a drag hovers; drop reads it to choose the split, and
     * it stays null until the first motion event.
     */
    private AreaSplitType splitType = null;
    /**
     * Gate for splitting: drop returns at once unless this is true; it is package-visible so other
     * code in the package can set it.
     */
    boolean doSplit = false;
    /**
     * The user object
     */
    private Object userObject;
    /**
     * Is it the select editor area
     */
    private boolean isSelected = false;
    /**
     * Transferhandler
     */
    private TransferHandler tHandler;
    /**
     * Kept as a field so setDropable and cleanup can remove and re-add the same listener instance.
     */
    private DropTargetAdapter dropTargetAdapter;
    /**
     * The icon index that is armed
     */
    int armedIconIndex = -1;
    /**
     * The currently hot close icon index
     */
    private int hotIconIndex = -1;
    /**
     * Should double clicks be prevented.
     */
    private boolean preventDoubleClick = false;
    /**
     * The important data for drag
     */
    MouseEvent mousePressForDrag = null;
    /**
     * The motion listener for whne an editorarea has been dragged
     */
    private DragSourceMotionListener motionListener = null;
    /**
     * the latest area split type that was dragged
     */
    private AreaSplitType latestType = null;

    public ClcTabbedPane(WorkbenchManager manager) {
        this.manager = manager;
        final Platform platform = Platform.getCurrentPlatform();
        // On Linux, clicking the pane does not request focus for it.
        if (platform == Platform.LINUX) {
            setRequestFocusEnabled(false);
        }
        // Stored so setDropable(true) can reinstall the handler after it has been cleared.
        tHandler = new ClcTabbedPaneTransferHandler(manager);
        setTransferHandler(tHandler);
        // Both moving and dragging re-check the hovered icon, so the highlight follows the pointer
        // even while a button is held.
        this.addMouseMotionListener(new MouseMotionAdapter() {

            @Override
            public void mouseDragged(MouseEvent e) {
                updateHotCloseIcon(e);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                updateHotCloseIcon(e);
            }

        });
        this.addMouseListener(new MouseAdapter() {

            private static final String actionName = "";

            @Override
            public void	mouseClicked(MouseEvent e) {
                // Clicks are ignored while the pointer is on a close icon or during the short
                // window after a close, so the second click of a double click that closed a tab
                // does not run the action on the tab that slides under the pointer.
                if (preventDoubleClick || hotIconIndex != -1) {
                    return;
                }
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    // The double click action is looked up by name each time; if the action
                    // manager has none, the click does nothing.
                    ClcAction action =
                            manager.getActionManager().getAction(actionName);
                    if (action == null) {
                        return;
                    } else {
                        action.actionPerformed(new ActionEvent(ClcTabbedPane.this, 0, ""));
                    }
                }
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                updateHotCloseIcon(e);
            }

            @Override
            public void	mousePressed(MouseEvent e) {
                //checks if it is a left button press on a hot close icon.
                if (hotIconIndex >= 0 && e.getButton() == MouseEvent.BUTTON1) {
                    // Arming records which icon the press began on; closing waits for the release.
                    armedIconIndex = hotIconIndex;
                    //the press belongs to the close icon, so no drag.
                    mousePressForDrag = null;
                } else {
                    //else we mark this for drag
                    mousePressForDrag = e;
                }
            }

            @Override
            public void	mouseReleased(MouseEvent e) {
                // A close fires only when the release lands on the same icon that was pressed, so
                // sliding off the icon before releasing cancels it, as with a button.
                if (armedIconIndex >= 0 && armedIconIndex == hotIconIndex) {
                    // If the release is the popup trigger, the armed icon is only disarmed and
                    // nothing is closed.
                    if (e.isPopupTrigger()) {
                        updateHotCloseIcon(e);
                        armedIconIndex = -1;
                        //this is a popup
                        return;
                    }
                    // Read before closeBoxHit, which may remove a tab; only with more than one tab
                    // can another tab shift under the pointer, so only then is the click guard
                    // needed.
                    final int tabCount = getTabCount();
                    closeBoxHit(e);
                    hotIconIndex = -1;
                    if (tabCount > 1) {
                        // After 50 ms the timer recomputes the hot icon from the release point
                        // against the new layout and re-enables clicks; setRepeats(false) makes it
                        // fire once.
                        final Timer preventTimer = new Timer(50, new ActionListener() {
                            @Override
                            public void actionPerformed(
                                    ActionEvent event) {
                                updateHotCloseIcon(e);
                                preventDoubleClick = false;
                            }

                        });
                        preventDoubleClick = true;
                        preventTimer.setRepeats(false);
                        preventTimer.start();
                    }
                } else {
                    updateHotCloseIcon(e);
                }
                // Reset on every path (except the popup return, which resets it itself) so a stale
                // press can never close a tab later.
                armedIconIndex = -1;
            }

            @Override
            public void	mouseExited(MouseEvent e) {
                updateHotCloseIcon(e);
            }
        });
        //handles drag and drop between editor areas.
        try {
            dropTargetAdapter = new DropTargetAdapter() {
                private int dragFromIndex = -1;

                @Override
                public void dragEnter(DropTargetDragEvent dtde) {
                    super.dragEnter(dtde);
                    dragFromIndex = indexAtLocation(dtde.getLocation().x, dtde.getLocation().y);
                    // While a close icon is armed the drag belongs to the press on that icon, so
                    // no split preview is tracked.
                    if (armedIconIndex >= 0) {
                        return;
                    }
                    // Follows the drag source so drawArea can paint the zone under the pointer.
                    addMotionListener();
                }

                @Override
                public void dragExit(DropTargetEvent dte) {
                    super.dragExit(dte);
                    removeMotionListener();
                }

                @Override
                public void drop(DropTargetDropEvent e) {
                    // Removing the listener also repaints away the preview and resets latestType
                    // before the split decision.
                    removeMotionListener();
                    if (!doSplit) {
                        return;
                    }
                    final Point dropPosition = e.getLocation();
                    // Cast assumes the user object is an EditorArea.
                    EditorArea thisEditorArea = (EditorArea) getUserObject();
                    int editorCount = thisEditorArea.getEditorList().size();
                    ClcTabbedPane thisTabbedPane = ClcTabbedPane.this;

                    // An empty area is handled through its parent, whose tabs and editors are used
                    // instead; an empty area with no parent does not split.
                    if (editorCount == 0) {
                        EditorArea parentArea = thisEditorArea.getParentArea();
                        if (parentArea == null) {
                            return;
                        }
                        thisTabbedPane = parentArea.getTabs();
                        thisEditorArea = parentArea;
                    }
                    // Needs a selected tab in the chosen pane, whose bounds give the vertical
                    // extent of the tab row.
                    Rectangle tabBounds = thisTabbedPane.getBoundsAt(thisTabbedPane.getSelectedIndex());
                    final int tabTop = (int) tabBounds.getY();
                    final int tabBottom = tabTop + (int) tabBounds.getHeight();


                    boolean outsideTabArea = true;

                    // Outside TABAREA, the drop splits only if its y lies above or below the tab
                    // row: with the row spanning y 0 to 24, a drop at y 100 is outside and splits,
                    // one at y 10 is not.
                    if (splitType != AreaSplitType.TABAREA) {
                        outsideTabArea = (dropPosition.y < tabTop) || (dropPosition.y > tabBottom);

                    } else {
                        outsideTabArea = false;
                    }
                    if (!outsideTabArea) {
                        //drops on the tab row do not split the area
                        return;
                    }

                    // With one editor or none there is nothing to move into a new area.
                    if (thisEditorArea.getEditorList().size() <= 1) {
                        return;
                    }
                    final EditorArea finalArea = thisEditorArea;
                    // The split runs later on the event thread, after this drop callback has
                    // returned.
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                                finalArea.splitArea(splitType, true);
                        }
                    });

                }
            };
            // Joins the drop target that setTransferHandler installed, so the transfer handler and
            // this listener both see drops.
            this.getDropTarget().addDropTargetListener(dropTargetAdapter);
        } catch (TooManyListenersException e) {
            // A failure to register is logged and also shown to the user in an error dialog.
            String message = "";
            logger.log(Level.SEVERE, message, e);
            ClcMessages.showError((JFrame) null, "", message, e, null);
        }
    }

    /**
     * Updates the currently hot close icon.
     */
    private void updateHotCloseIcon(MouseEvent me) {
        // The first rectangle that contains the point wins; its position in the list equals the
        // tab index, because paintComponent adds one rectangle per tab in order.
        final int mouseX = me.getX();
        final int mouseY = me.getY();
        int index = 0;
        int newHotIndex = -1;
        int oldHotIndex = -1;
        for (Rectangle closeRect : closeRects) {
            if (closeRect.contains(mouseX, mouseY)) {
                newHotIndex = index;
                break;
            }
            index++;
        }
        oldHotIndex = hotIconIndex;
        // An unchanged hot index needs no repaint.
        if (oldHotIndex == newHotIndex) {
            //nothing to repaint
            return;
        }
        hotIconIndex = newHotIndex;
        // Indexes are checked against the current tab count because closeRects may come from a
        // paint made before tabs were removed; both tabs are repainted synchronously.
        if (newHotIndex >= 0 && newHotIndex < this.getTabCount()) {
            paintImmediately(getBoundsAt(newHotIndex));
        }
        if (oldHotIndex < 0) {
            return;
        }
        if (oldHotIndex < this.getTabCount()) {
            paintImmediately(getBoundsAt(oldHotIndex));
        }
    }

    /**
     * Can it be dropped from a mouse.
     *
     * @param dropable
     */
    public final void setDropable(boolean dropable) {
        // Enabling restores the stored handler before adding the listener, and disabling removes
        // the listener before clearing the handler.
        if (dropable) {
            this.setTransferHandler(tHandler);
            try {
                this.getDropTarget().addDropTargetListener(dropTargetAdapter);
            } catch (TooManyListenersException e) {
                e.printStackTrace();
            }
        } else {
            this.getDropTarget().removeDropTargetListener(dropTargetAdapter);
            this.setTransferHandler(null);
        }
    }

    /**
     * Checks whether the coordinates lie within a close box of a tab.
     */
    public boolean isCoordinatesInCloseRect(int x, int y) {
        // Stops at the first match; returns false when no paint has filled closeRects yet.
        boolean isCoordInCloseRect = false;
        for (Rectangle closeRect : closeRects) {
            isCoordInCloseRect = closeRect.contains(x, y);
            if (isCoordInCloseRect) {
                break;
            }
        }
        return isCoordInCloseRect;
    }

    /**
     * This method will be given the mouse event of the close box hit.
     *
     * @param me the mouse event
     */
    protected abstract void closeBoxHit(MouseEvent me);

    /**
     * Sets the title of the tab at the given index.
     *
     * @param index the index
     * @param title the title
     */
    @Override
    public final void setTitleAt(int index, String title) {
        super.setTitleAt(index, title + "");
    }

    /**
     * After the normal paint, draws a cross on every tab and rebuilds closeRects from the current
     * tab bounds, so hit tests always match what was last painted.
     */
    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        final int tabCount = this.getTabCount();
        Graphics2D g2 = (Graphics2D) g.create();
        closeRects.clear();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (int i = 0; i < tabCount; i++) {
            Rectangle closeRect = getBoundsAt(i);
            final int cWidth = 12;
            final int cHeight = 12;
            final int cMargin = 7;
            // The 12 by 12 box sits 7 px in from the tab's right edge and is centred vertically:
            // for a tab at x 100, y 0, width 80, height 24, x = 180 - 19 = 161 and y = (24 - 12) /
            // 2 = 6.
            int x = closeRect.width + closeRect.x - (cMargin + cWidth);
            int y = closeRect.y + (closeRect.height - cHeight) / 2;
            closeRect = new Rectangle(x, y, cWidth, cHeight);
            closeRects.add(closeRect);
            // Hot and armed gives a dark red disc, hot only a lighter red disc, both with a white
            // cross; other tabs get a gray cross chosen to show on the tab background.
            if (hotIconIndex == i) {
                if (hotIconIndex == armedIconIndex) {
                    g2.setColor(new Color(70, 0, 0));
                } else {
                    g2.setColor(new Color(200, 70, 70));
                }
                g2.fillOval(x, y, cWidth, cHeight);
                g2.setColor(Color.WHITE);
            } else {
                g2.setColor(ColorTools.getGrayVisibleOn(this.getBackgroundAt(i)));
            }
            g2.setStroke(new BasicStroke(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
            final int t = 2;
            // Two diagonals inset by t = 2 px form the cross; the extra -1 keeps each end inside
            // the 12 px box.
            g2.drawLine(x + t, y + t, x + cWidth - t - 1, y + cHeight - t - 1);
            g2.drawLine(x + cWidth - t - 1, y + t, x + t, y + cHeight - t - 1);

        }
        g2.dispose();
    }

    /**
     * Adds listener so the area drag can be tracked.
     */
    private void addMotionListener() {
        // Created once and reused so removeMotionListener removes the very instance that was
        // registered.
        if (motionListener == null) {
            motionListener = new DragSourceMotionListener() {

                public void dragMouseMoved(DragSourceDragEvent dsde) {
                    drawArea(dsde.getX(), dsde.getY());
                }
            };
        }
        // The default DragSource is shared, so this listener sees motion of any drag started
        // through it until it is removed.
        DragSource.getDefaultDragSource().addDragSourceMotionListener(motionListener);
    }

    /**
     * Removes the listener
     */
    private void removeMotionListener() {
        // Repainting erases the preview box; clearing latestType makes the next hover redraw even
        // if it enters the same zone.
        DragSource.getDefaultDragSource().removeDragSourceMotionListener(motionListener);
        this.repaint();
        latestType = null;
    }

    /**
     * Draws the area
     */
    private void drawArea(int mouseX, int mouseY) {
        try {
            // Drag events carry screen coordinates, so the component's screen origin is
            // subtracted; if this throws, the catch below clears latestType.
            Point thisLoc = getLocationOnScreen();
            mouseX -= thisLoc.x;
            mouseY -= thisLoc.y;
            splitType = getSplitType(new Point(mouseX, mouseY));
            // The preview is redrawn only when the zone changes.
            if (splitType == latestType) // no need for repaint
            {
                return;
            } else {
                latestType = splitType;
            }
            final int thisWidth = getWidth();
            final int thisHeight = getHeight();
            // Painting synchronously first erases the previous box, so only the new zone stays
            // tinted.
            paintImmediately(this.getBounds());
            Rectangle rectOfCurrentComp = getBoundsAt(getSelectedIndex());
            // With width 500, height 400 and tab row bottom 30: TABAREA tints y 0 to 30, TOPSPLIT
            // y 30 to 110, LEFTSPLIT x 0 to 100, RIGHTSPLIT x 400 to 500, and BOTTOMSPLIT y 320 to
            // 400.
            if (splitType == AreaSplitType.TABAREA) {
                drawBox(0, 0,
                        thisWidth, (int) rectOfCurrentComp.getHeight() + (int) rectOfCurrentComp.getY());
            }
            if (splitType == AreaSplitType.TOPSPLIT) {
                drawBox(0, (int) rectOfCurrentComp.getHeight() + (int) rectOfCurrentComp.getY(), thisWidth,
                        (thisHeight / 5) + (int) rectOfCurrentComp.getHeight() + (int) rectOfCurrentComp.getY());
            }
            if (splitType == AreaSplitType.LEFTSPLIT) {
                drawBox(0, (int) rectOfCurrentComp.getHeight() + (int) rectOfCurrentComp.getY(),
                        (thisWidth / 5), thisHeight);
            }
            if (splitType == AreaSplitType.RIGHTSPLIT) {
                drawBox((thisWidth) * 4 / 5, (int) rectOfCurrentComp.getHeight() + (int) rectOfCurrentComp.getY(),
                        thisWidth, thisHeight);
            }
            if (splitType == AreaSplitType.BOTTOMSPLIT) {
                drawBox(0, (thisHeight) * 4 / 5,
                        thisWidth, thisHeight);
            }
        } catch (Exception e) {
            // Clearing latestType lets the next motion event try again instead of being skipped as
            // unchanged.
            latestType = null;
            logger.log(Level.FINE, e.toString(), e);
        }
    }

    /**
     * Makes a translucent color
     */
    private Color createTranslucentColor(Color c, float transparence) {
        // Each channel is scaled to the 0 to 1 range because the float Color constructor takes
        // alpha in that range too.
        float red = c.getRed() / 255f;
        float green = c.getGreen() / 255f;
        float blue = c.getBlue() / 255f;
        return new Color(red, green, blue, transparence);
    }

    /**
     * Draws the rectangle
     */
    private void drawBox(int x1, int y1, int x2, int y2) {
        final int height = y2 - y1;
        final int width = x2 - x1;
        // Paints directly on the component outside the paint cycle, so the box stays visible only
        // until the next repaint.
        Graphics2D g2d = (Graphics2D) this.getGraphics();
        g2d.setPaint(createTranslucentColor(ClcThemeColor.getThemeColor(), 0.3f));
        g2d.fillRect(x1, y1, width, height);
        g2d.dispose();
    }

    /**
     * This method determines what type of split should occur based on dragging coordinates.
     */
    private AreaSplitType getSplitType(Point dragPoint) {
        // Points within the tab row height give TABAREA; below it, the two diagonals split the
        // pane into four triangles. With width 400 and height 200, point (300, 60) is above the
        // main diagonal (60 < 150) but not above the anti-diagonal (60 < 50 fails), giving
        // RIGHTSPLIT, while (200, 40) gives TOPSPLIT.
        Rectangle thisRect = getBounds();
        final int thisWidth = (int) thisRect.getWidth();
        final int thisHeight = (int) thisRect.getHeight();

        Rectangle rectOfCurrentComp = getBoundsAt(getSelectedIndex());

        final int notAllowedTop =
                (int) rectOfCurrentComp.getY() + (int) rectOfCurrentComp.getHeight();

        if (dragPoint.y <= notAllowedTop && dragPoint.y >= 0) {
            return AreaSplitType.TABAREA;
        } else if (dragPoint.y < dragPoint.x * thisHeight / thisWidth) {
            if (dragPoint.y < thisHeight - dragPoint.x * thisHeight / thisWidth) {
                return AreaSplitType.TOPSPLIT;
            } else {
                return AreaSplitType.RIGHTSPLIT;
            }
        } else if (dragPoint.y < thisHeight - dragPoint.x * thisHeight / thisWidth) {
            return AreaSplitType.LEFTSPLIT;
        } else {
            return AreaSplitType.BOTTOMSPLIT;
        }
    }

    /**
     * Returns the user object
     *
     * @return the user object
     */
    public final Object getUserObject() {
        return userObject;
    }

    /**
     * Sets the user object
     *
     * @param userObject the user object.
     */
    public final void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    /**
     * Check if selected
     *
     * @return true if selected
     */
    public final boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets selected
     *
     * @param isSelected selected or not
     */
    public final void setSelected(boolean isSelected) {
        // The clipboard actions are recomputed after the selected area changes.
        this.isSelected = isSelected;
        this.repaint();
        manager.getActionManager().updateClipBoardActions();
    }

    /**
     * Sets the selected index of this tabbed pane.
     *
     * @param index the index
     */
    @Override
    public final void setSelectedIndex(int index) {
        // The tab switch happens first, then the editor behind that tab becomes the current one,
        // so the user object must already be set to an EditorArea when a tab is selected.
        super.setSelectedIndex(index);
        EditorArea area = (EditorArea) getUserObject();
        manager.getEditorManager().setCurrentEditor(area.getEditorForTab(index));
        manager.getActionManager().updateClipBoardActions();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cleanup() {
        // The removal is queued to run later on the event thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                ClcTabbedPane.this.getDropTarget().removeDropTargetListener(dropTargetAdapter);
            }
        });

    }
}
