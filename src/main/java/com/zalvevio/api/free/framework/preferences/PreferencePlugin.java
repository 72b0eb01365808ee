/*
 * Bridges a preference set between the user-settings store and an editable Swing view, and tracks
 * whether the user has touched that view. getUserState and setUserState hand the serializable
 * state to the abstract getPreferences and setPreferences, so persistence and editing share one
 * value. getViewAndAddDirtyListeners walks the view's component tree and hooks shared listeners
 * onto buttons, text fields, combo boxes and the two label types, so any action, click or
 * keystroke sets the dirty flag. saveAndSetClean clears the flag only after a successful save, and
 * cleanup unhooks the listeners and clears it as well.
 */
package com.zalvevio.api.free.framework.preferences;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.actions.framework.toolbar.ActionIconLabel;
import com.zalvevio.api.free.framework.usersettings.UserSettingsStateable;
import com.zalvevio.api.free.gui.components.ColorPickerLabel;
import com.zalvevio.api.free.workbench.ClcWorkbenchPlugin;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 Preference panels are implemented as plugins. A preference plugin provides
 a view for editing its preferences and keeps track of whether the user has
 changed anything in that view (the dirty flag).
 */
public abstract class PreferencePlugin implements UserSettingsStateable, ClcWorkbenchPlugin, Cleanupable {

    /**
     * True once any hooked component reports user input; cleared by saveAndSetClean after a
     * successful save, by cleanup, or by a direct setDirty(false).
     */
    private boolean dirty = false;
    protected WorkbenchManager manager;

    /**
     * Stores the workbench manager; until this is called getManager returns null.
     */
    public void init(WorkbenchManager manager) {
        this.manager = manager;
    }

    public WorkbenchManager getManager() {
        return manager;
    }

    /**
     * The user-settings store reads and writes the same object the preference panels edit, through
     * getPreferences and setPreferences.
     */
    public Serializable getUserState() {
        return getPreferences();
    }

    public void setUserState(Serializable o) {
        setPreferences(o);
    }

    /**
     Override to return the preferences which are to be changed
     through a graphical interface on the preference panels
     */
    public abstract Serializable getPreferences();

    /**
     Override to accept the preferences which are to be changed
     through a graphical interface on the preference panels
     */
    public abstract void setPreferences(Serializable o);


    public JComponent getViewAndAddDirtyListeners() {
        JComponent c = getPreferenceView();
        // Removing first keeps a view that is requested more than once from collecting a second
        // copy of each listener, since Swing listener lists accept the same listener again.
        removeHelpFullDirtyActionListenerToComponent(c);
        addHelpFullDirtyActionListenerToComponent(c);
        return c;
    }

    /**
     Returns the view used to edit the preferences.
     */
    public abstract JComponent getPreferenceView();

    public abstract PreferenceGroup getGroup();

    /**
     * If savePreferences returns false, the dirty flag stays set and false is returned, so the
     * plugin still reports unsaved changes.
     */
    public boolean saveAndSetClean() {
        if (savePreferences()) {
            setDirty(false);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Its result decides whether saveAndSetClean clears the dirty flag.
     */
    protected abstract boolean savePreferences();

    public abstract void updateUI();

    /**
     * Optional hook; does nothing by default.
     */
    public void setPreferenceValue(Object value) {
    }


    public final boolean isDirty() {
        return dirty;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }


    private ActionListener helpFullActionListener = null;

    /**
     * Created lazily and then reused, so removeActionListener is handed the very instance that was
     * added and can find it.
     */
    private ActionListener getDirtyActionListener() {
        if (helpFullActionListener == null) {
            helpFullActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setDirty(true);
                }
            };
        }
        return helpFullActionListener;
    }

    /**
     * Fires on each typed character, not only on Enter, by routing a synthetic ActionEvent from
     * the same source through the shared dirty listener.
     */
    private final KeyListener helpFullKeyListener = new KeyAdapter() {
        @Override
        public void keyTyped(KeyEvent e) {
            super.keyTyped(e);
            getDirtyActionListener().actionPerformed(new ActionEvent(e.getSource(), 0, ""));
        }
    };

