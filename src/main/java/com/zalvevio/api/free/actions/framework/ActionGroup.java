/*
 * Builds Swing menus and popups from a tree of actions and sub-groups. A group with a parent adds
 * itself to the parent's sub-groups when it is constructed. Each call to getMenu or getPopup
 * creates fresh items from the current actions, so actions added later appear on the next build.
 * The popup listener flips the open flag and runs the icon notifiers, so getIcon switches icons.
 * The nested menu class recomputes its enabled state from its items each time its icon is read.
 */
package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.gui.ClcCheckBoxMenuItem;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;
import com.zalvevio.api.free.gui.icon.EmptyIcon;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A group of actions shown as a menu, a sub-menu of its parent group or a popup.
 * <p>
 * Its menu and menu items are the nested classes <code>EnablingMenu</code> and
 * <code>ActionMenuItem</code>.
 */
public class ActionGroup
{
    /**
     * Kinds of action groups.
     */
    public enum GroupType
    {
        /** A menu of its own. */
        MENU,
        /** A sub-menu of its parent group. */
        SUBMENU
    }

    public static final GroupType SUBMENUTYPE = GroupType.SUBMENU;

    private final String classKey;
    private final String name;
    private final ClcIcon openIcon;
    private final ClcIcon closeIcon;
    /**
     * Copy-on-write lists let actions, sub-groups and notifiers be added while a menu is being
     * built or the notifiers run, because iteration works on a snapshot.
     */
    private final List<ClcAction> actions = new CopyOnWriteArrayList<>();
    private final List<ActionGroup> subGroups = new CopyOnWriteArrayList<>();
    private final List<Runnable> iconNotifiers = new CopyOnWriteArrayList<>();
    private String toolbarDescription;
    /**
     * Sort key among sibling sub-groups, lowest first; zero until set.
     */
    private int preferredMenuLocation;
    /**
     * Zero means no mnemonic is set on the menu.
     */
    private int mnemonic;
    /**
     * Created on the first getPopup call and reused, so only one IconSwitch listener is ever
     * attached.
     */
    private JPopupMenu popup;
    /**
     * Changed only through setOpen, by the popup listener; getIcon reads it.
     */
    private boolean open;

    public ActionGroup(WorkbenchManager manager, String classKey, String name, GroupType type, ActionGroup parent)
    {
        this(manager, classKey, name, type, parent, null, null);
    }

    /**
     * Creates the group; a group with a parent is shown in the parent's menu.
     *
     * @param manager the workbench of the group's actions
     * @param openIcon the icon while the group's popup is open
     * @param closeIcon the icon while it is closed
     */
    public ActionGroup(WorkbenchManager manager, String classKey, String name, GroupType type, ActionGroup parent, ClcIcon openIcon, ClcIcon closeIcon)
    {
        this.classKey = classKey;
        this.name = name;
        this.openIcon = openIcon;
        this.closeIcon = closeIcon;
        // Nothing here removes a group from its parent's sub-groups, so it keeps appearing in the
        // parent's menus.
        if(parent != null)
            parent.subGroups.add(this);
    }

