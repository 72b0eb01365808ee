package com.zalvevio.api.free.editors.framework.sidepanel;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.datatypes.bioinformatics.sequence.NucleotideSequence;
import com.zalvevio.api.free.editors.framework.*;
import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;
import com.zalvevio.api.free.framework.preferences.DetachableTitlePanelDockPreference;
import com.zalvevio.api.free.framework.preferences.PreferenceSubscriber;
import com.zalvevio.api.free.workbench.RecentItemsManager.ItemUser;
import com.zalvevio.stubs.*;

import java.awt.Component;
import java.awt.event.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.Test;

class PreferencesSidePanelsEditorTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();
    private final StubWorkspace workspace = manager.getWorkspaceManager().getCurrentWorkspace();
    private final StubEditorManager editors = manager.getEditorManager();

    /** An editor that answers only the given methods. */
    private Editor editor(Map<String, Object> answers) {
        return (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] {Editor.class},
            (proxy, m, args) -> m.getName().equals("hashCode") ? System.identityHashCode(proxy)
                : m.getName().equals("equals") ? proxy == args[0] : answers.get(m.getName()));
    }

    private Editor editor() {
        return editor(Map.of("getClassKey", "viewer", "getManager", manager));
    }

    static class Action extends AbstractEditorAction {
        EditorContext initialised;
        int runs;
        Action(EditorContextFactory factory) { super(factory); }
        Action() { }
        protected void initInner(EditorContext ec) { initialised = ec; }
        public boolean appliesTo(Class<?>[] types) { return true; }
        public String getName() { return "run"; }
        public int getPreferredMenuLocation() { return 0; }
        public boolean isInToolBar() { return false; }
        public boolean isInMenu() { return true; }
        public String getClassKey() { return "runAction"; }
        protected void execute(ActionEvent e) { runs++; }
        public void cleanup() { }
    }

    /** A view that makes its component in init, before the view builds its UI. */
    static class LabelView extends SidePanelView {
        JLabel content;
        int updates;
        LabelView(SidePanelModel model) { super(model); }
        protected void init(SidePanelModel model) { content = new JLabel(); }
        public JComponent getComponent() { return content; }
        public void updateUI(SidePanelModel model) { updates++; }
    }

    /**
     * WorkbenchSidePanelContext finds the dock preference by a hidden id, left blank (""): only a plug-in
     * whose class key is blank is found under it.
     */
    static class DockPreference extends DetachableTitlePanelDockPreference {
        public String getClassKey() { return ""; }
    }

    private static void mouse(Component c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false));
    }

    @Test
    void e1_workbenchContextReachesTheManagers() {
        EditorContext context = EditorContextFactory.WORKBENCH.createContext(manager, workspace);
        Editor editor = editor();
        StubMainFrame frame = manager.getMainFrame();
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
        context.registerCurrentObjectsContainer(component, editor);
        assertSame(editor, frame.resolveCurrentObjectsContainer(component));
        assertFalse(context.isCurrentObjectsContainer(editor));
        workspace.setCurrentContainer(editor);
        assertTrue(context.isCurrentObjectsContainer(editor));

        manager.setUndoLimit(3);
        NucleotideSequence sequence = new NucleotideSequence("first", "ACGT");
        context.registerUsage(editor, new ClcObject[] {sequence});
        assertEquals(List.of(NucleotideSequence.class), editors.getUsage().get(editor));
        assertEquals(3, sequence.getUndoLimit());
        assertEquals(List.of(sequence), manager.getRecentItemsManager().getItems());
        assertEquals(List.of(ItemUser.EDITOR), manager.getRecentItemsManager().getUsers());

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
        action.init(manager);
        assertSame(manager, action.initialised.getManager());
        assertNull(action.initialised.getWorkspace());
        List<Object> asked = new ArrayList<Object>();
        Action custom = new Action((m, w) -> {
            asked.addAll(Arrays.asList(m, w));
            return context;
        });
        custom.init(manager);
        assertSame(context, custom.initialised);
        assertEquals(Arrays.asList(manager, null), asked);
    }

    @Test
    void e2_viewShowsAndHidesItsComponentWithItsModel() throws Exception {
        List<SidePanelEvent> events = new ArrayList<SidePanelEvent>();
        SidePanelModel model = new SidePanelModel("Layout");
        model.addSidePanelListener((m, type) -> events.add(type), false);
        LabelView view = new LabelView(model);
        SwingUtilities.invokeAndWait(() -> { });
        JPanel main = (JPanel) view.getComponent(0);
        JLabel title = (JLabel) main.getComponent(0);
        assertSame(view.content, main.getComponent(2), "added on the event thread");
        assertEquals("Layout", title.getText());
        assertTrue(view.content.isVisible());

        mouse(title, MouseEvent.MOUSE_PRESSED);
        assertFalse(view.content.isVisible());
        model.toggleExpanded();
        assertTrue(view.content.isVisible());
        assertEquals(List.of(SidePanelEvent.EXPANSION, SidePanelEvent.EXPANSION), events);
        assertEquals(3, view.updates);

        view.cleanup();
        model.toggleExpanded();
        assertTrue(view.content.isVisible());
        assertEquals(3, view.updates);
        assertEquals(2, events.size(), "the model's listeners are cleaned up too");
    }

    @Test
    void e2_sidePanelContextKeepsSettingsAndDockPreference() {
        SidePanelContext context = EditorContextFactory.WORKBENCH.createContext(manager, workspace)
            .createSidePanelContext(editor());
        State compact = new State();
        context.updateSettings("compact", compact);
        assertSame(compact, editors.getSettingsMapForEditorType("viewer").getChild("compact"));
        context.setDefaultSettingsName("compact");
        assertEquals("compact", context.getDefaultSettingsName());
        context.clearDefaultSettingsName();
        assertNull(context.getDefaultSettingsName());
        context.removeSettings("compact");
        assertTrue(context.getAllSettings().asMap().isEmpty());

        DockPreference dock = new DockPreference();
        manager.getPreferenceManager().registerPreference(dock, null);
        int[] applied = new int[1];
        manager.getPreferenceManager().addPreferenceSubscriber(new PreferenceSubscriber(dock.getClassKey()) {
            protected void preferencesApplied() {
                applied[0]++;
            }
        });
        assertTrue(context.getSidePanelDockedPreference());
        context.setSidePanelDockedPreference(false);
        assertFalse(dock.isDocked());
        assertEquals(1, applied[0]);
        context.setSidePanelDockedPreference(false);
        assertEquals(1, applied[0], "an unchanged value tells no subscriber");
    }

    @Test
    void e2_toolbarButtonsRunActionsAndShowGroupPopups() throws Exception {
        int[] builds = new int[1];
        SidePanelToolbar toolbar = new SidePanelToolbar(new SidePanelGroup() {
            public void buildApplyGroup() {
                builds[0]++;
            }
        });
        Action action = new Action();
        action.init(manager);
        JComponent button = toolbar.addAction(action);
        assertEquals("runAction", button.getName());
        assertEquals("run", button.getToolTipText());
        mouse(button, MouseEvent.MOUSE_CLICKED);
        assertEquals(1, action.runs);
        action.setEnabled(false);
        assertFalse(button.isEnabled());
        mouse(button, MouseEvent.MOUSE_CLICKED);
        assertEquals(1, action.runs, "a disabled action does not run");

        ActionGroup group = new ActionGroup(manager, "apply", "Apply", ActionGroup.GroupType.MENU, null);
        group.addAction(action);
        toolbar.addActionGroup(group);
        JFrame window = new JFrame();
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
            SwingUtilities.invokeAndWait(() -> {
                group.getPopup().setVisible(false);
                window.dispose();
            });
        }
    }
}
