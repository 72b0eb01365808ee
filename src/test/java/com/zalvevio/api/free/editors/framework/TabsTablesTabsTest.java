/*
 * Tests ClcTabbedPane inside a stub editor area shown in a real frame. Selecting a tab makes its
 * editor current, and a click near a tab's right end removes that tab. A tab drag-and-drop,
 * replayed event by event, decides whether the area splits and to which side. Editors are dynamic
 * proxies around a blank panel, and the frame is disposed after every test.
 */
package com.zalvevio.api.free.editors.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.stubs.StubEditorArea;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TabsTablesTabsTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();
    private final JFrame frame = new JFrame();

    @AfterEach
    void close() {
        frame.dispose();
    }

    /**
     * getComponent gives the panel, equals compares identity and hashCode is 0. Every other call,
     * getTabTitle included, answers with the title, so a method whose return type cannot hold a
     * String throws ClassCastException.
     */
    private static Editor editor(String title) {
        JPanel view = new JPanel();
        return (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] { Editor.class },
                (p, m, args) -> m.getName().equals("getComponent") ? view : m.getName().equals("equals")
                        ? p == args[0] : m.getName().equals("hashCode") ? 0 : title);
    }

    /**
     * Showing the frame at 400x300 gives the pane real sizes and a screen location, which the drag
     * replay needs.
     */
    private StubEditorArea area(String... titles) throws Exception {
        StubEditorArea area = new StubEditorArea();
        SwingUtilities.invokeAndWait(() -> {
            for (String t : titles) {
                area.addEditor(editor(t));
            }
            frame.add(area.getView());
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
        return area;
    }

    /**
     * Makes a transferable from the pane's handler and enters the drop target at p with move
     * action 2. It then tells the drag source's motion listeners about a move at p's screen
     * position, drops there and calls exportDone with MOVE. The trailing empty invokeAndWait waits
     * for events queued by the drop.
     */
    private static void dragAndDrop(ClcTabbedPane pane, Point p) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClcTabbedPaneTransferHandler handler = (ClcTabbedPaneTransferHandler) pane.getTransferHandler();
            Transferable t = handler.createTransferable(pane);
            DropTarget target = pane.getDropTarget();
            target.dragEnter(new DropTargetDragEvent(target.getDropTargetContext(), p, 2, 2));
            DragSource source = DragSource.getDefaultDragSource();
            DragGestureEvent gesture = new DragGestureEvent(source.createDefaultDragGestureRecognizer(pane, 2, e -> {
            }), 2, p, List.of(new MouseEvent(pane, MouseEvent.MOUSE_DRAGGED, 0, 0, p.x, p.y, 0, false)));
            DragSourceContext context = new DragSourceContext(gesture, null, null, null, t, null);
            Point screen = pane.getLocationOnScreen();
            for (DragSourceMotionListener l : source.getDragSourceMotionListeners()) {
                l.dragMouseMoved(new DragSourceDragEvent(context, 2, 2, 0, screen.x + p.x, screen.y + p.y));
            }
            target.drop(new DropTargetDropEvent(target.getDropTargetContext(), p, 2, 2));
            handler.exportDone(pane, t, TransferHandler.MOVE);
        });
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    @Test
    void t1_selectingClosingAndSplittingByDrop() throws Exception {
        StubEditorArea area = area("one", "two", "three");
        ClcTabbedPane pane = area.getTabs();
        SwingUtilities.invokeAndWait(() -> {
            pane.setSelectedIndex(1);
            assertSame(area.getEditorForTab(1), manager.getEditorManager().getCurrentEditor());

            // Painting first lays out the tabs so getBoundsAt returns their real bounds.
            pane.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
            Rectangle tab = pane.getBoundsAt(2);
            // A point 13 pixels in from the third tab's right edge. Moving, pressing and releasing
            // there removes that tab, which leaves "one" and "two".
            int x = tab.x + tab.width - 13;
            int y = tab.y + tab.height / 2;
            for (int id : new int[] { MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
                pane.dispatchEvent(new MouseEvent(pane, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
            }
            assertEquals(List.of("one", "two"), area.getEditorList().stream().map(Editor::getTabTitle).toList());
            area.addEditor(editor("four"));
        });

        Editor current = area.getCurrentEditor();
        // A drop near the right edge moves the current editor into area2 as a right split.
        dragAndDrop(pane, new Point(pane.getWidth() - 10, pane.getHeight() / 2));
        assertSame(AreaSplitType.RIGHTSPLIT, area.getSplitType());
        assertEquals(List.of(current), List.copyOf(area.getArea2().getEditorList()));
    }

    @Test
    void dropsOnTheTabRowOrOfALoneEditorDoNotSplit() throws Exception {
        StubEditorArea area = area("one", "two");
        ClcTabbedPane pane = area.getTabs();
        // A drop on the tab row does not split, but a drop near the left edge splits to the left.
        dragAndDrop(pane, new Point(pane.getWidth() / 2, pane.getBoundsAt(0).y + 2));
        assertFalse(area.isSplit());
        dragAndDrop(pane, new Point(10, pane.getHeight() / 2));
        assertSame(AreaSplitType.LEFTSPLIT, area.getSplitType());
        StubEditorArea lone = area.getArea1();
        // The left part holds a single editor, and dropping its own tab there does not split it
        // again.
        dragAndDrop(lone.getTabs(), new Point(10, lone.getTabs().getHeight() - 5));
        assertFalse(lone.isSplit());
    }
}
