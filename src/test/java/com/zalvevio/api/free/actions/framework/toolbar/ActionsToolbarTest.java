/*
 * Checks ToolbarButton, a pair of labels for icon and title built from an action, with both a
 * plain action and a mode action. Mouse events are dispatched straight to the button. The tests
 * then read the renderer state, the icon type shown and the enabled state of both labels. Buttons
 * are built on the event thread and then given a fixed size of 80 by 60.
 */
package com.zalvevio.api.free.actions.framework.toolbar;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.free.actions.framework.ActionsTest.TestAction;
import com.zalvevio.api.free.actions.framework.ActionsTest.TestIcon;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.actions.framework.ClcModeAction;
import com.zalvevio.api.free.gui.ClcComponentRenderer;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ActionsToolbarTest {

    /** A mode action that counts its runs. */
    static class ModeAction extends ClcModeAction {
        /**
         * Counts executions; the tests set the mode itself through setMode.
         */
        int runs;

        public boolean appliesTo(Class<?>[] classes) { return true; }
        public String getName() { return "mode"; }
        public String getClassKey() { return "mode"; }
        public int getPreferredMenuLocation() { return 0; }
        public boolean isInToolBar() { return true; }
        public boolean isInMenu() { return true; }
        protected void execute(ActionEvent e) { runs++; }
    }

    /** Builds the button on the event thread, as the workbench does. */
    static ToolbarButton button(ClcAction action) throws Exception {
        ToolbarButton[] button = new ToolbarButton[1];
        // invokeAndWait blocks until construction is done, so the array holds the button when it
        // returns.
        SwingUtilities.invokeAndWait(() -> button[0] = new ToolbarButton(action));
        button[0].setSize(80, 60);
        return button[0];
    }

    static void mouse(ToolbarButton button, int id) {
        button.dispatchEvent(new MouseEvent(button, id, 0, 0, 1, 1, 1, false));
    }

    // The actions are not initialised: with the blank hidden keys, init stores the icon under the
    // key the button reads its tool tip from.
    @Test
    void a3_toolbarButtonShowsActionRunsOnClickAndFollowsEnabled() throws Exception {
        // Created and then discarded; the test relies only on what this constructor sets up.
        new StubWorkbenchManager();
        TestAction action = new TestAction("tool", 1);
        ToolbarButton button = button(action);
        JLabel icon = (JLabel) button.getComponent(0);
        JLabel title = (JLabel) button.getComponent(1);
        assertEquals("tool", title.getText());
        // The button shows the 24-pixel variant of the action's 16-pixel icon.
        assertEquals(new TestIcon("tool", ClcIconSize.size24, ClcIconType.NORMAL), icon.getIcon());

        mouse(button, MouseEvent.MOUSE_ENTERED);
        // Entering switches to the hot state and the HOT icon variant; leaving brings back NORMAL.
        assertSame(ClcComponentRenderer.HOT_STATE, button.renderer.getCurrentState());
        assertEquals(ClcIconType.HOT, ((TestIcon) icon.getIcon()).type());
        mouse(button, MouseEvent.MOUSE_EXITED);
        assertEquals(ClcIconType.NORMAL, ((TestIcon) icon.getIcon()).type());
        mouse(button, MouseEvent.MOUSE_RELEASED);
        assertEquals(1, action.runs.size());
        assertSame(ClcComponentRenderer.PRESSED_STATE, button.renderer.getCurrentState());
        // Stopping the button's timer keeps it from running while the checks that follow are made.
        button.timer.stop();

        // Disabling the action disables both labels and stops releases from running it.
        action.setEnabled(false);
        mouse(button, MouseEvent.MOUSE_RELEASED);
        assertEquals(1, action.runs.size(), "a disabled action does not run");
        assertFalse(icon.isEnabled());
        assertFalse(title.isEnabled());
        // Enabling the button passes through to the action, so the link works in both directions.
        button.setEnabled(true);
        assertTrue(action.isEnabled());
        assertTrue(title.isEnabled());

        // cleanup detaches the button, so later changes to the action no longer reach its labels.
        button.cleanup();
        action.setEnabled(false);
        assertTrue(title.isEnabled(), "detached from the action");
    }

    @Test
    void a3_modeButtonShowsTheModeAsSelection() throws Exception {
        new StubWorkbenchManager();
        ModeAction action = new ModeAction();
        ToolbarButton button = button(action);
        // Registered as a mode component so that setMode can drive the button's selection.
        action.addModeComponent(button);
        assertEquals(24, ((JLabel) button.getComponent(0)).getIcon().getIconWidth(), "the default empty icon, size 24");

        mouse(button, MouseEvent.MOUSE_ENTERED);
        // A mode button stays in its original state on hover, whereas the plain button turns hot.
        assertSame(ClcComponentRenderer.ORIGINAL_STATE, button.renderer.getCurrentState());
        mouse(button, MouseEvent.MOUSE_RELEASED);
        assertEquals(1, action.runs);
        // Turning the mode on selects the button, switches it to the selected state and makes the
        // title white.
        action.setMode(true);

        assertTrue(button.getSelectedMode());
        assertSame(ClcComponentRenderer.SELECTEDSTATE, button.renderer.getCurrentState());
        assertEquals(Color.white, ((JLabel) button.getComponent(1)).getForeground());
        action.setMode(false);
        assertFalse(button.getSelectedMode());
    }
}
