package com.zalvevio.api.free.editors.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalvevio.stubs.StubEditorArea;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TabsTablesTabsTest {

    private StubWorkbenchManager manager;
    private JFrame frame;

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    private static Editor editor(String title) {
        JPanel component = new JPanel();
        return (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] { Editor.class },
                (proxy, m, args) -> switch (m.getName()) {
                case "getTabTitle", "toString" -> title;
                case "getComponent" -> component;
                case "hashCode" -> System.identityHashCode(proxy);
                case "equals" -> proxy == args[0];
                default -> m.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    /** A shown area with editors of the given titles. */
    private StubEditorArea area(String... titles) throws Exception {
        StubEditorArea[] area = new StubEditorArea[1];
        SwingUtilities.invokeAndWait(() -> {
            manager = new StubWorkbenchManager();
            area[0] = new StubEditorArea();
            for (String t : titles) {
                area[0].addEditor(editor(t));
            }
            frame = new JFrame();
            frame.add(area[0].getView());
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
        return area[0];
    }

    /** Drags the current tab of the pane and drops it at the point: enter, move, drop. */
    private static void dragAndDrop(ClcTabbedPane pane, Point p) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Transferable t = ((ClcTabbedPaneTransferHandler) pane.getTransferHandler()).createTransferable(pane);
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
            pane.getTransferHandler().exportAsDrag(pane, null, TransferHandler.MOVE);
        });
        SwingUtilities.invokeAndWait(() -> {
        });
    }

    private static void mouse(ClcTabbedPane pane, int id, int x, int y) {
        pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1,
                false, MouseEvent.BUTTON1));
    }

    @Test
    void t1_selectingClosingAndSplittingByDrop() throws Exception {
        StubEditorArea area = area("one", "two", "three");
        ClcTabbedPane pane = area.getTabs();
        SwingUtilities.invokeAndWait(() -> {
            pane.setSelectedIndex(1);
            assertSame(area.getEditorForTab(1), manager.getEditorManager().getCurrentEditor());

            pane.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());
            Rectangle tab = pane.getBoundsAt(2);
            int x = tab.x + tab.width - 13;
            int y = tab.y + tab.height / 2;
            assertTrue(pane.isCoordinatesInCloseRect(x, y));
            mouse(pane, MouseEvent.MOUSE_MOVED, x, y);
            mouse(pane, MouseEvent.MOUSE_PRESSED, x, y);
            mouse(pane, MouseEvent.MOUSE_RELEASED, x, y);
            assertEquals(2, pane.getTabCount());
            assertEquals(List.of("one", "two"), area.getEditorList().stream().map(Editor::getTabTitle).toList());
            area.addEditor(editor("four"));
        });

        Editor current = area.getCurrentEditor();
        dragAndDrop(pane, new Point(pane.getWidth() - 10, pane.getHeight() / 2));
        assertSame(AreaSplitType.RIGHTSPLIT, area.getSplitType());
        assertEquals(List.of(current), List.copyOf(area.getArea2().getEditorList()));
        assertEquals(2, area.getArea1().getEditorList().size());
    }

    @Test
    void dropsOnTheTabRowOrOfALoneEditorDoNotSplit() throws Exception {
        StubEditorArea area = area("one", "two");
        ClcTabbedPane pane = area.getTabs();
        dragAndDrop(pane, new Point(pane.getWidth() / 2, pane.getBoundsAt(0).y + 2));
        assertFalse(area.isSplit());
        dragAndDrop(pane, new Point(10, pane.getHeight() / 2));
        assertSame(AreaSplitType.LEFTSPLIT, area.getSplitType());
        StubEditorArea lone = area.getArea1();
        dragAndDrop(lone.getTabs(), new Point(10, lone.getTabs().getHeight() - 5));
        assertFalse(lone.isSplit());
    }

    @Test
    void dropOntoAnotherAreaMovesTheEditor() throws Exception {
        StubEditorArea area = area("one", "two", "three");
        SwingUtilities.invokeAndWait(() -> {
            area.splitArea(AreaSplitType.BOTTOMSPLIT, true);
            ClcTabbedPane from = area.getArea1().getTabs();
            ClcTabbedPane to = area.getArea2().getTabs();
            Editor moved = area.getArea1().getCurrentEditor();
            ClcTabbedPaneTransferHandler handler = (ClcTabbedPaneTransferHandler) from.getTransferHandler();
            Transferable t = handler.createTransferable(from);
            assertFalse(handler.importData(new TransferHandler.TransferSupport(from, t)));
            assertTrue(to.getTransferHandler().importData(new TransferHandler.TransferSupport(to, t)));
            assertSame(area.getArea2(), area.getAreaForEditor(moved));
            assertSame(moved, manager.getEditorManager().getCurrentEditor());
            handler.exportDone(from, t, TransferHandler.MOVE);
            assertFalse(from.doSplit);
            assertNull(handler.createTransferable(new StubEditorArea().getTabs()));
        });
    }
}
