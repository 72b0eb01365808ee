package com.zalvevio.api.free.wizard.stat;

/**
 * An interface for creating a wizard step.
 */
@Deprecated
public interface WizardStepComponent {

    /**
     * Creates a wizard step.
     */
    WizardStep createWizardStep();
}
