package com.zalvevio.api.free.wizard.dynamic;

import com.zalvevio.api.base.misc.Cleanupable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A model for  ClcWizardStep.
 * Must be subclassed to add model data.
 */
public abstract class ClcWizardStepModel implements Cleanupable {
    
    /**
     * Determine whether this ClcWizardStepModel can be committed.
     */
    public boolean isCommitable()
    {
        return true;
    }

    /**
     * A interface for adding dynamic behavior to the ClcWizardStepModel.next() method. 
     */
    public interface NextStepProvider 
    {
        ClcWizardStepModel getNextStep();
        
    };

    public void cleanup()
    {
        listeners.clear();
        ClcWizardStepView view = getView();
        if (view != null)
            view.cleanup();
    }
    
    /**
     * Load data into the model from a serialized hashmap
     */
    public abstract void loadModel(HashMap m);

    /**
     * Save data from the model to a serialized hashmap
     */
    public abstract HashMap saveModel();



    private final List<ClcWizardListener> listeners = new ArrayList<ClcWizardListener>();



    private boolean fireUpdates = true;

    public final void addListener(ClcWizardListener l) {
        listeners.add(l);
    }

    public final void removeListener(ClcWizardListener l) {
        listeners.remove(l);
    }

    private ClcWizardModel model;
    private String description = DEFAULT_DESCRIPTION;
    private final static String DEFAULT_DESCRIPTION = "";

    public String getDescription() {
        return description;
    }

    public final void setDescription(String newDescription) {
        description = newDescription;
    }

    public String getShortDescription()
    {
        return null;
    }
    
    public ClcWizardStepModel next() {
        return null;
    }

    public abstract String getUniqueStepID();

    public final void fireModelChanged() {
        if (!fireUpdates)
            return;
        
        for (ClcWizardListener l:listeners)
            l.update();
    }
    
    public final boolean isCurrentStep()
    {
        return model.getCurrentStep() == this;
    }

    protected void stepEntered() {
        getView().getUI();
        getView().updateUI();
    }

    protected void stepExited() {
    }

    public abstract ClcWizardStepView getView();

    /**
     * Should not be called by client code
     */
    public final void beginCommit()
    {
        fireUpdates = false;
    }

    /**
     * Should not be called by client code
     */
    public final void endCommit()
    {
        fireUpdates = true;
    }

    public final ClcWizardModel getModel() {
        return model;
    }

    public final void setModel(ClcWizardModel model) {
        this.model = model;
    }
    
}
