/*
 * Drives a step-by-step wizard: subclasses supply the first step and a finishability test, and
 * each ClcWizardStepModel names its successor through next(). Shared state is the current step
 * plus a ClcStack history whose top is the current step: nextStep pushes the successor and
 * switches to it, previousStep pops and returns to the new top. Every switch goes through
 * setCurrentStep, which stores the left step's saveModel result by step ID and hands it back
 * through loadModel on return. Listeners receive step, history and button-state events, and the
 * first step is entered later on the Swing event thread.
 */
package com.zalvevio.api.free.wizard.dynamic;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.free.datatypes.ClcStackListener;
import com.zalvevio.api.free.datatypes.framework.history.ClcStack;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.help.HelpBroker;
import javax.swing.SwingUtilities;

public abstract class ClcWizardModel implements Cleanupable{
    private ClcWizardStepModel currentStep = null;

    /**
     * Visited steps with the current one on top; its size alone decides canPrevious.
     */
    private ClcStack<ClcWizardStepModel> stepHistory = new ClcStack<ClcWizardStepModel>();

    /**
     * Copy-on-write, so listeners may be added or removed while an event is being dispatched.
     */
    private List<ClcWizardListener> listeners = new CopyOnWriteArrayList<ClcWizardListener>();

    /**
     * Attached only to the current step; when that step updates, it re-sends finish, next and
     * previous states to all listeners.
     */
    private ClcWizardListener stepListener;

    private ClcStackListener stackListener;

    private boolean finishable = false;

    /**
     * Saved step state keyed by unique step ID, written when a step is left and read back when it
     * is entered again.
     */
    private HashMap<String, HashMap<?, ?>> stepStates = new HashMap<String, HashMap<?, ?>>();

    private HelpBroker helpBroker;
    
    private String helpPropertyId;
    
    private WorkbenchManager manager;
    
    private boolean isMovingBackwards = false;

    public ClcWizardModel(WorkbenchManager manager){
    	this(manager,null);
    }
    
