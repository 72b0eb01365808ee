/*
 * Holds the action-map keys that Swing uses for cut, copy, paste and delete, together with one
 * shared disabled action that does nothing. Putting DISABLED_ACTION under one of these keys in a
 * component's action map switches that operation off, because the keys are the same names Swing's
 * own actions are registered under.
 */
package com.zalvevio.api.free.actions.framework.toolbar;

import com.zalvevio.api.free.actions.framework.ClcAction;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.TransferHandler;
import javax.swing.text.DefaultEditorKit;

/**
 * Base of the clipboard actions (cut, copy, paste, delete) and the action-map keys they work under.
 * @seealso ClipBoardSupport
 */
public abstract class ClipBoardAction extends ClcAction {

    private static final long serialVersionUID = 1L;

    /** Action-map key of cut, as Swing's components use it. */
    public static final String KEYID_CUT = (String) TransferHandler.getCutAction().getValue(Action.NAME);

    /** Action-map key of copy, as Swing's components use it. */
    public static final String KEYID_COPY = (String) TransferHandler.getCopyAction().getValue(Action.NAME);

    /** Action-map key of paste, as Swing's components use it. */
    public static final String KEYID_PASTE = (String) TransferHandler.getPasteAction().getValue(Action.NAME);

    /** Action-map key of delete, as Swing's text components use it. */
    public static final String KEYID_DELETE = DefaultEditorKit.deleteNextCharAction;

    /** An action that is disabled and does nothing: put in an action map to switch an operation off. */
    public static final Action DISABLED_ACTION = new AbstractAction() {
        private static final long serialVersionUID = 1L;

        {
            // Instance initializer: the action is disabled from the moment it is created.
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent e) {
        }
    };
}
