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

public abstract void registerAction(ClcAction clcaction);

public abstract void initActions();

public abstract List<ClcSearchAction> getSearchActions();

public abstract Collection<ClcAction> getAllActions();

public abstract void deRegisterAction(String s);

public abstract void removeActionByClass(String s);

public abstract void removeGroupById(String s);

public abstract ClcAction getAction(String s);

public abstract ClcAction getCopyAction();

public abstract ClcAction getDeleteAction();

public abstract ClcAction getPasteAction();

public abstract ClcAction getCutAction();

public abstract ClcAction getImportAction();

public abstract ClcAction getExportAction();

public abstract void refreshUndoRedo();

public abstract Serializable getUserState();

public abstract void setUserState(Serializable serializable);

public abstract Serializable getUserStateKey();

public abstract ActionGroup findActionGroup(String s);

public abstract Collection<ActionGroup> getTopActionGroups();

public abstract void addActionPerformedListener(ClcActionPerformListener clcactionperformlistener);

public abstract void removeActionPerformedListener(ClcActionPerformListener clcactionperformlistener);

public abstract void registerActionGroup(ActionGroup actiongroup);

public abstract Iterator<ClcAction> getDesktopActions();

public abstract void updateClipBoardActions();

public abstract MemoryUtil.MemoryHandler getSharedActionMemoryHandler();

public abstract void logAction(String s);

public abstract void logAction(Object obj, String s);

public abstract List<String> getActionLog();

public abstract void attachExecutionEnvironmentForAction(String s, AlgoExecutionEnvironment algoexecutionenvironment);

public abstract List<AlgoExecutionEnvironment> getExecutionEnvironmentsForAction(String s);
}