    public ClcWizardModel(WorkbenchManager manager,String helpPropertyID) {
        super();
        this.manager = manager;
        // Without a manager the help broker and the help property ID both stay null.
        if (manager!=null){
	        helpBroker = manager.getHelpBroker();
	        this.helpPropertyId = helpPropertyID;
	    }
        stepListener = new ClcWizardListenerAdapter() {
            @Override
            public void update() {
                super.update();
                fireFinishable(isFinishable(stepHistory));
                fireNextable();
                firePreviousable();
            }

        };

        stackListener = new ClcStackListener() {
            public void update(List list) {
                for (ClcWizardListener l : listeners) {
                    l.historyChanged(list);
                }
            }
        };

        stepHistory.addListener(stackListener);
        
        // move to the first step
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // With currentStep still null, next() yields getFirstStep() and no commit is
                // tried; the step then becomes the history's only entry.
                setCurrentStep(next(), false);
                stepHistory.push(getCurrentStep());
                fireFinishable(isFinishable());
            }
        });
    }
    
    public final WorkbenchManager getManager(){
    	return manager;
    }

    // checks if the model is in a legal state
    public final boolean isFinishable() {
        return isFinishable(stepHistory);
    }

    // checks if the model is in a legal state, given the history
    public abstract boolean isFinishable(ClcStack<ClcWizardStepModel> history);

    /**
     * Order matters: the old step is exited and, unless force is set, its view must commit before
     * its state is saved; then the step listener moves to the new step, which reloads saved state,
     * and listeners hear of the change before stepEntered and the button updates.
     */
    protected final void setCurrentStep(ClcWizardStepModel newStep, boolean force) {
        ClcWizardStepModel oldStep = getCurrentStep();
        if (oldStep == newStep) {
        	return;
        }
        
        if (oldStep != null) {
        	oldStep.stepExited();
            oldStep.beginCommit();
            boolean result = force;
            if(!result){
                result = oldStep.getView().commit();
            }
            oldStep.endCommit();
            // A refused commit abandons the switch, so the old step stays current and its state is
            // not saved.
            if (!result){
                return;
            }

            stepStates.put(oldStep.getUniqueStepID(), oldStep.saveModel());
        }

        currentStep = newStep;
        currentStep.setModel(this);

        if (oldStep != null) {
            oldStep.removeListener(stepListener);
        }

        currentStep.addListener(stepListener);
        
        
        HashMap<?, ?> map = stepStates.get(currentStep.getUniqueStepID());
        // The map holds null here for a step never left before.
        currentStep.loadModel(map);
        fireCurrentStep(oldStep, newStep);
        currentStep.stepEntered();
        firePreviousable();
        fireNextable();
        fireFinishable(isFinishable());
    }

    private void finishAllSteps() {
        // Follows the successor chain from the current step, not the history, binding each later
        // step to this model and loading any saved state.
        ClcWizardStepModel nextStep = currentStep.next();
        while (nextStep != null) {
            nextStep.setModel(this);
            HashMap<?, ?> map = stepStates.get(nextStep.getUniqueStepID());
            nextStep.loadModel(map);
            nextStep = nextStep.next();
        }
    }

    public final void setFinishable(boolean finishable) {
        // Fires only on a real change, so repeating a value sends nothing.
        if (this.finishable == finishable) {
            return;
        } else {
            this.finishable = finishable;
        }

        fireFinishable(finishable);
    }

    public final ClcWizardStepModel getCurrentStep() {
        return currentStep;
    }

    public final List<ClcWizardStepModel> getStepHistory() {
    	
        return stepHistory.getStackContents();
    }

    public final ClcStack<ClcWizardStepModel> getStepHistoryStack() {
        return stepHistory;
    }

    protected abstract ClcWizardStepModel getFirstStep();

    protected final ClcWizardStepModel next() {
        ClcWizardStepModel currentStep = getCurrentStep();
        if (currentStep == null) {
            return getFirstStep();
        }

        return getCurrentStep().next();
    }

    public void finish() {
        for (ClcWizardListener listener : listeners) {
            listener.userFinishes();
        }

        finishAllSteps();

        currentStep.stepExited();
    }

    public void cancel() {
        for (ClcWizardListener listener : listeners) {
            listener.userCancels();
        }
    }

    /**
     * Moves on only if the view commits and the step is commitable, otherwise returns silently.
     * next() runs twice, so a step's next() must return the same instance both times for the
     * history top to equal the current step.
     */
    public final void nextStep() throws ClcWizardException {
    	boolean commitable = false;
        commitable = getCurrentStep().getView().commit();
        if(!commitable){
            return;
        }
        commitable = getCurrentStep().isCommitable();
        if(!commitable){
            return;
        }
        stepHistory.push(next());
        setCurrentStep(next(), true);
    }
    
    public void previousStep(){
    	isMovingBackwards= true; // tell that we are moving backwards

    	// The commit result is ignored, so a refusing view cannot block going back;
    	// isMovingBackwards() reports true only during this call.
    	getCurrentStep().getView().commit();
    	isMovingBackwards=false; // then clean it up again
    	
    	// removing current step from stack
    	stepHistory.pop(); // remove current history
    	
    	// setting current step as the one before this one
    	setCurrentStep(stepHistory.peek(), true);
    }
    
    public boolean isMovingBackwards(){
    	return isMovingBackwards;
    }
    
	/**
	 * True only when the current step is commitable and has a successor; a commitable last step
	 * whose next() is null gives false.
	 */
	public final boolean canProgressNext() {
        ClcWizardStepModel currentStep = getCurrentStep();
        if (!currentStep.isCommitable()) {
            return false;
        }

        currentStep = next();
        if (currentStep == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The listener is added at once, then sent the current step (from null) and the finish, next
     * and previous states on the Swing event thread.
     */
    public final void addListener(final ClcWizardListener listener) {
        listeners.add(listener);
        // sending some events initially
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                listener.currentStep(null, getCurrentStep());
                listener.finishableChanged(isFinishable());
                listener.nextableChanged(isNextable());
                listener.previousChanged(canPrevious());
            }
        });
    }

    public final void removeListener(ClcWizardListener listener) {
        listeners.remove(listener);
    }

    protected final void fireCurrentStep(ClcWizardStepModel from,
            ClcWizardStepModel to) {
        for (ClcWizardListener l : listeners) {
            l.currentStep(from, to);
        }
    }

    protected final void fireFinishable(boolean finishable) {
        for (ClcWizardListener l : listeners) {
            l.finishableChanged(finishable);
        }
    }

    protected final void fireNextable() {
        for (ClcWizardListener l : listeners) {
            l.nextableChanged(isNextable());
        }
    }

    protected final boolean isNextable() {
        ClcWizardStepModel currentStep = getCurrentStep();
        if (!currentStep.isCommitable()) {
            return false;
        }
        currentStep = next();
        if (currentStep == null) {
            return false;
        } else {
            return true;
        }
    }

    protected final void firePreviousable() {
        for (ClcWizardListener l : listeners) {
            l.previousChanged(canPrevious());
        }
    }

    /**
     * Needs two entries, because the history's top is the current step itself.
     */
    public final boolean canPrevious() {
        return stepHistory.size() > 1;
    }

    /**
     * Expects a current step; detaches everything this model registered.
     */
    public void cleanup() {
        getCurrentStep().stepExited();
        getCurrentStep().removeListener(stepListener);
        stepHistory.removeListener(stackListener);
        listeners.clear();
    }
    
    public abstract String getDescription();

    public final void saveStepState() {
        if (getCurrentStep() == null) {
            return;
        }
        if (stepStates != null) {
            stepStates.put(getCurrentStep().getUniqueStepID(), getCurrentStep().saveModel());
        }
    }

    /**
     * Replaces the map by reference, so earlier states are dropped and later saves write into the
     * caller's map.
     */
    public final void setStepStates(HashMap stepStates) {
        this.stepStates = stepStates;
    }

    public final HashMap getStepStates() {
        return stepStates;
    }
    public final void setHelpBroker(HelpBroker helpBroker){
    	this.helpBroker = helpBroker;
    }
    public final HelpBroker getHelpBroker(){
    	return this.helpBroker;
    }
    public final String getHelpPropertyId(){
    	return helpPropertyId;
    }
}
