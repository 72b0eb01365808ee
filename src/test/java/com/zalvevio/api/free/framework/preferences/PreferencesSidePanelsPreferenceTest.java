package com.zalvevio.api.free.framework.preferences;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.actions.framework.toolbar.ActionIconLabel;
import com.zalvevio.api.free.gui.components.ColorPickerLabel;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;

class PreferencesSidePanelsPreferenceTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();

    /** An action that counts its runs. */
    static class CountingAction extends ClcAction {
        int runs;

        public boolean appliesTo(Class<?>[] types) { return true; }
        public String getName() { return "count"; }
        public int getPreferredMenuLocation() { return 0; }
        public boolean isInToolBar() { return false; }
        public boolean isInMenu() { return false; }
        public String getClassKey() { return "count"; }
        protected void execute(ActionEvent e) { runs++; }
    }

    /** A preference plug-in whose view holds one component of each kind the plug-in watches. */
    static class TestPreference extends PreferencePlugin {
        final String key;
        final JButton button = new JButton();
        final JTextField field = new JTextField();
        final JComboBox<String> combo = new JComboBox<String>(new String[] {"a", "b"});
        final ColorPickerLabel colour = new ColorPickerLabel(Color.red, "colour");
        final CountingAction action = new CountingAction();
        final ActionIconLabel iconLabel = new ActionIconLabel(action);
        final JCheckBox nested = new JCheckBox();
        final JPanel view = new JPanel();
        Serializable preferences;
        boolean saveSucceeds = true;
        int saves;

        TestPreference(String key) {
            this.key = key;
            JPanel inner = new JPanel();
            inner.add(nested);
            for (JComponent c : new JComponent[] {button, field, combo, colour, iconLabel, inner}) {
                view.add(c);
            }
        }

        public String getClassKey() { return key; }
        public Serializable getPreferences() { return preferences; }
        public void setPreferences(Serializable o) { preferences = o; }
        public JComponent getPreferenceView() { return view; }
        public PreferenceGroup getGroup() { return null; }
        protected boolean savePreferences() { saves++; return saveSucceeds; }
        public void updateUI() { }
    }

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

    private static void click(Component c) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    /** Hands a typed key to the field's key listeners (key events otherwise go to the focus owner). */
    private static void type(JTextField field, char c) {
        KeyEvent typed = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyTyped(typed);
        }
    }

    /** Clicks the colour label; a timer presses OK in the colour chooser it opens. */
    private static void pickColour(ColorPickerLabel label) {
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

    private static List<JRadioButton> radioButtons(Container c) {
        List<JRadioButton> result = new ArrayList<JRadioButton>();
        for (Component child : c.getComponents()) {
            if (child instanceof JRadioButton) {
                result.add((JRadioButton) child);
            } else if (child instanceof Container) {
                result.addAll(radioButtons((Container) child));
            }
        }
        return result;
    }

    @Test
    void p1_userEditsMarkDirtyAndSavingClears() {
        TestPreference pref = new TestPreference("p");
        pref.init(manager);
        assertSame(pref.view, pref.getViewAndAddDirtyListeners());
        Runnable[] edits = {
            pref.button::doClick,
            () -> type(pref.field, 'x'),
            () -> pref.combo.setSelectedIndex(1),
            () -> pickColour(pref.colour),
            () -> click(pref.iconLabel),
            pref.nested::doClick,
        };
        for (int i = 0; i < edits.length; i++) {
            assertFalse(pref.isDirty());
            edits[i].run();
            assertTrue(pref.isDirty(), "edit " + i);
            assertTrue(pref.saveAndSetClean());
        }
        assertFalse(pref.isDirty());
        assertEquals(edits.length, pref.saves);
        assertEquals(1, pref.action.runs);
    }

    @Test
    void p1_failedSaveStaysDirtyAndCleanupStopsWatching() {
        TestPreference pref = new TestPreference("p");
        pref.getViewAndAddDirtyListeners();
        pref.button.doClick();
        pref.saveSucceeds = false;
        assertFalse(pref.saveAndSetClean());
        assertTrue(pref.isDirty());

        pref.cleanup();
        assertFalse(pref.isDirty());
        pref.button.doClick();
        pref.combo.setSelectedIndex(1);
        pref.nested.doClick();
        assertFalse(pref.isDirty());
    }

    @Test
    void p2_groupHoldsPluginsAndRoundTripsTheirState() {
        TestGroup group = new TestGroup(manager);
        TestPreference a = new TestPreference("a");
        TestPreference b = new OtherPreference("b");
        a.preferences = "alpha";
        b.preferences = "beta";
        group.addPreference(a);
        group.addPreference(b);
        assertEquals(List.of(a, b), new ArrayList<Object>(group.getPreferences()));
        assertSame(a, group.getPrefByClass(TestPreference.class));
        assertSame(b, group.getPrefByClass(OtherPreference.class), "the last plug-in that matches wins");

        TestGroup restored = new TestGroup(manager);
        TestPreference a2 = new TestPreference("a");
        TestPreference b2 = new OtherPreference("b");
        restored.addPreference(a2);
        restored.addPreference(b2);
        restored.setUserState(group.getUserState());
        assertEquals("alpha", a2.preferences);
        assertEquals("beta", b2.preferences);

        b.setDirty(true);
        assertEquals(List.of("b"), group.getDirtyPreferences());
        assertTrue(group.savePreferences());
        assertEquals(0, a.saves);
        assertEquals(1, b.saves);
        assertFalse(b.isDirty());

        group.removePreferenceByClass(OtherPreference.class.getName());
        assertEquals(List.of(a), new ArrayList<Object>(group.getPreferences()));
    }

    @Test
    void p2_userStateIgnoresUnknownIdsAndForeignStates() {
        TestGroup group = new TestGroup(manager);
        TestPreference a = new TestPreference("a");
        a.preferences = "kept";
        group.addPreference(a);
        HashMap<String, Serializable> state = new HashMap<String, Serializable>();
        state.put("unknown", "lost");
        group.setUserState(state);
        group.setUserState(null);
        group.setUserState("not a map");
        assertEquals("kept", a.preferences);
    }

    @Test
    void p2_savingStopsAtTheFirstFailureAndNothingDirtySavesNothing() {
        TestGroup group = new TestGroup(manager);
        TestPreference a = new TestPreference("a");
        TestPreference b = new TestPreference("b");
        group.addPreference(a);
        group.addPreference(b);
        assertTrue(group.savePreferences());
        assertEquals(0, a.saves + b.saves);

        a.setDirty(true);
        b.setDirty(true);
        a.saveSucceeds = false;
        assertFalse(group.savePreferences());
        assertEquals(1, a.saves);
        assertEquals(0, b.saves);
        assertTrue(b.isDirty());
    }

    @Test
    void p3_dockedOrWindowedThroughViewAndSavedState() {
        DockPreference pref = new DockPreference();
        JComponent view = pref.getViewAndAddDirtyListeners();
        pref.updateUI();
        List<JRadioButton> buttons = radioButtons(view);
        JRadioButton inView = buttons.get(0);
        JRadioButton inWindow = buttons.get(1);
        assertTrue(inView.isSelected());
        assertTrue(pref.isDocked());

        inWindow.doClick();
        assertTrue(pref.isDirty());
        assertTrue(pref.isDocked(), "not saved yet");
        assertTrue(pref.saveAndSetClean());
        assertFalse(pref.isDocked());

        DockPreference restored = new DockPreference();
        restored.setUserState(pref.getUserState());
        assertFalse(restored.isDocked());
        List<JRadioButton> restoredButtons = radioButtons(restored.getPreferenceView());
        restored.updateUI();
        assertTrue(restoredButtons.get(1).isSelected());

        restored.setDocked(true);
        restored.updateUI();
        assertTrue(restoredButtons.get(0).isSelected());
        restored.setUserState(null);
        assertTrue(restored.isDocked());
    }
}