    public String getClassKey()
    {
        return classKey;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the open icon while the popup is open and the close icon otherwise; an empty
     * icon when that one is missing.
     */
    public ClcIcon getIcon()
    {
        // While the popup is open the open icon is used; for example, an open group without an
        // open icon gets the shared empty icon rather than null.
        ClcIcon icon = open ? openIcon : closeIcon;
        return icon != null ? icon : EmptyIcon.getInstance();
    }

    public String getToolTip()
    {
        return toolbarDescription;
    }

    public void setToolbarDescription(String description)
    {
        toolbarDescription = description;
    }

    public void setIsInToolBar(boolean inToolBar)
    {
    }

    public void setPreferredMenuLocation(int location)
    {
        preferredMenuLocation = location;
    }

    public void setMnemonic(int mnemonic)
    {
        this.mnemonic = mnemonic;
    }

    public void addAction(ClcAction action)
    {
        actions.add(action);
    }

    /**
     * Adds a task run each time the group's icon changes.
     */
    public void addIconNotifier(Runnable notifier)
    {
        iconNotifiers.add(notifier);
    }

    public void removeIconNotifier(Runnable notifier)
    {
        iconNotifiers.remove(notifier);
    }

    /**
     * Creates the group's menu: an item for each of its menu actions, in their order, then
     * a sub-menu for each sub-group, by their preferred location.
     */
    public JMenu getMenu()
    {
        // A new menu on every call; the menus of sub-groups are built recursively through
        // createItems.
        JMenu menu = new EnablingMenu(this, name);
        if(mnemonic != 0)
            menu.setMnemonic(mnemonic);
        for(JMenuItem item : createItems())
            menu.add(item);
        return menu;
    }

    /**
     * Returns the group's popup, filled with the same items as its menu.
     */
    public JPopupMenu getPopup()
    {
        if(popup == null)
        {
            popup = new JPopupMenu(name);
            popup.addPopupMenuListener(new IconSwitch());
        }
        // Old items are removed and rebuilt each time, so the popup shows the actions present now.
        popup.removeAll();
        for(JMenuItem item : createItems())
            popup.add(item);
        return popup;
    }

    /**
     * Tells whether the menu has an enabled item, looking into its sub-menus.
     */
    boolean calculateEnabled(JMenu menu)
    {
        for(Component component : menu.getMenuComponents())
        {
            // A sub-menu counts only if it holds an enabled item, whatever its own enabled flag;
            // components that are not menu items, such as separators, never count.
            if(component instanceof JMenu ? calculateEnabled((JMenu)component) : component instanceof JMenuItem && component.isEnabled())
                return true;
        }
        return false;
    }

    private List<JMenuItem> createItems()
    {
        // Sorting a copy by ClcAction's natural order leaves the actions list in the order the
        // actions were added.
        List<ClcAction> sorted = new ArrayList<>(actions);
        Collections.sort(sorted);
        List<JMenuItem> items = new ArrayList<>();
        for(ClcAction action : sorted)
        {
            // Actions not marked for menus get no item.
            if(action.isInMenu())
                items.add(createItem(action));
        }
        List<ActionGroup> groups = new ArrayList<>(subGroups);
        // Sub-groups come after all actions; List.sort is stable, so groups with equal locations
        // keep the order they were registered in.
        groups.sort((g1, g2) -> Integer.compare(g1.preferredMenuLocation, g2.preferredMenuLocation));
        for(ActionGroup group : groups)
            items.add(group.getMenu());
        return items;
    }

    /**
     * A check box for a mode action, otherwise a plain item; the action sets up the item.
     */
    private JMenuItem createItem(ClcAction action)
    {
        // A mode action gets a check box, registered with the action through addModeComponent.
        if(action instanceof ClcModeAction)
        {
            ClcCheckBoxMenuItem box = new ClcCheckBoxMenuItem(action);
            ((ClcModeAction)action).addModeComponent(box);
            return box;
        }
        // The action is passed twice: once as the Swing Action that configures the item, and once
        // as the ClcAction the item asks for icons.
        return new ActionMenuItem(this, action, action);
    }

    /**
     * Switches between the open and close icon as the popup opens and closes.
     */
    private class IconSwitch implements PopupMenuListener
    {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e)
        {
            setOpen(true);
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
            setOpen(false);
        }

        public void popupMenuCanceled(PopupMenuEvent e)
        {
        }
    }

    private void setOpen(boolean open)
    {
        // The flag is set before the notifiers run, so a notifier that calls getIcon already gets
        // the new icon.
        this.open = open;
        for(Runnable notifier : iconNotifiers)
            notifier.run();
    }

    private static class EnablingMenu extends JMenu
    {

        final ActionGroup actionGroup;

        public Icon getIcon()
        {
            // Enabled state is recomputed from the items each time the icon is read, so the menu
            // is disabled when no item at any depth is enabled.
            setEnabled(actionGroup.calculateEnabled(this));
            return super.getIcon();
        }

        private static final long serialVersionUID = 3226063790408390970L;

        EnablingMenu(ActionGroup group, String name)
        {
            super(name);
            actionGroup = group;
        }
    }

    private static class ActionMenuItem extends JMenuItem
    {

        final ActionGroup actionGroup;
        final ClcAction clcAction;

        public Icon getDisabledIcon()
        {
            Icon icon = clcAction.getApplicationIcon();
            // When DefaultClcAction.b is zero, the disabled icon is a 16-pixel DISABLED variant of
            // the action's application icon, or Swing's default when the action has none;
            // otherwise the application icon is returned unchanged, possibly null.
            if(DefaultClcAction.b == 0)
            {
                if(icon != null)
                    icon = clcAction.getApplicationIcon().deriveIconVariant(ClcIconSize.size16, ClcIconType.DISABLED);
                else
                    icon = super.getDisabledIcon();
                return icon;
            } else
            {
                return icon;
            }
        }

        private static final long serialVersionUID = -2933833345144817558L;

        ActionMenuItem(ActionGroup group, Action action, ClcAction clcAction)
        {
            // JMenuItem(Action) takes the item's text, icon and enabled state from the action.
            super(action);
            actionGroup = group;
            this.clcAction = clcAction;
        }
    }
}
