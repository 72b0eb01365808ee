package com.zalvevio.api.free.editors.framework;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.editors.framework.sidepanel.WorkbenchSidePanelContext;
import com.zalvevio.api.free.framework.preferences.PreferenceSubscriber;
import com.zalvevio.api.free.workbench.RecentItemsManager;
import com.zalvevio.api.free.workbench.WorkbenchManager;
import com.zalvevio.stubs.StubEditorManager;
import com.zalvevio.stubs.StubMainFrame;
import com.zalvevio.stubs.StubRecentItemsManager;
import com.zalvevio.stubs.StubWorkbenchManager;
import com.zalvevio.stubs.StubWorkspace;

import java.awt.event.ActionEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class PreferencesSidePanelsEditorContextTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();
    private final StubWorkspace workspace = manager.getWorkspaceManager().getCurrentWorkspace();
    private final StubEditorManager editors = manager.getEditorManager();

    /** An editor that answers only the given methods (by name). */
    static Editor editor(Map<String, Object> answers) {
        return (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] {Editor.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: return answers.get(method.getName());
                }
            });
    }

    private Editor editor(String key) {
        return editor(Map.of("getClassKey", key, "getManager", manager));
    }

    static class ContextAction extends AbstractEditorAction {
        private static final long serialVersionUID = 1L;
        EditorContext initialised;

        ContextAction() { }
        ContextAction(EditorContextFactory factory) { super(factory); }

        protected void initInner(EditorContext ec) { initialised = ec; }
        public boolean appliesTo(Class<?>[] types) { return true; }
        public String getName() { return "context action"; }
        public int getPreferredMenuLocation() { return 0; }
        public boolean isInToolBar() { return false; }
        public boolean isInMenu() { return false; }
        public String getClassKey() { return "contextAction"; }
        protected void execute(ActionEvent e) { }
        public void cleanup() { }
    }

    @Test
    void e1_workbenchContextReachesTheManagers() {
        EditorContext context = EditorContextFactory.WORKBENCH.createContext(manager, workspace);
        Editor editor = editor("viewer");
        StubMainFrame frame = manager.getMainFrame();

        Object source = new Object();
        context.postMessage("working", source);
        assertEquals("working", frame.getPostedMessage());
        context.clearMessage(source);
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
        context.registerCurrentObjectsContainer(component, editor);
        assertSame(editor, frame.resolveCurrentObjectsContainer(component));
        assertFalse(context.isCurrentObjectsContainer(editor));
        workspace.setCurrentContainer(editor);
        assertTrue(context.isCurrentObjectsContainer(editor));

        manager.setUndoLimit(3);
        NucleotideSequence first = new NucleotideSequence("first", "ACGT");
        NucleotideSequence second = new NucleotideSequence("second", "GG");
        context.registerUsage(editor, new ClcObject[] {first, second});
        assertEquals(List.of(NucleotideSequence.class, NucleotideSequence.class), editors.getUsage().get(editor));
        assertEquals(3, first.getUndoLimit());
        assertEquals(3, second.getUndoLimit());
        assertEquals(List.of(first, second), manager.getRecentItemsManager().getItems());
        assertEquals(List.of(RecentItemsManager.ItemUser.EDITOR, RecentItemsManager.ItemUser.EDITOR),
            manager.getRecentItemsManager().getUsers());

        State compact = new State();
        editors.getSettingsMapForEditorType("viewer").put("compact", compact);
        editors.setDefaultSettingForEditor("viewer", "compact");
        assertEquals("compact", context.getDefaultSettingsName(editor));
        assertSame(compact, context.getDefaultSettings(editor));
        assertTrue(context.createSidePanelContext(editor) instanceof WorkbenchSidePanelContext);

        context.logAction("ran");
        context.updateClipBoardActions();
        assertEquals(List.of("ran"), manager.getActionManager().getActionLog());
        assertEquals(1, manager.getActionManager().getClipBoardUpdates());
        assertSame(manager.getExceptionHandlerRegister().getHandler(IllegalStateException.class),
            context.getExceptionHandler(new IllegalStateException()));

        context.removeEditorListener(listener);
        context.removePreferenceSubscriber(subscriber);
        context.deRegisterCurrentObjectsContainer(component);
        assertTrue(editors.getEditorListeners().isEmpty());
        assertTrue(manager.getPreferenceManager().getPreferenceSubscribers().isEmpty());
        assertTrue(frame.getCurrentObjectsContainers().isEmpty());
    }

    @Test
    void e1_defaultsFollowLaunchStateSidePanelSettingAndContextGroup() {
        EditorContext context = EditorContextFactory.WORKBENCH.createContext(manager, workspace);
        assertTrue(context.applyDefaultSettings());
        manager.setLaunching(true);
        assertFalse(context.applyDefaultSettings(), "no default settings while the workbench launches");

        assertTrue(context.showSidePanel());
        editors.setShowDefaultSidePanel(false);
        assertFalse(context.showSidePanel());

        Editor noDefault = editor("plain");
        assertNull(context.getDefaultSettingsName(noDefault));
        assertNull(context.getDefaultSettings(noDefault));

        assertNull(context.getContextActionGroup(), "no current editor");
        ActionGroup group = new ActionGroup(manager, "group", "Group", ActionGroup.GroupType.MENU, null);
        workspace.getEditorArea().addEditor(editor(Map.of("getClassKey", "viewer", "getManager", manager,
            "getContextGroup", group, "getComponent", new JPanel(), "getTabTitle", "viewer")));
        assertSame(group, context.getContextActionGroup());
        manager.getActionManager().registerActionGroup(group);
        assertSame(group, context.findActionGroup("group"));
    }

    @Test
    void e1_usageWithoutRecentItemsOnlySetsUndoLimits() {
        StubWorkbenchManager noRecent = new StubWorkbenchManager() {
            public StubRecentItemsManager getRecentItemsManager() {
                return null;
            }
        };
        noRecent.setUndoLimit(5);
        EditorContext context = EditorContextFactory.WORKBENCH.createContext(noRecent, null);
        NucleotideSequence sequence = new NucleotideSequence("s", "AC");
        context.registerUsage(editor("viewer"), new ClcObject[] {sequence});
        assertEquals(5, sequence.getUndoLimit());
        assertEquals(1, noRecent.getEditorManager().getUsage().size());
    }

    @Test
    void e1_delegatingContextPassesCallsToAnAbstractContext() {
        List<String> messages = new ArrayList<String>();
        EditorContext inner = new AbstractEditorContext() {
            public void postMessage(String m, Object src) {
                messages.add(m);
            }

            public WorkbenchManager getManager() {
                return manager;
            }
        };
        EditorContext context = new DelegatingEditorContext(inner);
        context.postMessage("hello", this);
        assertEquals(List.of("hello"), messages);
        assertSame(manager, context.getManager());

        Editor editor = editor("viewer");
        assertFalse(context.applyDefaultSettings());
        assertNull(context.getDefaultSettings(editor));
        assertNull(context.createSidePanelContext(editor));
        assertNull(context.getWorkspace());
    }

    @Test
    void e1_editorActionGetsItsContextOnInit() {
        ContextAction action = new ContextAction();
        action.init(manager);
        assertSame(action.context, action.initialised);
        assertSame(manager, action.context.getManager());
        assertNull(action.context.getWorkspace());

        List<Object> asked = new ArrayList<Object>();
        EditorContext given = new AbstractEditorContext();
        ContextAction custom = new ContextAction((m, w) -> {
            asked.add(m);
            asked.add(w);
            return given;
        });
        custom.init(manager);
        assertSame(given, custom.initialised);
        assertEquals(java.util.Arrays.asList(manager, null), asked);
        assertSame(manager, custom.getManager());
    }
}
