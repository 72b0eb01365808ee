/*
 * These tests use side-panel models, views and toolbars from a package outside the library,
 * driving them with mouse events sent straight to components. The first test builds a view on the
 * event thread and checks its layout. It then checks how the view responds to title clicks and to
 * model toggles, and that cleanup detaches it. The second test checks that toolbar buttons follow
 * their action's state, and that a group button builds the group before showing its popup.
 */
package com.zalvevio.plugins.sidepanel;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ActionsTest.TestAction;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelGroup;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelModel;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelToolbar;
import com.zalvevio.api.free.editors.framework.sidepanel.SidePanelView;
import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** E2 as a plug-in outside the library's packages uses side panels. */
class PreferencesSidePanelsPluginViewTest {

    /**
     * JUnit 5 creates a new test instance for each test method by default, so each test gets its
     * own stub manager.
     */
    private final StubWorkbenchManager manager = new StubWorkbenchManager();

    /** A view written the ordinary way: its component is a field, set when the view is built. */
    static class LabelView extends SidePanelView {
        /**
         * Field initialisers run only after super(model) returns, so getComponent gives null while
         * the SidePanelView constructor runs. The assertion that content sits at index 2 therefore
         * expects the component to be added later, on the event thread.
         */
        final JLabel content = new JLabel();
        int updates;
        LabelView(SidePanelModel model) { super(model); }
        public JComponent getComponent() { return content; }
        /**
         * The tests count calls here: one once the view is built, then one more per expansion
         * change (1, then 3 after two toggles).
         */
        public void updateUI(SidePanelModel model) { updates++; }
    }

    private static void mouse(Component c, int id) {
        // The arguments are: time 0, no modifiers, point (1,1), click count 1, not a popup
        // trigger. dispatchEvent delivers the event to the component's listeners synchronously on
        // the calling thread, without going through the event queue.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false));
    }

    @Test
    void e2_viewShowsAndHidesItsComponentWithItsModel() throws Exception {
        List<SidePanelEvent> events = new ArrayList<SidePanelEvent>();
        SidePanelModel model = new SidePanelModel("Layout");
        // The listener records each event type the model fires, so the test can count expansion
        // changes.
        model.addSidePanelListener((m, type) -> events.add(type), false);
        LabelView[] made = new LabelView[1];
        // A one-element array lets the lambda hand back the view, because a lambda cannot assign a
        // local variable.
        SwingUtilities.invokeAndWait(() -> made[0] = new LabelView(model)); // Swing builds views on its thread
        // This empty task runs only after everything queued before it. Any work the view posted
        // with invokeLater while being built is therefore finished by the time the assertions run.
        SwingUtilities.invokeAndWait(() -> { });
        LabelView view = made[0];
        // The assertions depend on this layout: child 0 of the view is a panel whose child 0 is
        // the title label and whose child 2 is the content.
        JPanel main = (JPanel) view.getComponent(0);
        JLabel title = (JLabel) main.getComponent(0);
        assertSame(view.content, main.getComponent(2), "added on the event thread");
        assertEquals("Layout", title.getText());
        assertTrue(view.content.isVisible());
        assertEquals(1, view.updates, "told of the whole model once built");

        // Pressing the title collapses the panel, and toggleExpanded expands it again. Each step
        // fires one EXPANSION and one update, taking updates from 1 to 3.
        mouse(title, MouseEvent.MOUSE_PRESSED);
        assertFalse(view.content.isVisible());
        model.toggleExpanded();
        assertTrue(view.content.isVisible());
        assertEquals(List.of(SidePanelEvent.EXPANSION, SidePanelEvent.EXPANSION), events);
        assertEquals(3, view.updates);

        view.cleanup();
        model.toggleExpanded();
        // This toggle would have collapsed the panel, but the view no longer reacts. So content
        // stays visible and updates stays at 3.
        assertTrue(view.content.isVisible());
        assertEquals(3, view.updates);
        // The count stays at 2 even though the test's own listener was on the model, so cleanup
        // removed it as well.
        assertEquals(2, events.size(), "the model's listeners are cleaned up too");
    }

    @Test
    void e2_toolbarButtonsRunActionsAndShowGroupPopups() throws Exception {
        int[] builds = new int[1];
        // The anonymous group overrides only buildApplyGroup, counting its calls so the popup test
        // can see when the group is built.
        SidePanelToolbar toolbar = new SidePanelToolbar(new SidePanelGroup() {
            public void buildApplyGroup() {
                builds[0]++;
            }
        });
        TestAction action = new TestAction("run", 0);
        action.init(manager);
        JComponent button = toolbar.addAction(action);
        // The button takes both its name and its tooltip from the action's name.
        assertEquals("run", button.getName());
        assertEquals("run", button.getToolTipText());
        // The click is dispatched off the event thread, and the run is recorded before
        // dispatchEvent returns.
        mouse(button, MouseEvent.MOUSE_CLICKED);
        assertEquals(1, action.runs.size());
        // Disabling the action disables the button, and the next click runs nothing.
        action.setEnabled(false);
        assertFalse(button.isEnabled());
        mouse(button, MouseEvent.MOUSE_CLICKED);
        assertEquals(1, action.runs.size(), "a disabled action does not run");

        ActionGroup group = new ActionGroup(manager, "apply", "Apply", ActionGroup.GroupType.MENU, null);
        group.addAction(action);
        // The group becomes the toolbar's second child, which is why the click below targets
        // getComponent(1).
        toolbar.addActionGroup(group);
        // A JFrame cannot be built in a headless environment (it throws HeadlessException), so
        // this test needs a display.
        JFrame window = new JFrame();
        // The window is packed and shown before the click, and all of it happens on the event
        // thread. This ordering gives the popup a toolbar that is showing on screen to appear
        // from.
        SwingUtilities.invokeAndWait(() -> {
            window.add(toolbar);
            window.pack();
            window.setVisible(true);
            mouse(toolbar.getComponent(1), MouseEvent.MOUSE_CLICKED);
        });
        try {
            assertEquals(1, builds[0], "the apply group is built before the popup shows");
            assertTrue(group.getPopup().isVisible());
        } finally {
            // The popup and window are closed on the event thread even when an assertion fails, so
            // no window outlives the test.
            SwingUtilities.invokeAndWait(() -> {
                group.getPopup().setVisible(false);
                window.dispose();
            });
        }
    }
}
