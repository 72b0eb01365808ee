/*
 * Builds a submenu of mode actions, one for each default sequence name formatter, and keeps their
 * selected states in step with the name preference. The constructor creates each action with its
 * position in the formatter list and registers it; each action adds itself to this group when
 * initialised. Running an action writes its formatter into NamePreferences, and the format
 * listener added in the constructor calls setCurrentSelection so that only the action whose
 * formatter equals the new one stays selected.
 */
package com.zalvevio.api.free.framework.projecttree;

import com.zalvevio.api.free.actions.framework.ActionGroup;
import com.zalvevio.api.free.actions.framework.ClcModeAction;
import com.zalvevio.api.free.gui.icon.ClcIcon;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

public final class NamePreferenceActionGroup extends ActionGroup {

    private static final String[] names = new String[]{"", "", ""};

    /**
     * Sized from the default formatter list when the group is built; position i holds the action
     * for formatter i.
     */
    SequencePreferenceAction[] actions = new SequencePreferenceAction[SequenceNameFormatterTools.getDefaultFormatters().length];

    public NamePreferenceActionGroup(WorkbenchManager manager) {
        super(manager, names[2], names[0], SUBMENUTYPE, manager.getActionManager().findActionGroup(names[1]));
        NamePreferences pref = (NamePreferences) manager.getPreferenceManager().getPreferenceSet(NamePreferences.class);
        for (int i = 0; i < actions.length; i++) {
            actions[i] = new SequencePreferenceAction(SequenceNameFormatterTools.getDefaultFormatters()[i], i);
            manager.getActionManager().registerAction(actions[i]);
        }
        pref.addFormatListener(new NamePreferences.FormatListener() {
            public void formatChanged(SequenceNameFormatter newFormatter) {
                setCurrentSelection(newFormatter);
            }
        });
    }


    /**
     * Compares with equals: with three actions and a formatter equal to the second, the modes
     * become false, true, false; with no match, all are false.
     */
    public void setCurrentSelection(SequenceNameFormatter formatter) {
        for (int i = 0; i < actions.length; i++) {
            actions[i].setMode(actions[i].getFormatter().equals(formatter));
        }
    }


    class SequencePreferenceAction extends ClcModeAction {

        private static final long serialVersionUID = 1;
        private int index;
        private SequenceNameFormatter formatter;
        private static final String classKeyPrefix = "";

        public SequencePreferenceAction(SequenceNameFormatter formatter, int index) {
            this.index = index;
            this.formatter = formatter;
        }

        @Override
        public void init(WorkbenchManager manager) {
            super.init(manager);
            // The inner class reaches the enclosing group directly, so group membership is set up
            // in init rather than in the constructor.
            NamePreferenceActionGroup.this.addAction(this);
        }


        /**
         * The action is offered whatever classes are passed.
         */
        @Override
        public boolean appliesTo(Class<?>[] cls) {
            return true;
        }

        @Override
        public String getName() {
            return formatter.getFormatterName();
        }

        public double getVersion() {
            return 1.0;
        }

        public String getClassKey() {
            return classKeyPrefix + index;
        }


        /**
         * Menu order follows the order of the formatter list.
         */
        @Override
        public int getPreferredMenuLocation() {
            return index;
        }

        @Override
        public boolean isInToolBar() {
            return false;
        }

        @Override
        public boolean isInMenu() {
            return true;
        }

        @Override
        public JComponent getToolbarComponent() {
            return null;
        }

        @Override
        public ClcIcon createIcon() {
            return null;
        }

        @Override
        protected void execute(ActionEvent e) {
            // Looks the formatter up again by index in the default list instead of using the
            // stored field, so index must match that list's order, as it does when the constructor
            // builds the actions.
            NamePreferences pref = (NamePreferences) manager.getPreferenceManager().getPreferenceSet(NamePreferences.class);
            pref.setSequenceFormat(SequenceNameFormatterTools.getDefaultFormatters()[index]);
        }


        public SequenceNameFormatter getFormatter() {
            return formatter;
        }
    }
}
