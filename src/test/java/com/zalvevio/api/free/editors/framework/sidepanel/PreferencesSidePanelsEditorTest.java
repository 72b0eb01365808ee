/*
 * Checks the editor contexts that EditorContextFactory.WORKBENCH builds against a
 * StubWorkbenchManager, its workspace and its editor manager. Each test performs a call on a
 * context and then reads the effect back from the manager, the main frame or the preference
 * manager. A proxy editor keyed "viewer" links a context to the settings stored for that editor
 * type. The tests also cover DelegatingEditorContext, the defaults of AbstractEditorContext, and
 * the way AbstractEditorAction.init builds its context.
 */
package com.zalvevio.api.free.editors.framework.sidepanel;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.editors.framework.*;
import com.zalvevio.api.free.framework.preferences.DetachableTitlePanelDockPreference;
import com.zalvevio.api.free.framework.preferences.PreferenceSubscriber;
import com.zalvevio.api.free.workbench.RecentItemsManager.ItemUser;
import com.zalvevio.stubs.*;

import java.awt.event.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.Test;

class PreferencesSidePanelsEditorTest {

    /**
     * The three fields are rebuilt for each test, so settings, listeners and frame state stored in
     * one test never reach another.
     */
    private final StubWorkbenchManager manager = new StubWorkbenchManager();
    private final StubWorkspace workspace = manager.getWorkspaceManager().getCurrentWorkspace();
    private final StubEditorManager editors = manager.getEditorManager();

