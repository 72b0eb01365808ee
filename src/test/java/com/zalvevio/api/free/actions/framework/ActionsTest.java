/*
 * Exercises the action framework through small plug-ins defined here. TestAction records every
 * event it runs, can be set to throw, and counts icon creations. TestIcon is a record, so derived
 * icons can be compared by name, size and type. The tests cover the run log and handled tasks,
 * failure dialogs, listeners, group menus and popups, name-format preferences, clip-board keys and
 * the navigator toolbar. A Swing Timer polls for open dialogs and closes them, so modal calls can
 * return.
 */
package com.zalvevio.api.free.actions.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.free.actions.framework.toolbar.ClipBoardAction;
import com.zalvevio.api.free.actions.framework.toolbar.ClipBoardSupport;
import com.zalvevio.api.free.framework.navigation.NavigatorToolbar;
import com.zalvevio.api.free.framework.navigation.RestrictorAction;
import com.zalvevio.api.free.framework.navigation.TypeRestrictors;
import com.zalvevio.api.free.framework.projecttree.NamePreferenceActionGroup;
import com.zalvevio.api.free.framework.projecttree.NamePreferences;
import com.zalvevio.api.free.framework.projecttree.SequenceNameFormatter;
import com.zalvevio.api.free.framework.projecttree.SequenceNameFormatterTools;
import com.zalvevio.api.free.gui.ClcCheckBoxMenuItem;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;
import com.zalvevio.api.free.gui.icon.EmptyIcon;
import com.zalvevio.stubs.StubNavigator;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

public class ActionsTest {

    /** An icon that tells its name, size and state. */
    public record TestIcon(String name, ClcIconSize size, ClcIconType type) implements ClcIcon {
        public ClcIcon deriveIconVariant(ClcIconSize s, ClcIconType t) {
            // Keeps the name and takes the new size and type, so a DISABLED or HOT variant equals
            // a TestIcon built from the same three values.
            return new TestIcon(name, s, t);
        }
        public void paintIcon(Component c, Graphics g, int x, int y) { }
        /**
         * Always 16, whatever the size field holds; the tests compare icons by equality, not by
         * measured size.
         */
        public int getIconWidth() { return 16; }
        public int getIconHeight() { return 16; }
    }

    /** A plug-in action that records its runs and may fail. */
    public static class TestAction extends ClcAction {
        public final List<ActionEvent> runs = new ArrayList<>();
        public Exception failure;
        public int iconsCreated;
        private final String key;
        private final int location;

        public TestAction(String key, int location) {
            this.key = key;
            this.location = location;
        }
        public boolean appliesTo(Class<?>[] classes) { return true; }
        public String getName() { return key; }
        public String getClassKey() { return key; }
        public int getPreferredMenuLocation() { return location; }
        public boolean isInToolBar() { return true; }
        public boolean isInMenu() { return true; }
        protected void execute(ActionEvent e) throws Exception {
            runs.add(e);
            // The event is recorded before the throw, so a failing run still shows up in runs.
            if (failure != null) throw failure;
        }
        protected ClcIcon createIcon() {
            // Counting calls lets a test check that the icon is created once and then cached.
            iconsCreated++;
            return new TestIcon(key, ClcIconSize.size16, ClcIconType.NORMAL);
        }
        void changeIcon() {
            // Exposes the protected notifier so a test can trigger the icon listeners.
            fireIconChanged();
        }
    }

    static MouseEvent mouse(Component c, int id) {
        // Uses time 0, no modifiers, position (1, 1), one click and no popup trigger; only the id
        // differs between uses.
        return new MouseEvent(c, id, 0, 0, 1, 1, 1, false);
    }

    static JMenuItem item(JMenu menu, int i) {
        return (JMenuItem) menu.getMenuComponent(i);
    }

    @Test
    void a1_actionPerformedLogsTellsListenersAndExecutes() {
        StubWorkbenchManager wm = new StubWorkbenchManager();
        TestAction action = new TestAction("run", 1);
        List<Object> heard = new ArrayList<>();
        action.addActionPerformedListener((a, e) -> heard.add(a));
        ActionEvent event = new ActionEvent(this, 0, "");

        action.actionPerformed(event); // never initialised: runs with the shared workbench
        action.init(wm);
        action.actionPerformed(event);

        // Both calls reached execute, including the one made before init.
        assertEquals(List.of(event, event), action.runs);
        assertEquals(List.of(action, action), heard);
        // Each run adds one log line and one handled task, hence two of each.
        assertEquals(2, wm.getActionManager().getActionLog().size());
        assertEquals(2, wm.getActionManager().getHandledTasks().size());
    }

