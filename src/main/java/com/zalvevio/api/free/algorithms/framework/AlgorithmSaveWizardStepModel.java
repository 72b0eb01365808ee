/*
 * Holds the save-settings step of an algorithm wizard: the save mode, whether results open, and
 * the log choice, which lives on the algorithm itself when it implements MakeLogAlgorithm. Mode
 * and open flag round-trip through saveModel and loadModel as a HashMap, and each setter fires a
 * model change so the lazily built view can refresh. next() uses the save mode and the algorithm's
 * input and output objects to decide whether the wizard goes on to the SaveInFolderStep made in
 * init() or ends here. cleanup() and cleanNavigators() forward to that folder step.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.actions.framework.FactoryRestorable;
import com.zalvevio.api.free.actions.framework.SaveInFolderStep;
import com.zalvevio.api.free.datatypes.ClcObject;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepModel;
import com.zalvevio.api.free.wizard.dynamic.ClcWizardStepView;

import java.util.HashMap;

/**
 * The step model in a wizard used to make an algorithm report settings and choose settings for saving the results.
 */
public class AlgorithmSaveWizardStepModel extends ClcWizardStepModel implements FactoryRestorable {

    /**
     * The code gives three modes meaning: 0 forces openResults() to true and ends the wizard, 1
     * goes on to the folder step only when objects are created or unpersisted, and 2 always goes
     * on to it.
     */
    private int saveMode = 0;
    private boolean openResults;
    /**
     * Built in init() and handed back by next() when saving needs a folder.
     */
    protected SaveInFolderStep saveInFolderStep;
    protected Algorithm algorithm;

    /**
     * Cached by getView() so the step keeps a single view.
     */
    private AlgorithmSaveWizardStepView view;

    /**
     * Map keys shared by saveModel and loadModel, so both must use the same constants.
     */
    private static final String UKEY_SAVE_MODE;
    private static final String UKEY_OPEN_RESULTS;

