package com.zalvevio.api.free.wizard.stat;

/**
 * Adapter for the WizardListener interface.
 */
@Deprecated
public class WizardListenerAdapter implements WizardListener {

    /**
     * Finished.
     */
    public void done(boolean status) {
    }
    /**
     * Finished.
     */
    public final void done() {
    }

    /**
     * The step changed.
     */
    public void stepChanged(int newStepIndex) {
    }

    /**
     * No more steps backwards.
     */
    public void stepCountLow() {
    }

    /**
     * No mode steps forward.
     */
    public void stepCountHigh() {
    }
}
