/*
 * Plain stand-in for the workbench program (the host), not part of the library.
 */
package com.zalvevio.stubs;

import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ActionManager;
import com.zalvevio.api.free.actions.framework.ClcAction;
import com.zalvevio.api.free.actions.framework.ClcActionPerformListener;
import com.zalvevio.api.free.actions.framework.ClcSearchAction;
import com.zalvevio.api.free.actions.framework.toolbar.ClipBoardAction;
import com.zalvevio.api.free.algorithm.AlgoExecutionEnvironment;
import com.zalvevio.api.free.util.MemoryUtil;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * Stand-in action manager: keeps the registered actions and groups, the action log, the clipboard
 * actions and a memory handler that runs what it is handed.
 */
public class StubActionManager implements ActionManager
{
    /**
     * A clipboard action of the workbench: runs the focused component's own action-map entry
     * under its key.
     */
    static class FocusClipBoardAction extends ClipBoardAction
    {
        private static final long serialVersionUID = 1L;
        private final String key;

        FocusClipBoardAction(String key)
        {
            this.key = key;
            putValue(NAME, key);
        }

        public boolean appliesTo(Class<?>[] classes)
        {
            return true;
        }

        public String getName()
        {
            return key;
        }

        public String getClassKey()
        {
            return key;
        }

        public int getPreferredMenuLocation()
        {
            return 0;
        }

        public boolean isInToolBar()
        {
            return false;
        }

        public boolean isInMenu()
        {
            return false;
        }

        protected void execute(ActionEvent e)
        {
            Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
            Action action = focused instanceof JComponent ? ((JComponent) focused).getActionMap().get(key) : null;
            if (action != null && action.isEnabled())
                action.actionPerformed(new ActionEvent(focused, ActionEvent.ACTION_PERFORMED, key));
        }
    }

    private final Map<String, ClcAction> actions = new LinkedHashMap<String, ClcAction>();
    private final List<ActionGroup> groups = new ArrayList<ActionGroup>();
    private final List<String> actionLog = new ArrayList<String>();
    private final List<ClcActionPerformListener> listeners = new ArrayList<ClcActionPerformListener>();
    private final List<Runnable> handled = new ArrayList<Runnable>();
    private final ClcAction copyAction = new FocusClipBoardAction(ClipBoardAction.KEYID_COPY);
    private final ClcAction cutAction = new FocusClipBoardAction(ClipBoardAction.KEYID_CUT);
    private final ClcAction pasteAction = new FocusClipBoardAction(ClipBoardAction.KEYID_PASTE);
    private final MemoryUtil.MemoryHandler memoryHandler = new MemoryUtil.MemoryHandler()
    {
        public void handle(Runnable task)
        {
            handled.add(task);
            task.run();
        }
    };

    /**
     * Returns the tasks the memory handler ran, oldest first.
     */
    public List<Runnable> getHandledTasks()
    {
        return handled;
    }

    public void registerAction(ClcAction action)
    {
        actions.put(action.getClassKey(), action);
    }

    /**
     * Initialises every registered action, as the workbench does when it starts.
     */
    public void initActions()
    {
        for (ClcAction action : new ArrayList<ClcAction>(actions.values()))
            action.init(WorkbenchManager.getSharedInstance());
    }

    public List<ClcSearchAction> getSearchActions()
    {
        return null;
    }

    public Collection<ClcAction> getAllActions()
    {
        return actions.values();
    }

    public void deRegisterAction(String key)
    {
        actions.remove(key);
    }

    public void removeActionByClass(String className)
    {
    }

    public void removeGroupById(String id)
    {
    }

    public ClcAction getAction(String key)
    {
        return actions.get(key);
    }

    public ClcAction getCopyAction()
    {
        return copyAction;
    }

    public ClcAction getDeleteAction()
    {
        return null;
    }

    public ClcAction getPasteAction()
    {
        return pasteAction;
    }

    public ClcAction getCutAction()
    {
        return cutAction;
    }

    public ClcAction getImportAction()
    {
        return null;
    }

    public ClcAction getExportAction()
    {
        return null;
    }

    public void refreshUndoRedo()
    {
    }

    public Serializable getUserState()
    {
        return null;
    }

    public void setUserState(Serializable state)
    {
    }

    public Serializable getUserStateKey()
    {
        return null;
    }

    public ActionGroup findActionGroup(String id)
    {
        for (ActionGroup group : groups)
        {
            if (group.getClassKey().equals(id))
                return group;
        }
        return null;
    }

    public Collection<ActionGroup> getTopActionGroups()
    {
        return groups;
    }

    public void addActionPerformedListener(ClcActionPerformListener listener)
    {
        listeners.add(listener);
    }

    public void removeActionPerformedListener(ClcActionPerformListener listener)
    {
        listeners.remove(listener);
    }

    public void registerActionGroup(ActionGroup group)
    {
        groups.add(group);
    }

    public Iterator<ClcAction> getDesktopActions()
    {
        return Collections.<ClcAction>emptyList().iterator();
    }

    public void updateClipBoardActions()
    {
    }

    public MemoryUtil.MemoryHandler getSharedActionMemoryHandler()
    {
        return memoryHandler;
    }

    public void logAction(String entry)
    {
        actionLog.add(entry);
    }

    public void logAction(Object source, String entry)
    {
        actionLog.add(entry);
    }

    public List<String> getActionLog()
    {
        return actionLog;
    }

    public void attachExecutionEnvironmentForAction(String key, AlgoExecutionEnvironment environment)
    {
    }

    public List<AlgoExecutionEnvironment> getExecutionEnvironmentsForAction(String key)
    {
        return null;
    }
}