    /**
     * Used for ActionIconLabel, which is hooked through mouse clicks rather than action events.
     */
    private final MouseListener helpFullMouseListener = new MouseAdapter() {
        @Override
        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);
            getDirtyActionListener().actionPerformed(new ActionEvent(e.getSource(), 0, ""));
        }
    };


    /**
     Recursively adds listeners that mark this plugin dirty when the user
     changes a component.
     */
    protected boolean addHelpFullDirtyActionListenerToComponent(final JComponent component) {

        // The first matching type wins and returns at once, so children of a matched component are
        // not searched; only components that match none of these types are descended into.
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addActionListener(getDirtyActionListener());
            return true;
        } else if (component instanceof JTextField) {
            ((JTextField) component).addActionListener(getDirtyActionListener());
            ((JTextField) component).addKeyListener(helpFullKeyListener);
            return true;
        } else if (component instanceof ActionIconLabel) {
            component.addMouseListener(helpFullMouseListener);
            return true;
        } else if (component instanceof JComboBox) {
            ((JComboBox) component).addActionListener(getDirtyActionListener());
            return true;
        } else if (component instanceof ColorPickerLabel) {
            ((ColorPickerLabel) component).addActionListener(getDirtyActionListener());
            return true;
        }

        boolean allok = true;
        for (Component c : component.getComponents()) {
            // Plain AWT children are skipped because the recursion takes a JComponent.
            if (!(c instanceof JComponent)) {
                continue;
            }
            JComponent jcomp = (JComponent) c;

            boolean newok = addHelpFullDirtyActionListenerToComponent(jcomp);
            // The result is the conjunction of the children's results, and a container without
            // JComponent children yields true.
            allok = allok && newok;
        }

        return allok;
    }


    /**
     Recursively removes the dirty listeners from a component.
     */
    protected boolean removeHelpFullDirtyActionListenerToComponent(final JComponent component) {

        // Mirrors the add method type by type, so each kind of listener added there is taken off
        // here.
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).removeActionListener(getDirtyActionListener());
            return true;
        } else if (component instanceof JTextField) {
            ((JTextField) component).removeActionListener(getDirtyActionListener());
            ((JTextField) component).removeKeyListener(helpFullKeyListener);
            return true;
        } else if (component instanceof ActionIconLabel) {
            component.removeMouseListener(helpFullMouseListener);
            return true;
        } else if (component instanceof JComboBox) {
            ((JComboBox) component).removeActionListener(getDirtyActionListener());
            return true;
        } else if (component instanceof ColorPickerLabel) {
            ((ColorPickerLabel) component).removeActionListener(getDirtyActionListener());
            return true;
        }

        boolean allok = true;
        for (Component c : component.getComponents()) {
            if (!(c instanceof JComponent)) {
                continue;
            }
            JComponent jcomp = (JComponent) c;

            boolean newok = removeHelpFullDirtyActionListenerToComponent(jcomp);
            allok = allok && newok;
        }

        return allok;
    }


    /**
     * Hooks every button registered in the group, one at a time, through the component walker.
     */
    private void addHelpFullDirtyActionListenerToButtonGroup(ButtonGroup bg) {
        Enumeration<AbstractButton> enumeration = bg.getElements();
        while (enumeration.hasMoreElements()) {
            addHelpFullDirtyActionListenerToComponent(enumeration.nextElement());
        }
    }

    private void removeHelpFullDirtyActionListenerToButtonGroup(ButtonGroup bg) {
        Enumeration<AbstractButton> enumeration = bg.getElements();
        while (enumeration.hasMoreElements()) {
            removeHelpFullDirtyActionListenerToComponent(enumeration.nextElement());
        }
    }


    /**
     Removes the dirty listeners from the preference view and clears the
     dirty flag.
     */
    public void cleanup() {
        // Asks getPreferenceView again, so listeners come off whatever view that call returns.
        removeHelpFullDirtyActionListenerToComponent(getPreferenceView());
        setDirty(false);
    }


    /**
     * Defaults to false; subclasses override it to report that their preferences need a restart.
     */
    public boolean restartRequired() {
        return false;
    }
}
