/*
 * Turns the report elements of an AbstractMultiReportAlgorithm into a wizard step whose successor
 * is a chain built from the included elements' own wizard steps. The inclusion flags live on the
 * algorithm, so this model reads and writes them through casts of getAlgorithm(). next() walks the
 * elements in list order, links each included element's first step to the chain of later ones, and
 * ends at the step given to the constructor.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.gui.wizard.AlgorithmWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.workbench.WorkbenchManager;

import java.util.List;

public final class MultiReportAlgorithmWizardStepModel extends
		AlgorithmWizardStepModel {

	/**
	 * End of the chain built by getNextStep; the base class is given null instead.
	 */
	private final ClcWizardStepModel stepBeyond;

	private static final String[] STRINGS;
	static {
        final String[] s = {
            decode(""),
            decode(""),
            decode(""),
       };
       STRINGS = s;
   }

	// Each char is XORed with a repeating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 12;
					break;
				case 1:
					key = 102;
					break;
				case 2:
					key = 122;
					break;
				case 3:
					key = 94;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public MultiReportAlgorithmWizardStepModel(
            AbstractMultiReportAlgorithm algorithm, WorkbenchManager manager,
			ClcWizardStepModel stepBeyond) {
		super(algorithm, manager, null);
		setDescription(STRINGS[1]);
		this.stepBeyond = stepBeyond;
	}

	@Override
	public String getUniqueStepID() {
		return STRINGS[2];
	}

	@Override
	public ClcWizardStepModel next() {
		return getNextStep(0);
	}

	/**
	 * Firing before the base handling lets listeners see the inclusion flags as they are on entry.
	 */
	@Override
	protected void stepEntered() {
		fireModelChanged();
		super.stepEntered();
	}

	public List<ReportElementAlgorithm> getReportElementAlgorithms() {
		return ((AbstractMultiReportAlgorithm) getAlgorithm())
				.getReportElementAlgorithms();
	}

	public boolean isElementIncluded(int index) {
		return ((AbstractMultiReportAlgorithm) getAlgorithm())
				.isElementIncluded(index);
	}

	/**
	 * Passing false lets a caller set several flags and fire a single change afterwards.
	 */
	public void setElementIncluded(int index, boolean included,
			boolean fireChange) {
		((AbstractMultiReportAlgorithm) getAlgorithm()).setElementIncluded(
				index, included);
		if (!fireChange) {
			return;
		}
		fireModelChanged();
	}

	@Override
	public boolean isCommitable() {
		// Commit needs at least one included element, so an empty list gives false.
		AbstractMultiReportAlgorithm alg = (AbstractMultiReportAlgorithm) getAlgorithm();
		int n = alg.getReportElementAlgorithms().size();
		for (int i = 0; i < n; i++) {
			if (alg.isElementIncluded(i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resets the flags on the algorithm but fires no change itself.
	 */
	@Override
	public void restoreToFactory() {
		((AbstractMultiReportAlgorithm) getAlgorithm()).setToDefault();
	}

	/**
	 * Builds the chain from the end. With three elements and only 1 and 2 included, index 0 is
	 * skipped, element 2's step is made to lead to stepBeyond, and element 1's step leads to it.
	 * With none included, stepBeyond is returned.
	 */
	private ClcWizardStepModel getNextStep(int index) {
		AbstractMultiReportAlgorithm alg = (AbstractMultiReportAlgorithm) getAlgorithm();
		int n = alg.getReportElementAlgorithms().size();
		while (index < n && !alg.isElementIncluded(index)) {
			index++;
		}
		if (index == n) {
			return stepBeyond;
		}
		ReportElementAlgorithm rea = alg.getReportElementAlgorithms().get(index);
		ClcWizardStepModel nextStep = getNextStep(index + 1);
		ClcWizardStepModel ret = rea.getFirstWizardStepModel(
				getManager(), nextStep);
		// An element with no steps of its own returns nextStep unchanged, and that later step's
		// description must not get this element's name.
		if (ret != nextStep) {
			ret.setDescription(ret.getDescription() + STRINGS[0] + rea.getName());
		}
		return ret;
	}

}
