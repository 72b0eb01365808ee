package com.zalvevio.api.free.wizard.stat;

/**
 * A listener for events from a WizardModel/WizardComponent.
 */
@Deprecated
public interface WizardListener {

    /**
     * Finished, either with an success or not.
     */
    void done(boolean status);

    /**
     * The step changed.
     */
    void stepChanged(int newStepIndex);

    /**
     * No more steps backwards.
     */
    void stepCountLow();

    /**
     * No mode steps forward.
     */
    void stepCountHigh();
}
