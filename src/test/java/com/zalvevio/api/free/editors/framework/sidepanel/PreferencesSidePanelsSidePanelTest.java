package com.zalvevio.api.free.editors.framework.sidepanel;

import static org.junit.jupiter.api.Assertions.*;

import com.zalvevio.api.base.util.State;
import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.editors.framework.Editor;
import com.zalvevio.api.free.editors.framework.sidepanel.event.SidePanelEvent;
import com.zalvevio.api.free.framework.preferences.DetachableTitlePanelDockPreference;
import com.zalvevio.api.free.framework.preferences.PreferenceSubscriber;
import com.zalvevio.api.free.gui.components.FlippingTitleComponent;
import com.zalvevio.stubs.StubWorkbenchManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PreferencesSidePanelsSidePanelTest {

    private final StubWorkbenchManager manager = new StubWorkbenchManager();

    /** A view whose component is made in init, before the view builds its UI. */
    static class LabelView extends SidePanelView {
        private static final long serialVersionUID = 1L;
        JLabel content;
        List<SidePanelModel> updates;

        LabelView(SidePanelModel model) {
            super(model);
        }

        protected void init(SidePanelModel model) {
            content = new JLabel("content");
            updates = new ArrayList<SidePanelModel>();
        }

        public JComponent getComponent() { return content; }
        public void updateUI(SidePanelModel model) { updates.add(model); }
    }

    /** The side panels' dock preference: its id in WorkbenchSidePanelContext is a hidden (blank) string. */
    static class DockPreference extends DetachableTitlePanelDockPreference {
        public String getClassKey() { return ""; }
    }

    static class CountingAction extends ClcAction {
        private static final long serialVersionUID = 1L;
        int runs;

        public boolean appliesTo(Class<?>[] types) { return true; }
        public String getName() { return "run"; }
        public int getPreferredMenuLocation() { return 0; }
        public boolean isInToolBar() { return false; }
        public boolean isInMenu() { return true; }
        public String getClassKey() { return "runAction"; }
        protected void execute(ActionEvent e) { runs++; }
    }

    private Editor editor(String key) {
        return (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] {Editor.class},
            (proxy, method, args) -> method.getName().equals("getClassKey") ? key
                : method.getName().equals("getManager") ? manager : null);
    }

    private static void mouse(Component c, int id) {
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 1, 1, 1, false));
    }

    private static List<Component> all(Container c) {
        List<Component> result = new ArrayList<Component>();
        for (Component child : c.getComponents()) {
            result.add(child);
            if (child instanceof Container) {
                result.addAll(all((Container) child));
            }
        }
        return result;
    }

    @Test
    void e2_viewShowsAndHidesItsComponentWithItsModel() throws Exception {
        List<SidePanelEvent> events = new ArrayList<SidePanelEvent>();
        SidePanelModel model = new SidePanelModel("Layout");
        model.addSidePanelListener((m, type) -> events.add(type), false);
        LabelView view = new LabelView(model);
        SwingUtilities.invokeAndWait(() -> { });
        JLabel title = (JLabel) all(view).get(1);
        assertTrue(all(view).contains(view.content), "the component is added on the event thread");
        assertEquals("Layout", title.getText());
        assertTrue(view.content.isVisible());
        assertSame(FlippingTitleComponent.OPENED_ICON, title.getIcon());
        assertEquals(List.of(model), view.updates);

        mouse(title, MouseEvent.MOUSE_PRESSED);
        assertFalse(model.getExpanded());
        assertFalse(view.content.isVisible());
        assertSame(FlippingTitleComponent.CLOSED_ICON, title.getIcon());
        model.toggleExpanded();
        assertTrue(view.content.isVisible());
        assertEquals(List.of(SidePanelEvent.EXPANSION, SidePanelEvent.EXPANSION), events);
        assertEquals(3, view.updates.size());

        view.cleanup();
        model.toggleExpanded();
        assertTrue(view.content.isVisible(), "a cleaned-up view no longer follows its model");
        assertEquals(3, view.updates.size());
        assertEquals(2, events.size(), "cleanup of the view cleans up its model's listeners");
    }

    @Test
    void e2_workbenchSidePanelContextKeepsSettingsAndDockPreference() {
        Editor editor = editor("viewer");
        SidePanelContext context = new WorkbenchSidePanelContext(editor);
        State compact = new State();
        context.updateSettings("compact", compact);
        assertSame(compact, context.getAllSettings().getChild("compact"));
        assertSame(compact, manager.getEditorManager().getSettingsMapForEditorType("viewer").getChild("compact"));
        context.setDefaultSettingsName("compact");
        assertEquals("compact", context.getDefaultSettingsName());
        context.clearDefaultSettingsName();
        assertNull(context.getDefaultSettingsName());
        context.removeSettings("compact");
        assertTrue(context.getAllSettings().asMap().isEmpty());

        DockPreference dock = new DockPreference();
        manager.getPreferenceManager().registerPreference(dock, null);
        List<String> applied = new ArrayList<String>();
        manager.getPreferenceManager().addPreferenceSubscriber(new PreferenceSubscriber(dock.getClassKey()) {
            protected void preferencesApplied() {
                applied.add(getPluginID());
            }
        });
        assertTrue(context.getSidePanelDockedPreference());
        context.setSidePanelDockedPreference(false);
        assertFalse(dock.isDocked());
        assertFalse(context.getSidePanelDockedPreference());
        assertEquals(1, applied.size());
        context.setSidePanelDockedPreference(false);
        assertEquals(1, applied.size(), "an unchanged value tells no subscriber");

        assertSame(manager.getMainFrame(), context.getFrame());
        assertSame(manager.getEditorManager().getSidePanelWindow(), context.getSidePanelWindow());
    }

    @Test
    void e2_toolbarButtonsRunActionsAndShowGroupPopups() throws Exception {
        int[] builds = new int[1];
        SidePanelGroup group = new SidePanelGroup() {
            public void buildApplyGroup() {
                builds[0]++;
            }
        };
        SidePanelToolbar toolbar = new SidePanelToolbar(group);
        CountingAction action = new CountingAction();
        action.init(manager);
        JComponent button = toolbar.addAction(action);
        assertTrue(button instanceof MiniToolbarButton);
        assertEquals("runAction", button.getName());
        assertEquals("run", button.getToolTipText());

        mouse(button, MouseEvent.MOUSE_CLICKED);
        assertEquals(1, action.runs);
        action.setEnabled(false);
        assertFalse(button.isEnabled());
        mouse(button, MouseEvent.MOUSE_CLICKED);
        assertEquals(1, action.runs, "a disabled action does not run");
        action.setEnabled(true);
        assertTrue(button.isEnabled());

        ActionGroup actions = new ActionGroup(manager, "apply", "Apply", ActionGroup.GroupType.MENU, null);
        actions.addAction(action);
        toolbar.addActionGroup(actions);
        toolbar.addFiller();
        Window window = new javax.swing.JFrame();
        SwingUtilities.invokeAndWait(() -> {
            window.add(toolbar);
            window.pack();
            window.setVisible(true);
        });
        try {
            Component groupButton = toolbar.getComponent(1);
            assertEquals("apply", groupButton.getName());
            JPopupMenu popup = actions.getPopup();
            SwingUtilities.invokeAndWait(() -> mouse(groupButton, MouseEvent.MOUSE_CLICKED));
            assertEquals(1, builds[0], "the apply group is built before the popup shows");
            assertTrue(popup.isVisible());
            assertEquals(1, popup.getComponentCount());
            assertEquals(3, toolbar.getComponentCount());
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                actions.getPopup().setVisible(false);
                window.dispose();
            });
        }
    }
}