    /** An editor that answers only the given methods. */
    private Editor editor(Map<String, Object> answers) {
        // Every method other than hashCode and equals returns the value stored under its name, or
        // null if none is stored. A method that returns a primitive therefore needs an answer in
        // the map. Equality by identity is what lets the editor act as a key in
        // editors.getUsage().
        return (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] {Editor.class},
            (proxy, m, args) -> m.getName().equals("hashCode") ? System.identityHashCode(proxy)
                : m.getName().equals("equals") ? proxy == args[0] : answers.get(m.getName()));
    }

    private Editor editor() {
        // The class key "viewer" is the editor type whose settings map the tests fill and read.
        return editor(Map.of("getClassKey", "viewer", "getManager", manager));
    }

    /**
     * initialised records the context that init passes to initInner, so a test can see which
     * context was built and with which manager and workspace.
     */
    static class Action extends AbstractEditorAction {
        EditorContext initialised;
        Action(EditorContextFactory factory) { super(factory); }
        Action() { }
        protected void initInner(EditorContext ec) { initialised = ec; }
        public boolean appliesTo(Class<?>[] types) { return true; }
        public String getName() { return "run"; }
        public int getPreferredMenuLocation() { return 0; }
        public boolean isInToolBar() { return false; }
        public boolean isInMenu() { return true; }
        public String getClassKey() { return "runAction"; }
        protected void execute(ActionEvent e) { }
        public void cleanup() { }
    }

    /**
     * WorkbenchSidePanelContext finds the dock preference by a hidden id, left blank (""): only a plug-in
     * whose class key is blank is found under it.
     */
    static class DockPreference extends DetachableTitlePanelDockPreference {
        public String getClassKey() { return ""; }
    }

    @Test
    void e1_workbenchContextReachesTheManagers() {
        EditorContext context = EditorContextFactory.WORKBENCH.createContext(manager, workspace);
        Editor editor = editor();
        StubMainFrame frame = manager.getMainFrame();
        // A posted message appears on the main frame, and clearMessage with the same source
        // removes it again.
        context.postMessage("working", this);
        assertEquals("working", frame.getPostedMessage());
        context.clearMessage(this);
        assertNull(frame.getPostedMessage());

        EditorListener listener = new EditorListenerAdapter();
        context.addEditorListener(listener);
        assertEquals(List.of(listener), editors.getEditorListeners());
        PreferenceSubscriber subscriber = new PreferenceSubscriber("pref") {
            protected void preferencesApplied() { }
        };
        context.addPreferenceSubscriber(subscriber);
        assertEquals(List.of(subscriber), manager.getPreferenceManager().getPreferenceSubscribers());
        JPanel component = new JPanel();
        // Registering maps the component to the editor on the frame. The editor still counts as
        // the current container only once the workspace names it as its current container.
        context.registerCurrentObjectsContainer(component, editor);
        assertSame(editor, frame.resolveCurrentObjectsContainer(component));
        assertFalse(context.isCurrentObjectsContainer(editor));
        workspace.setCurrentContainer(editor);
        assertTrue(context.isCurrentObjectsContainer(editor));

        // registerUsage records the class of each object against the editor. It also gives each
        // object the manager's undo limit (3 here) and adds the object to the recent items under
        // ItemUser.EDITOR.
        manager.setUndoLimit(3);
        NucleotideSequence sequence = new NucleotideSequence("first", "ACGT");
        context.registerUsage(editor, new ClcObject[] {sequence});
        assertEquals(List.of(NucleotideSequence.class), editors.getUsage().get(editor));
        assertEquals(3, sequence.getUndoLimit());
        assertEquals(List.of(sequence), manager.getRecentItemsManager().getItems());
        assertEquals(List.of(ItemUser.EDITOR), manager.getRecentItemsManager().getUsers());

        // The default name is looked up through the editor's class key "viewer". The context
        // resolves it to the State stored under that name in the same map.
        State compact = new State();
        editors.getSettingsMapForEditorType("viewer").put("compact", compact);
        editors.setDefaultSettingForEditor("viewer", "compact");
        assertEquals("compact", context.getDefaultSettingsName(editor));
        assertSame(compact, context.getDefaultSettings(editor));

        context.deRegisterCurrentObjectsContainer(component);
        assertTrue(frame.getCurrentObjectsContainers().isEmpty());
    }

    @Test
    void e1_defaultsFollowLaunchingAndSidePanelSetting() {
        EditorContext context = EditorContextFactory.WORKBENCH.createContext(manager, workspace);
        // Default settings apply unless the workbench is launching. showSidePanel follows the
        // editor manager's flag.
        assertTrue(context.applyDefaultSettings());
        manager.setLaunching(true);
        assertFalse(context.applyDefaultSettings(), "none while the workbench launches");
        editors.setShowDefaultSidePanel(false);
        assertFalse(context.showSidePanel());
        assertNull(context.getDefaultSettings(editor()), "no default named");
        assertNull(context.getContextActionGroup(), "no current editor");
    }

    @Test
    void e1_delegatingContextOverAnAbstractOneAndEditorActionContext() {
        List<String> messages = new ArrayList<String>();
        // Only postMessage is overridden. The two checks after it show that every other call goes
        // through the defaults of AbstractEditorContext, which are false and null.
        EditorContext context = new DelegatingEditorContext(new AbstractEditorContext() {
            public void postMessage(String m, Object src) {
                messages.add(m);
            }
        });
        context.postMessage("hello", this);
        assertEquals(List.of("hello"), messages);
        assertFalse(context.applyDefaultSettings());
        assertNull(context.createSidePanelContext(editor()));

        Action action = new Action();
        // With no factory given, init builds a context that holds the manager and no workspace.
        action.init(manager);
        assertSame(manager, action.initialised.getManager());
        assertNull(action.initialised.getWorkspace());
        List<Object> asked = new ArrayList<Object>();
        // The factory lambda is called with the manager and a null workspace. The context it
        // returns is the exact one handed to initInner.
        Action custom = new Action((m, w) -> {
            asked.addAll(Arrays.asList(m, w));
            return context;
        });
        custom.init(manager);
        assertSame(context, custom.initialised);
        assertEquals(Arrays.asList(manager, null), asked);
    }

    @Test
    void e2_sidePanelContextKeepsSettingsAndDockPreference() {
        SidePanelContext context = EditorContextFactory.WORKBENCH.createContext(manager, workspace)
            .createSidePanelContext(editor());
        State compact = new State();
        // Settings are stored as a child under the editor's class key "viewer", so they are the
        // same State the editor manager holds.
        context.updateSettings("compact", compact);
        assertSame(compact, editors.getSettingsMapForEditorType("viewer").getChild("compact"));
        context.setDefaultSettingsName("compact");
        assertEquals("compact", context.getDefaultSettingsName());
        context.clearDefaultSettingsName();
        assertNull(context.getDefaultSettingsName());
        context.removeSettings("compact");
        assertTrue(context.getAllSettings().asMap().isEmpty());

        // The side panel context looks up the registered dock preference. The subscriber below
        // counts how many times that preference is applied.
        DockPreference dock = new DockPreference();
        manager.getPreferenceManager().registerPreference(dock);
        int[] applied = new int[1];
        manager.getPreferenceManager().addPreferenceSubscriber(new PreferenceSubscriber(dock.getClassKey()) {
            protected void preferencesApplied() {
                applied[0]++;
            }
        });
        // Docked is reported by default. Setting it to false changes the preference and applies it
        // once.
        assertTrue(context.getSidePanelDockedPreference());
        context.setSidePanelDockedPreference(false);
        assertFalse(dock.isDocked());
        assertEquals(1, applied[0]);
        context.setSidePanelDockedPreference(false);
        assertEquals(1, applied[0], "an unchanged value tells no subscriber");
    }
}
