/*
 * Builds an ActionGroup from subclass hooks for name, type, parent, icons and initial actions,
 * with defaults for the optional hooks. createActionGroup binds and registers the initial actions
 * with the shared workbench before adding them to the group, and registers groups that have no
 * parent with the action manager.
 */
package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.workbench.ClcWorkbenchPlugin;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ActionGroupPlugin implements ClcWorkbenchPlugin
{

/**
 * Zero means unset; createActionGroup copies it onto the group only when non-zero.
 */
int mnemonic;

public ActionGroupPlugin()
{
    mnemonic = 0;
}

public WorkbenchManager getManager()
{
    return WorkbenchManager.getSharedInstance();
}

public abstract String getName();

public abstract ActionGroup getParent();

public void setMnemonic(int mnemonic)
{
    this.mnemonic = mnemonic;
}

public Collection<ClcAction> getInitialActionList()
{
    return new ArrayList<>();
}

protected boolean isInToolBar() { return false;

}

public abstract ActionGroup.GroupType getType();

public ClcIcon getOpenIcon()
{
    return null;
}

public ClcIcon getCloseIcon()
{
    return null;
}

public int getPreferredMenuLocation()
{
    return 50;
}

public String getToolbarDescription()
{
    return getName();
}

/**
 * With the flag read from DefaultClcAction.b at zero, every initial action is initialised,
 * registered and added, and a parentless group is registered; a nonzero flag stops after the first
 * action and skips registering the group.
 */
public ActionGroup createActionGroup(WorkbenchManager manager)
{
    int flag = DefaultClcAction.b;
    ActionGroup group = new ActionGroup(manager, getClassKey(), getName(), getType(), getParent(), getOpenIcon(), getCloseIcon());
    group.setIsInToolBar(isInToolBar());
    group.setToolbarDescription(getToolbarDescription());
    group.setPreferredMenuLocation(getPreferredMenuLocation());
    Iterator<ClcAction> iterator = getInitialActionList().iterator();
    do
    {
        if(!iterator.hasNext())
            break;
        ClcAction action = iterator.next();
        // Actions are bound to the shared workbench from getManager, not to the manager argument,
        // which only reaches the ActionGroup constructor.
        action.init(getManager());
        getManager().getActionManager().registerAction(action);
        group.addAction(action);
        if(flag != 0)
            break;
    } while(flag == 0);
    if(flag == 0 && getParent() == null)
        getManager().getActionManager().registerActionGroup(group);
    if(mnemonic != 0)
        group.setMnemonic(mnemonic);
    return group;
}
}
