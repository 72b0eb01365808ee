package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.workbench.ClcWorkbenchPlugin;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class ActionGroupPlugin implements ClcWorkbenchPlugin
{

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

public void setMnemonic(int i)
{
    mnemonic = i;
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

public ActionGroup createActionGroup(WorkbenchManager workbenchmanager)
{
    int flag = DefaultClcAction.b;
    ActionGroup actiongroup = new ActionGroup(workbenchmanager, getClassKey(), getName(), getType(), getParent(), getOpenIcon(), getCloseIcon());
    boolean flag1 = isInToolBar();
    actiongroup.setIsInToolBar(flag1);
    actiongroup.setToolbarDescription(getToolbarDescription());
    actiongroup.setPreferredMenuLocation(getPreferredMenuLocation());
    Iterator iterator = getInitialActionList().iterator();
    do
    {
        if(!iterator.hasNext())
            break;
        ClcAction clcaction = (ClcAction)iterator.next();
        clcaction.init(getManager());
        getManager().getActionManager().registerAction(clcaction);
        actiongroup.addAction(clcaction);
        if(flag != 0)
            break;
    } while(flag == 0);
    if(flag == 0 && getParent() == null)
        getManager().getActionManager().registerActionGroup(actiongroup);
    if(mnemonic != 0)
        actiongroup.setMnemonic(mnemonic);
    return actiongroup;
}
}
