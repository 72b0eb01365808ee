package com.zalvevio.api.free.wizard.stat;

import com.zalvevio.api.free.framework.usersettings.UserSettingsStateable;

import java.io.Serializable;

import javax.swing.JComponent;

/**
 * A wizard step.
 */
@Deprecated
public interface WizardStep extends UserSettingsStateable {
    /**
     * Returns a serializable object containing the parameter values.
     */
    Serializable getParameterValues();
    /**
     * Sets the serializable object containing the parameter values.
     */
    void setParameterValues(Serializable parameterValues);

    /**
     * Returns a detailed view of the step or <code>null</code> if no such component
     */
    JComponent getDetailsComponent();

    /**
     * Returns an advanced detailed view of the step
     * or <code>null</code> if no such component
     */
    JComponent getAdvancedDetailsComponent();

    /**
     * Retuns a title describing the step
     */
    String getTitle();

    
    /**
     * Exiting a step.
     */
    void stepExit();

    /**
     * Entering a step.
     */
    void stepEntered();
}
