/*
 * Checks PreferencePlugin dirty tracking, PreferenceGroup lookup, state round trips and saving,
 * and DetachableTitlePanelDockPreference. TestPreference places one component of each kind that
 * the plug-in watches into its view. It counts calls to savePreferences, and its saveSucceeds flag
 * makes a save pass or fail. The tests drive real Swing components: clicks, typed keys, combo
 * selection, and a modal colour chooser closed by a timer. After each edit they expect isDirty to
 * turn on, and then saveAndSetClean to turn it off.
 */
package com.zalvevio.api.free.framework.preferences;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.actions.framework.toolbar.ActionIconLabel;
import com.zalvevio.api.free.gui.components.ColorPickerLabel;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.*;
import java.awt.event.*;
import java.io.Serializable;
import java.util.*;
import java.util.List;

import javax.swing.*;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class PreferencesSidePanelsPreferenceTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();

    /**
     * A plain action that does nothing, only there to be wrapped by the ActionIconLabel in the
     * view.
     */
    static class PlainAction extends ClcAction {
        public boolean appliesTo(Class<?>[] types) { return true; }
        public String getName() { return "count"; }
        public int getPreferredMenuLocation() { return 0; }
        public boolean isInToolBar() { return false; }
        public boolean isInMenu() { return false; }
        public String getClassKey() { return "count"; }
        protected void execute(ActionEvent e) { }
    }

    /** Its view holds one component of each kind the plug-in watches. */
    static class TestPreference extends PreferencePlugin {
        final String key;
        final JButton button = new JButton();
        final JTextField field = new JTextField();
        final JComboBox<String> combo = new JComboBox<String>(new String[] {"a", "b"});
        final ColorPickerLabel colour = new ColorPickerLabel(Color.red, "colour");
        final PlainAction action = new PlainAction();
        final JCheckBox nested = new JCheckBox();
        final JPanel view = new JPanel();
        /**
         * preferences is the value the group reads and writes through getPreferences and
         * setPreferences. saves counts calls to savePreferences.
         */
        Serializable preferences;
        boolean saveSucceeds = true;
        int saves;

        /**
         * The order in which components are added matters: the ActionIconLabel ends up as
         * component 4 of the view, which the dirty test clicks. The check box sits inside a nested
         * panel, which shows that nested components are watched too.
         */
        TestPreference(String key) {
            this.key = key;
            JPanel inner = new JPanel();
            inner.add(nested);
            for (JComponent c : new JComponent[] {button, field, combo, colour, new ActionIconLabel(action), inner}) {
                view.add(c);
            }
        }

        public String getClassKey() { return key; }
        public Serializable getPreferences() { return preferences; }
        public void setPreferences(Serializable o) { preferences = o; }
        public JComponent getPreferenceView() { return view; }
        public PreferenceGroup getGroup() { return null; }
        /**
         * Each call counts, even when it reports failure.
         */
        protected boolean savePreferences() { saves++; return saveSucceeds; }
        public void updateUI() { }
    }

    /**
     * A subclass, so that class lookups can be tested for matching a subtype and for refusing a
     * base type.
     */
    static class OtherPreference extends TestPreference {
        OtherPreference(String key) { super(key); }
    }

    static class TestGroup extends PreferenceGroup {
        TestGroup(StubWorkbenchManager manager) { super(manager); }
        public Icon getIcon() { return null; }
        public String getTitle() { return "group"; }
    }

    static class DockPreference extends DetachableTitlePanelDockPreference {
        public String getClassKey() { return "dock"; }
    }

    /**
     * A single click at (1, 1) of the component, sent straight to it.
     */
    private static void click(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /** Key events go to the focus owner: hand the typed key to the field's listeners. */
    private static void type(JTextField field) {
        // Calls keyTyped on each listener directly, so the test does not depend on the field
        // having focus.
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyTyped(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
        }
    }

    /** Clicks the label; a timer presses OK in the modal colour chooser it opens. */
    private static void pickColour(ColorPickerLabel label) {
        // The timer checks every 50 ms for a showing dialog, stops itself and presses the dialog's
        // default button. It is started before the click because the click blocks until the modal
        // chooser closes.
        Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    timer.stop();
                    ((JDialog) w).getRootPane().getDefaultButton().doClick();
                }
            }
        });
        timer.start();
        click(label);
    }

    @Test
    void p1_userEditsMarkDirtyAndSavingClears() {
        TestPreference pref = new TestPreference("p");
        pref.init(manager);
        // Watching begins with getViewAndAddDirtyListeners, which returns the plug-in's own view.
        assertSame(pref.view, pref.getViewAndAddDirtyListeners());
        // The edits follow the component order of the view: button, field, combo, colour label,
        // action label (index 4), nested check box.
        Runnable[] edits = {pref.button::doClick, () -> type(pref.field), () -> pref.combo.setSelectedIndex(1),
            () -> pickColour(pref.colour), () -> click(pref.view.getComponent(4)), pref.nested::doClick};
        // Each edit must mark the plug-in dirty on its own, since the save at the end of each
        // round clears the flag first.
        for (int i = 0; i < edits.length; i++) {
            assertFalse(pref.isDirty());
            edits[i].run();
            assertTrue(pref.isDirty(), "edit " + i);
            assertTrue(pref.saveAndSetClean());
        }
        assertEquals(edits.length, pref.saves);

        // cleanup clears the dirty flag and stops the listeners, so later edits to the same
        // components leave the plug-in clean.
        pref.button.doClick();
        pref.cleanup();
        assertFalse(pref.isDirty());
        pref.button.doClick();
        pref.combo.setSelectedIndex(0);
        assertFalse(pref.isDirty(), "cleanup stops watching the view");
    }

    @Test
    void p2_groupHoldsPluginsAndRoundTripsTheirState() {
        TestGroup group = new TestGroup(manager);
        TestPreference a = new TestPreference("a");
        TestPreference b = new OtherPreference("b");
        a.preferences = "alpha";
        b.preferences = "beta";
        // Plug-ins keep the order in which they were added.
        group.addPreference(a);
        group.addPreference(b);
        assertEquals(List.of(a, b), new ArrayList<Object>(group.getPreferences()));
        assertSame(b, group.getPrefByClass(OtherPreference.class));
        assertSame(b, group.getPrefByClass(PreferencePlugin.class), "a base class matches; the last plug-in that matches wins");

        // The saved state holds both plug-ins' preferences. Restoring it writes "alpha" and "beta"
        // back into the cleared fields.
        Serializable saved = group.getUserState();
        a.preferences = b.preferences = null;
        group.setUserState(saved);
        assertEquals("alpha", a.preferences);
        assertEquals("beta", b.preferences);

        // Dirty plug-ins are named by class key. A group save calls savePreferences only on those,
        // then marks them clean.
        b.setDirty(true);
        assertEquals(List.of("b"), group.getDirtyPreferences());
        assertTrue(group.savePreferences());
        assertEquals(0, a.saves);
        assertEquals(1, b.saves);
        assertFalse(b.isDirty());

        // Removal uses the fully qualified class name, not the class key.
        group.removePreferenceByClass(OtherPreference.class.getName());
        assertEquals(List.of(a), new ArrayList<Object>(group.getPreferences()));
        assertNull(group.getPrefByClass(OtherPreference.class), "a plug-in of a base class is no match");
    }

    @Test
    void p2_unknownIdsAndForeignStatesAreIgnoredAndSavingStopsAtAFailure() {
        TestGroup group = new TestGroup(manager);
        TestPreference a = new TestPreference("a");
        TestPreference b = new TestPreference("b");
        group.addPreference(a);
        group.addPreference(b);
        a.preferences = "kept";
        // A state map holding only an unknown key, a null state and a state that is not a map all
        // leave a's preferences unchanged.
        HashMap<String, Serializable> state = new HashMap<String, Serializable>();
        state.put("unknown", "lost");
        group.setUserState(state);
        group.setUserState(null);
        group.setUserState("not a map");
        assertEquals("kept", a.preferences);

        // With nothing dirty, the save succeeds without a single call to savePreferences.
        assertTrue(group.savePreferences(), "nothing dirty");
        assertEquals(0, a.saves + b.saves);
        // Plug-ins are saved in the order they were added. When a fails, b is never tried, and
        // neither is marked clean.
        a.setDirty(true);
        b.setDirty(true);
        a.saveSucceeds = false;
        assertFalse(group.savePreferences());
        assertEquals(1, a.saves);
        assertEquals(0, b.saves);
        assertTrue(a.isDirty() && b.isDirty());
    }

    @Test
    void p3_dockedOrWindowedThroughViewAndSavedState() {
        DockPreference pref = new DockPreference();
        // Component 0 of the view is the docked button and component 1 the windowed one. updateUI
        // sets the buttons from the current value.
        JComponent view = pref.getViewAndAddDirtyListeners();
        pref.updateUI();
        assertTrue(((JRadioButton) view.getComponent(0)).isSelected());
        ((JRadioButton) view.getComponent(1)).doClick();
        assertTrue(pref.isDirty());
        // A click only marks the plug-in dirty; the docked value changes when the plug-in is
        // saved.
        assertTrue(pref.isDocked(), "not saved yet");
        assertTrue(pref.saveAndSetClean());
        assertFalse(pref.isDocked());

        // User state carries the windowed choice into a new instance, and updateUI shows it on the
        // buttons.
        DockPreference restored = new DockPreference();
        restored.setUserState(pref.getUserState());
        assertFalse(restored.isDocked());
        view = restored.getPreferenceView();
        restored.updateUI();
        assertTrue(((JRadioButton) view.getComponent(1)).isSelected());
        restored.setDocked(true);
        restored.updateUI();
        assertTrue(((JRadioButton) view.getComponent(0)).isSelected());
        // A null state brings back the default, docked.
        restored.setUserState(null);
        assertTrue(restored.isDocked());
    }
}
