package com.zalvevio.api.free.wizard.dynamic;

import java.util.List;

public class ClcWizardListenerAdapter implements ClcWizardListener {
	// the state of the current step has changed, so the finishable, nextable
	// and previous states may have changed
	public void update() {
	}

	// called whenever the state of the 'finish' button is changed
	public void finishableChanged(boolean finishable) {

	}

	// called whenever the state of the 'next' button is changed
	public void nextableChanged(boolean nextable) {

	}

	// the current step has changed (ie. via previous or next)
	public void currentStep(ClcWizardStepModel from, ClcWizardStepModel to) {

	}

	public void previousChanged(boolean previousable) {

	}

	// the step history has changed; the list contains the steps in the history
	public void historyChanged(List list) {

	}

	public void userFinishes() {

	}

	public void userCancels() {
	}
}