    @Test
    void a1_failingActionShowsFailureDialog() throws Exception {
        StubWorkbenchManager wm = new StubWorkbenchManager();
        TestAction action = new TestAction("fail", 1);
        action.init(wm);
        action.failure = new IllegalStateException("broken");
        List<Object> shown = new ArrayList<>();
        // Every 50 ms, looks for a showing dialog, keeps its option pane's message and disposes
        // it, so the blocking actionPerformed call below can return.
        Timer closer = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    shown.add(pane.getMessage());
                    w.dispose();
                }
            }
        });
        closer.start();
        try {
            action.actionPerformed(new ActionEvent(this, 0, ""));
        } finally {
            // Stopped in finally so the timer does not keep polling if the call throws.
            closer.stop();
        }

        assertEquals(1, shown.size());
        assertTrue(shown.get(0).toString().contains("broken"));
        List<String> log = wm.getActionManager().getActionLog();
        // One failing run yields two log lines, and the second ends with the exception's class
        // name.
        assertEquals(2, log.size());
        assertTrue(log.get(1).endsWith(IllegalStateException.class.getName()));
    }

    @Test
    void a1_enableAndIconListenersHearChanges() {
        TestAction action = new TestAction("icon", 1);
        List<Boolean> enabled = new ArrayList<>();
        int[] iconChanges = {0};
        ClcAction.EnableListener enableListener = enabled::add;
        action.addEnableListner(enableListener);
        action.addIconListener(() -> iconChanges[0]++);

        action.setEnabled(false);
        // The listener is removed before the second change, so only the first one (false) is
        // heard.
        action.removeEnableListener(enableListener);
        action.setEnabled(true);
        action.changeIcon();

        assertEquals(List.of(false), enabled);
        assertEquals(1, iconChanges[0]);
        // The first request creates the icon, and later getIcon calls return that same object, so
        // iconsCreated stays at 1.
        ClcIcon icon = action.getApplicationIcon();
        assertSame(icon, action.getIcon());
        assertSame(icon, action.getIcon());
        assertEquals(1, action.iconsCreated);
    }

    /** A top group plug-in with two actions, the first preferred last. */
    static class TestGroupPlugin extends ActionGroupPlugin {
        final TestAction first = new TestAction("first", 9);
        final TestAction second = new TestAction("second", 2);

        public String getClassKey() { return "tools"; }
        public String getName() { return "Tools"; }
        public ActionGroup getParent() { return null; }
        public ActionGroup.GroupType getType() { return ActionGroup.GroupType.MENU; }
        public java.util.Collection<ClcAction> getInitialActionList() {
            // Listed first-then-second, but the menu orders by preferred location, so second (2)
            // comes before first (9).
            return List.of(first, second);
        }
    }

    @Test
    void a2_createActionGroupRegistersAndBuildsMenu() {
        StubWorkbenchManager wm = new StubWorkbenchManager();
        TestGroupPlugin plugin = new TestGroupPlugin();
        // Set before the group is built; the built menu carries this mnemonic.
        plugin.setMnemonic('T');

        // Initialises both actions with wm and registers them and the group under their class
        // keys. It then builds a menu and a popup holding the same two actions.
        ActionGroup group = plugin.createActionGroup(wm);

        assertSame(wm, plugin.first.getManager());
        assertSame(plugin.second, wm.getActionManager().getAction("second"));
        assertSame(group, wm.getActionManager().findActionGroup("tools"));
        assertEquals("Tools", group.getToolTip());
        JMenu menu = group.getMenu();
        assertEquals('T', menu.getMnemonic());
        assertSame(plugin.second, item(menu, 0).getAction());
        assertSame(plugin.first, item(menu, 1).getAction());
        // The disabled icon is the action's icon derived with type DISABLED, matched by value
        // thanks to the record.
        assertEquals(new TestIcon("first", ClcIconSize.size16, ClcIconType.DISABLED), item(menu, 1).getDisabledIcon());
        assertEquals(2, group.getPopup().getComponentCount());

        // doClick(0) fires the item at once, and this runs the first action.
        item(menu, 1).doClick(0);
        assertEquals(1, plugin.first.runs.size());
    }

    @Test
    void a2_menuIsEnabledOnlyWhileAnActionIsEnabled() {
        StubWorkbenchManager wm = new StubWorkbenchManager();
        TestGroupPlugin plugin = new TestGroupPlugin();
        ActionGroup group = plugin.createActionGroup(wm);
        // A sub-menu under group; an enabled action inside it can keep the parent menu enabled.
        ActionGroup sub = new ActionGroup(wm, "sub", "Sub", ActionGroup.SUBMENUTYPE, group);
        TestAction inner = new TestAction("inner", 1);
        sub.addAction(inner);
        plugin.first.setEnabled(false);
        plugin.second.setEnabled(false);
        JMenu menu = group.getMenu();

        menu.getIcon();
        // first and second are disabled, but inner in the sub-menu is still enabled.
        assertTrue(menu.isEnabled(), "enabled through the sub-menu");
        inner.setEnabled(false);
        menu.getIcon();
        // Once inner is disabled too, no action anywhere in the tree is enabled.
        assertFalse(menu.isEnabled());
        // A group with no actions at all never enables its menu.
        JMenu empty = new ActionGroup(wm, "empty", "Empty", ActionGroup.SUBMENUTYPE, null).getMenu();
        empty.getIcon();
        assertFalse(empty.isEnabled());
        // sub was built without group icons, unlike the group in the popup test, so it falls back
        // to the shared empty icon.
        assertSame(EmptyIcon.getInstance(), sub.getIcon(), "a group without icons");
    }

    @Test
    void a4_namePreferenceGroupSwitchesSequenceNameFormat() {
        StubWorkbenchManager wm = new StubWorkbenchManager();
        NamePreferences prefs = (NamePreferences) wm.getPreferenceManager().getPreferenceSet(NamePreferences.class);
        SequenceNameFormatter[] formats = SequenceNameFormatterTools.getDefaultFormatters();
        NamePreferenceActionGroup group = new NamePreferenceActionGroup(wm);
        wm.getActionManager().initActions();
        JMenu menu = group.getMenu();
        ClcCheckBoxMenuItem box0 = (ClcCheckBoxMenuItem) item(menu, 0);
        ClcCheckBoxMenuItem box1 = (ClcCheckBoxMenuItem) item(menu, 1);
        // The second item is named after formats[1], so the items follow the order of the default
        // formatters.
        assertEquals(formats[1].getFormatterName(), ((ClcAction) box1.getAction()).getName());

        // Clicking the second item stores formats[1] in the preferences and leaves only that box
        // selected.
        box1.doClick(0);
        assertSame(formats[1], prefs.getSequenceNameFormatter());
        assertTrue(box1.getSelectedMode());
        assertFalse(box0.getSelectedMode());

        // Changing the format through the preferences moves the selection back, so the boxes
        // follow the preference as well as set it.
        prefs.setSequenceFormat(formats[0]);
        assertTrue(box0.getSelectedMode());
        assertFalse(box1.getSelectedMode());
    }

    @Test
    void a4_namePreferencesStoreAndViewTheFormat() {
        SequenceNameFormatter[] formats = SequenceNameFormatterTools.getDefaultFormatters();
        NamePreferences prefs = new NamePreferences();
        List<SequenceNameFormatter> heard = new ArrayList<>();
        prefs.addFormatListener(heard::add);
        assertSame(formats[0], prefs.getSequenceNameFormatter());

        // User state 1 picks formats[1]: the combo box shows index 1, and the listener's first
        // event is formats[1].
        prefs.setUserState(1);
        assertEquals(1, prefs.getUserState());
        javax.swing.JComboBox<?> box = (javax.swing.JComboBox<?>) prefs.getPreferenceView();
        assertEquals(1, box.getSelectedIndex());
        // Choosing index 0 in the view changes the stored format again, which is why the listener
        // hears a second formatter.
        box.setSelectedIndex(0);
        assertTrue(prefs.saveAndSetClean());

        assertEquals(List.of(formats[1], formats[0]), heard);
    }

    @Test
    void a5_clipBoardSupportKnowsAndDisablesOperations() {
        // Copy is allowed with only the first flag set, but cut is not. Delete follows the fourth
        // flag and is refused when only the first three are set.
        assertTrue(ClipBoardSupport.getCanDoOperation(true, false, false, false, ClipBoardAction.KEYID_COPY));
        assertFalse(ClipBoardSupport.getCanDoOperation(true, false, false, false, ClipBoardAction.KEYID_CUT));
        assertTrue(ClipBoardSupport.getCanDoOperation(false, false, false, true, ClipBoardAction.KEYID_DELETE));
        assertFalse(ClipBoardSupport.getCanDoOperation(true, true, true, false, ClipBoardAction.KEYID_DELETE));
        JTable table = new JTable();
        Action copy = table.getActionMap().get(ClipBoardAction.KEYID_COPY);
        assertNotNull(copy);

        // With true, cut and paste are replaced by the shared disabled action while copy stays. A
        // null map is accepted without an exception.
        ClipBoardSupport.removeClipActions(table.getActionMap(), true);
        ClipBoardSupport.removeClipActions(null, true);

        assertSame(ClipBoardAction.DISABLED_ACTION, table.getActionMap().get(ClipBoardAction.KEYID_CUT));
        assertSame(ClipBoardAction.DISABLED_ACTION, table.getActionMap().get(ClipBoardAction.KEYID_PASTE));
        assertSame(copy, table.getActionMap().get(ClipBoardAction.KEYID_COPY), "a table that can copy keeps copy");
        // With false, copy is replaced as well.
        ClipBoardSupport.removeClipActions(table.getActionMap(), false);
        assertSame(ClipBoardAction.DISABLED_ACTION, table.getActionMap().get(ClipBoardAction.KEYID_COPY));
        assertFalse(ClipBoardAction.DISABLED_ACTION.isEnabled());
    }

    @Test
    void a6_navigatorToolbarRunsActionsAndFollowsEnabledState() throws Exception {
        StubWorkbenchManager wm = new StubWorkbenchManager();
        TestAction action = new TestAction("nav", 1);
        action.init(wm);
        NavigatorToolbar toolbar = new NavigatorToolbar();
        // The toolbar returns a label for the action; a mouse release on that label runs the
        // action.
        JLabel button = (JLabel) toolbar.addAction(action);

        button.dispatchEvent(mouse(button, MouseEvent.MOUSE_RELEASED));
        action.setEnabled(false);
        // A release while disabled does not run the action, and the label shows the DISABLED
        // variant of its icon.
        button.dispatchEvent(mouse(button, MouseEvent.MOUSE_RELEASED));
        assertEquals(1, action.runs.size(), "a disabled action does not run");
        assertEquals(new TestIcon("nav", ClcIconSize.size16, ClcIconType.DISABLED), button.getIcon());

        // After cleanup the label no longer follows the action, so enabling the action leaves the
        // disabled icon in place.
        toolbar.cleanup();
        action.setEnabled(true);
        assertEquals(ClcIconType.DISABLED, ((TestIcon) button.getIcon()).type());
    }

    @Test
    void a6_navigatorToolbarShowsGroupPopup() throws Exception {
        TestIcon open = new TestIcon("open", ClcIconSize.size16, ClcIconType.NORMAL);
        TestIcon close = new TestIcon("close", ClcIconSize.size16, ClcIconType.NORMAL);
        // The label shows open while the group's popup is visible and close once the popup is
        // hidden.
        ActionGroup group = new ActionGroup(new StubWorkbenchManager(), "g", "G", ActionGroup.GroupType.MENU, null, open, close);
        group.setToolbarDescription("Pick");
        group.addAction(new TestAction("a", 1));
        NavigatorToolbar toolbar = new NavigatorToolbar();
        toolbar.addActionGroup(group);
        JLabel label = (JLabel) toolbar.getComponent(0);
        JFrame frame = new JFrame();
        List<Object> icons = new ArrayList<>();
        try {
            // Showing the frame, clicking and toggling the popup all run on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                frame.add(toolbar);
                frame.pack();
                frame.setVisible(true);
                label.dispatchEvent(mouse(label, MouseEvent.MOUSE_CLICKED));
                icons.add(label.getIcon());
                group.getPopup().setVisible(false);
                icons.add(label.getIcon());
                // After cleanup, showing the popup again no longer changes the label, so the third
                // icon is still close.
                toolbar.cleanup();
                group.getPopup().setVisible(true);
                icons.add(label.getIcon());
                group.getPopup().setVisible(false);
            });
        } finally {
            // The frame is disposed on the event thread even when a check inside failed.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
        assertEquals("Pick", label.getToolTipText());
        assertEquals(List.of(open, close, close), icons);
    }

    @Test
    void a6_restrictorActionSetsNavigatorsTypeRestrictor() {
        StubWorkbenchManager wm = new StubWorkbenchManager();
        StubNavigator navigator = new StubNavigator();
        RestrictorAction action = new RestrictorAction(navigator, TypeRestrictors.ALL, 4);
        action.init(wm);

        // Running the action hands its restrictor to the navigator it was built with.
        action.actionPerformed(new ActionEvent(this, 0, ""));

        assertSame(TypeRestrictors.ALL, navigator.getTypeRestrictor());
    }
}
