/*
 * Declares the workbench's registry of actions and action groups, together with clipboard,
 * undo/redo, search and desktop action access, an action log, per-action execution environments
 * and user-state persistence through UserSettingsSupport.
 */
package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.algorithm.AlgoExecutionEnvironment;
import com.zalvevio.api.free.framework.usersettings.UserSettingsSupport;
import com.zalvevio.api.free.util.MemoryUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract interface ActionManager extends UserSettingsSupport
{

/**
 * ActionGroupPlugin.createActionGroup calls this for initial actions after init and before adding
 * them to their group.
 */
public abstract void registerAction(ClcAction action);

public abstract void initActions();

public abstract List<ClcSearchAction> getSearchActions();

public abstract Collection<ClcAction> getAllActions();

public abstract void deRegisterAction(String classKey);

public abstract void removeActionByClass(String className);

public abstract void removeGroupById(String groupId);

public abstract ClcAction getAction(String classKey);

public abstract ClcAction getCopyAction();

public abstract ClcAction getDeleteAction();

public abstract ClcAction getPasteAction();

public abstract ClcAction getCutAction();

public abstract ClcAction getImportAction();

public abstract ClcAction getExportAction();

public abstract void refreshUndoRedo();

public abstract Serializable getUserState();

public abstract void setUserState(Serializable state);

public abstract Serializable getUserStateKey();

public abstract ActionGroup findActionGroup(String groupId);

public abstract Collection<ActionGroup> getTopActionGroups();

public abstract void addActionPerformedListener(ClcActionPerformListener listener);

public abstract void removeActionPerformedListener(ClcActionPerformListener listener);

/**
 * ActionGroupPlugin.createActionGroup calls this only for groups whose getParent() is null.
 */
public abstract void registerActionGroup(ActionGroup group);

public abstract Iterator<ClcAction> getDesktopActions();

public abstract void updateClipBoardActions();

/**
 * ClcAction.actionPerformed hands the action's execute step to this handler as a Runnable.
 */
public abstract MemoryUtil.MemoryHandler getSharedActionMemoryHandler();

/**
 * ClcAction.actionPerformed writes an entry here before running a named action, and its Runnable
 * writes another with the exception class name when execute fails.
 */
public abstract void logAction(String entry);

public abstract void logAction(Object source, String entry);

public abstract List<String> getActionLog();

public abstract void attachExecutionEnvironmentForAction(String actionKey, AlgoExecutionEnvironment environment);

public abstract List<AlgoExecutionEnvironment> getExecutionEnvironmentsForAction(String actionKey);
}
