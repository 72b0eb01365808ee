/*
 * Base class for workbench actions built on Swing's AbstractAction. init binds a workbench manager
 * and stores the name and a size16 icon in the Action's value map; compareTo orders actions by
 * preferred menu location, then name. actionPerformed logs the call, notifies perform listeners
 * and runs the subclass's execute through the action manager's shared memory handler, showing
 * failures in a dialog. Enable, perform and icon listeners live in copy-on-write lists, and the
 * icon and application icon are computed lazily and cached.
 */
package com.zalvevio.api.free.actions.framework;

import com.zalvevio.api.free.gui.dialog.GuiExceptionHandler;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.gui.icon.ClcIconSize;
import com.zalvevio.api.free.gui.icon.ClcIconType;
import com.zalvevio.api.free.gui.icon.EmptyIcon;
import com.zalvevio.api.free.workbench.ClcWorkbenchPlugin;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class ClcAction extends AbstractAction
    implements Comparable<ClcAction>, ClcWorkbenchPlugin
{
    /**
     * Interface for listening to changes of the enabled state
     */
    public interface EnableListener
    {

        /**
         * Called by setEnabled with the new value, after the Swing enabled state has been updated.
         */
        void enabled(boolean isEnabled);

    }

    /**
     * Interface for listening to icon changes
     */
    public interface IconListener
    {

        /**
         * Performed when icon for action changes
         */

        void iconChanged();

    }

    public static int a = 0;

    /**
     * Copy-on-write lists let listeners add or remove themselves while being notified, since each
     * notification walks a snapshot taken when iteration began.
     */
    public ClcAction()
    {
        manager = null;
        enableListeners = new CopyOnWriteArrayList<>();
        actionPerformedListeners = new CopyOnWriteArrayList<>();
        iconListeners = new CopyOnWriteArrayList<>();
    }

    public abstract boolean appliesTo(Class<?> classes[]);

    /**
     * Stores the name and current icon in the value map under the keys in strings[1] and
     * strings[0]; until this runs getManager returns null.
     */
    public void init(WorkbenchManager manager)
    {
        this.manager = manager;
        putValue(strings[1], getName());
        putValue(strings[0], getCurrentIcon());
    }

    public final WorkbenchManager getManager()
    {
        return manager;
    }

    public abstract String getName();

    public abstract int getPreferredMenuLocation();

    public abstract boolean isInToolBar();

    public abstract boolean isInMenu();

    public boolean isInDesktop()
    {
        return false;
    }

    public Icon getHotDesktopIcon()
    {
        return null;
    }

    public Icon getNormalDesktopIcon()
    {
        return null;
    }

    public int getDesktopIndex()
    {
        return 0;
    }

    /**
     * Example: locations 10 and 20 give -1, 20 and 10 give 1, and two actions at 10 named Copy and
     * Cut give Copy.compareTo(Cut), which is negative. When the flag read from DefaultClcAction.b
     * is nonzero, the identity and less-than checks are skipped, so any unequal locations give 1.
     */
    public final int compareTo(ClcAction other)
    {
        int flag = DefaultClcAction.b;
        if(flag == 0)
        {
            if(this == other)
                return 0;
        }
        int location = getPreferredMenuLocation();
        int otherLocation = other.getPreferredMenuLocation();
        if(flag == 0)
        {
            if(location < otherLocation)
                return -1;
            location = getPreferredMenuLocation();
            otherLocation = other.getPreferredMenuLocation();
        }
        // Ties on location fall back to names, so getName() on this action must not return null
        // here or the call throws.
        if(location == otherLocation)
            return getName().compareTo(other.getName());
        else
            return 1;
    }

    public JComponent getToolbarComponent()
    {
        return null;
    }

    /**
     * Without any workbench (no init and no shared instance), execute runs at once on the calling
     * thread and a failure only prints a stack trace. Otherwise the call may be logged, perform
     * listeners are notified synchronously, and execute is handed to the shared memory handler.
     */
    public final void actionPerformed(final ActionEvent e)
    {
        WorkbenchManager workbench;
        int flag;
        flag = DefaultClcAction.b;
        workbench = manager;
        // Fall back to the shared workbench when the action was never initialised
        if(flag == 0 && workbench == null)
            workbench = WorkbenchManager.getSharedInstance();
        if(workbench == null)
        {
            try
            {
                execute(e);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            return;
        }
        // The log entry is the prefix in strings[2] followed by the name that init stored under
        // strings[1].
        if(flag == 0 && getName() != null)
            workbench.getActionManager().logAction(strings[2] + getValue(strings[1]));
        fireActionPerformed(e);
        // A final copy is needed because workbench is reassigned above, and the anonymous Runnable
        // can only capture effectively final locals.
        final WorkbenchManager manager2 = workbench;
        workbench.getActionManager().getSharedActionMemoryHandler().handle(new Runnable() {

            private static final String strings[];

            // Builds this Runnable's own three strings the same way as the outer static block,
            // with its own five-value key cycle.
            static
            {
                String as[] = new String[3];
                char achar[] = "".toCharArray();
                int i = achar.length;
                int j = 0;
                while(i > j)
                {
                    int k;
                    switch(j % 5)
                    {
                    case 0:
                        k = 61;
                        break;

                    case 1:
                        k = 58;
                        break;

                    case 2:
                        k = 73;
                        break;

                    case 3:
                        k = 82;
                        break;

                    default:
                        k = 18;
                        break;
                    }
                    achar[j] = (char)(achar[j] ^ k);
                    j++;
                }
                as[0] = (new String(achar)).intern();
                char achar1[] = "".toCharArray();
                int i1 = achar1.length;
                int j1 = 0;
                while(i1 > j1)
                {
                    int k1;
                    switch(j1 % 5)
                    {
                    case 0:
                        k1 = 61;
                        break;

                    case 1:
                        k1 = 58;
                        break;

                    case 2:
                        k1 = 73;
                        break;

                    case 3:
                        k1 = 82;
                        break;

                    default:
                        k1 = 18;
                        break;
                    }
                    achar1[j1] = (char)(achar1[j1] ^ k1);
                    j1++;
                }
                as[1] = (new String(achar1)).intern();
                char achar2[] = "".toCharArray();
                int i2 = achar2.length;
                int j2 = 0;
                while(i2 > j2)
                {
                    int k2;
                    switch(j2 % 5)
                    {
                    case 0:
                        k2 = 61;
                        break;

                    case 1:
                        k2 = 58;
                        break;

                    case 2:
                        k2 = 73;
                        break;

                    case 3:
                        k2 = 82;
                        break;

                    default:
                        k2 = 18;
                        break;
                    }
                    achar2[j2] = (char)(achar2[j2] ^ k2);
                    j2++;
                }
                as[2] = (new String(achar2)).intern();
                strings = as;
            }

            // An exception from execute is caught here, logged as strings[2] plus the exception
            // class name, then shown through the handler registered for that exception class.
            public void run()
            {
                try
                {
                    execute(e);
                }
                catch(Exception exception)
                {
                    manager2.getActionManager().logAction(strings[2] + exception.getClass().getName());
                    // The handler is cast to GuiExceptionHandler, so the register must hold that
                    // type for this exception class or a ClassCastException follows.
                    GuiExceptionHandler handler = (GuiExceptionHandler)manager2.getExceptionHandlerRegister().getHandler(exception.getClass());
                    handler.showOperationFailedDialog(manager2.getMainFrame(), exception, strings[1], strings[0]);
                }
            }
        }
);
    }

    /**
     * Checked exceptions may be thrown; actionPerformed catches and reports them in both of its
     * paths.
     */
    protected abstract void execute(ActionEvent event)
        throws Exception;

    /**
     * Updates the Swing enabled state first, then tells the enable listeners in registration
     * order; a nonzero flag from DefaultClcAction.b stops after the first listener.
     */
    public void setEnabled(boolean enabled)
    {
        int i;
        i = DefaultClcAction.b;
        super.setEnabled(enabled);
        for(Iterator<EnableListener> iterator = enableListeners.iterator(); iterator.hasNext();)
        {
            EnableListener listener = iterator.next();
            listener.enabled(enabled);
            if(i != 0)
                return;
        }

    }

    public final void addEnableListner(EnableListener listener)
    {
        enableListeners.add(listener);
    }

    public final void removeEnableListener(EnableListener listener)
    {
        enableListeners.remove(listener);
    }

    public final void addActionPerformedListener(ClcActionPerformListener listener)
    {
        actionPerformedListeners.add(listener);
    }

    public final void removeActionPerformedListener(ClcActionPerformListener listener)
    {
        actionPerformedListeners.remove(listener);
    }

    public final void addIconListener(IconListener listener)
    {
        iconListeners.add(listener);
    }

    public final void removeIconListener(IconListener listener)
    {
        iconListeners.remove(listener);
    }

    /**
     * Notifies icon listeners in registration order on the calling thread; as in the other
     * notifiers, a nonzero flag stops after the first.
     */
    protected void fireIconChanged()
    {
        int flag;
        flag = DefaultClcAction.b;
        Iterator<IconListener> iterator = iconListeners.iterator();
        IconListener listener;
        do
        {
            if(!iterator.hasNext())
                break;
            listener = iterator.next();
            listener.iconChanged();
            if(flag != 0)
                break;
        } while(flag == 0);
    }

    /**
     * Runs from actionPerformed before execute is handed off, so listeners see the action before
     * its work starts.
     */
    private void fireActionPerformed(ActionEvent event)
    {
        int flag;
        flag = DefaultClcAction.b;
        Iterator<ClcActionPerformListener> iterator = actionPerformedListeners.iterator();
        ClcActionPerformListener listener;
        do
        {
            if(!iterator.hasNext())
                break;
            listener = iterator.next();
            listener.clcActionPerformed(this, event);
            if(flag != 0)
                break;
        } while(flag == 0);
    }

    /**
     * When the flag is zero, caches getIcon() as the application icon on first use;
     * resetApplicationIcon clears that cache.
     */
    public final ClcIcon getApplicationIcon()
    {
        ClcIcon result;
        result = applicationIcon;
        if(DefaultClcAction.b == 0)
        {
            if(result == null)
                applicationIcon = getIcon();
            result = applicationIcon;
        }
        return result;
    }

    /**
     * The refill comes from getIcon, which keeps returning the icon cached on its first non-null
     * result.
     */
    public final void resetApplicationIcon()
    {
        applicationIcon = null;
        putValue(strings[0], getCurrentIcon());
    }

    /**
     * Returns null when there is no application icon, otherwise its size16 NORMAL variant, the
     * value init and resetApplicationIcon store.
     */
    private Icon getCurrentIcon()
    {
        ClcIcon appIcon;
        appIcon = getApplicationIcon();
        Icon result = appIcon;
        if(DefaultClcAction.b == 0)
        {
            if(result == null)
            {
                return null;
            }
            result = appIcon.deriveIconVariant(ClcIconSize.size16, ClcIconType.NORMAL);
        }
        return result;
    }

    /**
     * createIcon is called again while it returns null; the first non-null result is cached in
     * icon.
     */
    public final ClcIcon getIcon()
    {
        ClcIcon result;
        result = icon;
        if(DefaultClcAction.b == 0)
        {
            if(result == null)
                icon = createIcon();
            result = icon;
        }
        return result;
    }

    /**
     * Default is the shared EmptyIcon instance; override to give the action a real icon.
     */
    protected ClcIcon createIcon()
    {
        return EmptyIcon.getInstance();
    }

    public String getToolbarDescription()
    {
        return getName();
    }

    public String getToolTip()
    {
        return getName();
    }

    /**
     * One paragraph holding getToolTip(); override to split a longer tooltip.
     */
    public String[] getToolTipHtmlParagraphs()
    {
        return (new String[] {
            getToolTip()
        });
    }

    public boolean isInActionTree()
    {
        return true;
    }

    /**
     * Returns the class key rather than the display name.
     */
    public String toString()
    {
        return getClassKey();
    }

    public boolean invokesDialog()
    {
        return false;
    }

    public boolean invokesPopup()
    {
        return false;
    }

    /**
     * Null until init; actionPerformed then falls back to the shared workbench.
     */
    protected WorkbenchManager manager;
    private List<EnableListener> enableListeners;
    private List<ClcActionPerformListener> actionPerformedListeners;
    private List<IconListener> iconListeners;
    /**
     * Filled lazily by getIcon and getApplicationIcon; only applicationIcon is cleared, by
     * resetApplicationIcon.
     */
    private ClcIcon icon;
    private ClcIcon applicationIcon;
    private static final long serialVersionUID = -1362084074251441974L;
    /**
     * Filled by the static block below: slot 0 is the icon key, slot 1 the name key, slot 2 the
     * log prefix.
     */
    private static final String strings[];

    /**
     * Builds each of the three strings by XOR-ing every character of a literal with a key that
     * repeats every five positions, then interning the result.
     */
    static 
    {
        String as[] = new String[3];
        char achar[] = "".toCharArray();
        int i = achar.length;
        int j = 0;
        while(i > j)
        {
            int k;
            switch(j % 5)
            {
            case 0:
                k = 83;
                break;

            case 1:
                k = 7;
                break;

            case 2:
                k = 55;
                break;

            case 3:
                k = 33;
                break;

            default:
                k = 56;
                break;
            }
            achar[j] = (char)(achar[j] ^ k);
            j++;
        }
        as[0] = (new String(achar)).intern();
        char achar1[] = "".toCharArray();
        int i1 = achar1.length;
        int j1 = 0;
        while(i1 > j1)
        {
            int k1;
            switch(j1 % 5)
            {
            case 0:
                k1 = 83;
                break;

            case 1:
                k1 = 7;
                break;

            case 2:
                k1 = 55;
                break;

            case 3:
                k1 = 33;
                break;

            default:
                k1 = 56;
                break;
            }
            achar1[j1] = (char)(achar1[j1] ^ k1);
            j1++;
        }
        as[1] = (new String(achar1)).intern();
        char achar2[] = "".toCharArray();
        int i2 = achar2.length;
        int j2 = 0;
        while(i2 > j2)
        {
            int k2;
            switch(j2 % 5)
            {
            case 0:
                k2 = 83;
                break;

            case 1:
                k2 = 7;
                break;

            case 2:
                k2 = 55;
                break;

            case 3:
                k2 = 33;
                break;

            default:
                k2 = 56;
                break;
            }
            achar2[j2] = (char)(achar2[j2] ^ k2);
            j2++;
        }
        as[2] = (new String(achar2)).intern();
        strings = as;
    }
}
