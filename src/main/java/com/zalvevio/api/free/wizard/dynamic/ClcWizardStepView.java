package com.zalvevio.api.free.wizard.dynamic;

import com.zalvevio.api.base.misc.Cleanupable;

import javax.swing.JComponent;

/**
 * Abstract view of a ClcWizardStep
 */
public abstract class ClcWizardStepView implements Cleanupable
{
    /**
     * Commit the state in the view to the ClcWizardStepModel.
     * @return  true if okay, false if the models data cannot be updated from the state of this view
     */
    public abstract boolean commit();

    /**
     * Updates the UI when data in the model has changed
     */
    public abstract void updateUI();

    /**
     * @return The ui component for this view
     */
    public abstract JComponent getUI();


    private ClcWizardStepModel model;

    private ClcWizardListener listener;

    /**
     * Creates the view and updates it whenever the model changes.
     */
    public ClcWizardStepView(ClcWizardStepModel model)
    {
        this.model = model;
        listener = new ClcWizardListenerAdapter(){
            public void update()
            {
                super.update();
                updateUI();
            }

        };
        model.addListener(listener);
    }
    
    public ClcWizardStepModel getModel() {
        return model;
    }
    
    public void cleanup()
    {
        model.removeListener(listener);
    }

};