    /**
     * Index 0 is the step ID and index 1 the description.
     */
    private static final String[] STRINGS;
    static {
        UKEY_SAVE_MODE = decode("");
        UKEY_OPEN_RESULTS = decode("");
        final String[] s = {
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
                    key = 43;
                    break;
                case 1:
                    key = 78;
                    break;
                case 2:
                    key = 17;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public AlgorithmSaveWizardStepModel(Algorithm algorithm) {
        this.algorithm = algorithm;
        init();
    }

    @Override
    public boolean isCommitable() {
        return true;
    }

    public void restoreToFactory() {
		restoreToFactoryInternal();
		fireModelChanged();
    }

    /**
     * setMakeLog only fires a change when the algorithm can log, so restoreToFactory fires one
     * more afterwards in every case.
     */
    protected void restoreToFactoryInternal() {
        openResults = false;
        saveMode = 0;
        setMakeLog(false);
    }

    @Override
    public void cleanup() {
        // The base cleanup runs first, then the folder step, which may be null if init was
        // overridden.
        super.cleanup();
		if (saveInFolderStep != null) {
			saveInFolderStep.cleanup();
		}
    }

	public void cleanNavigators() {
		if (saveInFolderStep != null) {
			saveInFolderStep.cleanNavigators();
		}
	}

	protected void init() {
        saveInFolderStep = new SaveInFolderStep();
        setDescription(STRINGS[1]);
    }

    @Override
    public void loadModel(HashMap hm) {
        // Missing keys keep the current values, and a change is fired even for a null map.
        if (hm != null) {
            Boolean open = (Boolean)hm.get(UKEY_OPEN_RESULTS);
			if (open != null) {
				openResults = open;
			}
            Integer mode = (Integer)hm.get(UKEY_SAVE_MODE);
			if (mode != null) {
				saveMode = mode;
			}
        }
		fireModelChanged();
    }

    @Override
    public HashMap saveModel() {
        HashMap hm = new HashMap();
        hm.put(UKEY_OPEN_RESULTS, openResults);
        // The mode is stored boxed as Integer, which matches the cast in loadModel.
        hm.put(UKEY_SAVE_MODE, new Integer(saveMode));
        return hm;
    }

    @Override
    public String getUniqueStepID() {
        return STRINGS[0];
    }

    @Override
    public final ClcWizardStepView getView() {
		// createView is the hook subclasses override; getView is final so caching cannot be
		// bypassed.
		if (view == null) {
			view = createView();
		}
		return view;
    }
	
	protected AlgorithmSaveWizardStepView createView() {
		return new AlgorithmSaveWizardStepView(this);
	}

    /**
     * Gets whether this algorithm will make a log.
     *
     * @return the state of the <code>setMakeLog</code> property
     */
    public boolean makeLog() {
        // Always false for algorithms without MakeLogAlgorithm.
        return canMakeLog() && ((MakeLogAlgorithm)algorithm).makeLog();
    }

    /**
     * Sets whether this algorithm will make a log.
     *
     * @param makeLog
     */
    public void setMakeLog(boolean makeLog) {
        // For algorithms without MakeLogAlgorithm the call is ignored and no change fires.
        if (canMakeLog()) {
            ((MakeLogAlgorithm)algorithm).setMakeLog(makeLog);
            fireModelChanged();
        }
    }

    public boolean openResults() {
        // With saveMode 0 and openResults false this still returns true, while saveModel stores
        // the raw field, false.
        return openResults || saveMode == 0;
    }

    public void setOpenResults(boolean openResults) {
        this.openResults = openResults;
        fireModelChanged();
    }

    public int getSaveMode() {
        return saveMode;
    }

    public void setSaveMode(int saveMode) {
        this.saveMode = saveMode;
        fireModelChanged();
    }

    public boolean createsObjects() {
        // A MayCreateObjectsGuiAlgorithm counts only if at least one box is ticked, so an empty or
        // all-false array gives false; any other CreateObjectsAlgorithm always counts.
        if (algorithm instanceof CreateObjectsAlgorithm) {
            if (algorithm instanceof MayCreateObjectsGuiAlgorithm) {
                boolean[] willCreateObjects = ((MayCreateObjectsGuiAlgorithm)algorithm).getWillCreateObjects();
                for (int i = 0; i < willCreateObjects.length; i++) {
                    if (willCreateObjects[i]) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        // A modifying algorithm also counts as creating when an input has no parent, since that
        // object is not yet stored anywhere.
        if (algorithm instanceof ModifyObjectsAlgorithm) {
            ClcObject[] inputObjects = ((ModifyObjectsAlgorithm)algorithm).getInputObjects();
            if (inputObjects != null) {
                for (int i = 0; i < inputObjects.length; i++) {
                    if (inputObjects[i].getParent() == null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean modifiesObjects() {
        return algorithm instanceof ModifyObjectsAlgorithm;
    }

    public boolean canMakeLog() {
        return algorithm instanceof MakeLogAlgorithm;
    }

	private boolean someObjectsNotPersisted() {
		boolean ret = false;
        // Same parent test as in createsObjects, but for any InputObjectsAlgorithm.
        if (algorithm instanceof InputObjectsAlgorithm) {
            ClcObject[] inputObjects = ((InputObjectsAlgorithm)algorithm).getInputObjects();
			for (int i = 0; i < inputObjects.length; i++) {
				if (inputObjects[i].getParent() == null) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

    @Override
    public ClcWizardStepModel next() {
        // Mode 2 always returns the folder step; mode 1 returns it only if createsObjects() or
        // someObjectsNotPersisted() holds; other modes return null. For example, mode 1 with a
        // ModifyObjectsAlgorithm whose inputs all have parents returns null.
        if (saveMode != 2 &&
				(saveMode != 1 || !createsObjects() && !someObjectsNotPersisted())) {
				return null;
        }
        return saveInFolderStep;
    }

    public SaveInFolderStep getSaveInFolderStep() {
        return saveInFolderStep;
    }

    /**
     * The cast holds because getView returns only what createView built, which is typed
     * AlgorithmSaveWizardStepView.
     */
    public void showWarning(String message) {
		((AlgorithmSaveWizardStepView) getView()).showWarning(message);
    }
}
