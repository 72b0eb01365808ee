/*
 * Spinner that, besides its normal change events, reports changes a second time through
 * delayedStateChanged once the value has stayed still for 500 ms. It also copies tooltips and
 * column width onto the parts of its editor. Both constructors run init, so the delay is set up
 * either way.
 */
package com.zalvevio.api.free.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ClcSpinner extends JSpinner {

    /** The serial version UID */
    private static final long serialVersionUID = 2728452777753749167L;

    Timer timer;
    Object oldValue = null;

    /** Standard constructor */
    public ClcSpinner() {
        super();
        init();
    }

    /** Standard constructor
     * @param model the model to use in the spinner component
     */
    public ClcSpinner(SpinnerModel model) {
        super(model);
        init();
    }

    private void init() {
        // Single-shot Swing timer; it fires on the event dispatch thread, so overrides of
        // delayedStateChanged may touch Swing components.
        timer = new Timer(500, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                delayedStateChanged();
            }
        });
        timer.setRepeats(false);
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Each change restarts the countdown, so holding an arrow for two seconds gives
                // one delayed call, 500 ms after the last step.
                if (!timer.isRunning()) {
                   timer.start();
                }
                else {
                   timer.restart();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses.
     */
    protected void delayedStateChanged() {

    }

    @Override
    public void setToolTipText(String text) {
        // The editor must be a DefaultEditor or the cast throws ClassCastException; the text field
        // and each direct JComponent child get the same tooltip so it shows anywhere over the
        // spinner.
        super.setToolTipText(text);
        ((DefaultEditor)getEditor()).getTextField().setToolTipText(text);
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
            Component comp = comps[i];
            if (comp instanceof JComponent) {
               ((JComponent)comp).setToolTipText(text);
            }
        }
    }

    /**
     * Sets the editor text field's width in character columns, with the same DefaultEditor cast.
     */
    public void setColumns(int columns) {
        ((DefaultEditor)getEditor()).getTextField().setColumns(columns);
    }

}
