/*
 * Keeps the user's choices as two flag arrays plus a log flag: one flag per modification
 * description and one per creation description. Each array is built on its first read from the
 * current description count. By default choice 0 is modified and nothing is created, and the
 * will... queries read straight from these arrays.
 */
package com.zalvevio.api.free.algorithms.framework;

/**
 * An algorithm that may add features to its input and may create a table of them and further objects.
 * Modification 0 is adding the features; creation 0 is the table, the other creations are the additional
 * objects. By default it adds the features and creates nothing. Its save step, with a check box for each
 * choice, comes from <code>createSaveWizardStepModel()</code>.
 */
public abstract class AbstractAddFeaturesAndCreateTableAlgorithm extends AbstractAlgorithm
        implements MayModifyObjectsGuiAlgorithm, MayCreateObjectsGuiAlgorithm, MakeLogAlgorithm {

    private boolean[] willModifyObjects;

    private boolean[] willCreateObjects;

    private boolean makeLog;

    /**
     * @return a save step whose choices are the modifications and creations of this algorithm
     */
    public AlgorithmSaveWizardStepModel createSaveWizardStepModel() {
        return new AddFeaturesAlgorithmSaveWizardStepModel(this);
    }

    public boolean willAddFeatures() {
        return getWillModifyObjects()[0];
    }

    public boolean willCreateTable() {
        return getWillCreateObjects()[0];
    }

    public boolean willCreateAdditionalObjects() {
        boolean[] willCreate = getWillCreateObjects();
        // Starts at 1 because index 0 is the table. For creations [false, false, true] it returns
        // true; for [true] it returns false.
        for (int i = 1; i < willCreate.length; i++) {
            if (willCreate[i]) {
                return true;
            }
        }
        return false;
    }

    public void setWillModifyObjectsToDefault() {
        willModifyObjects = new boolean[getModificationDescriptions().length];
        // Needs at least one modification description, otherwise this index is out of bounds.
        willModifyObjects[0] = true;
    }

    public boolean getWillModifyObjectsAnyway() {
        return false;
    }

    public boolean[] getWillModifyObjects() {
        // Built on first read, so its length is the description count at that time. A later setter
        // stores its array as given, with no length check.
        if (willModifyObjects == null) {
            setWillModifyObjectsToDefault();
        }
        return willModifyObjects;
    }

    public void setWillModifyObjects(boolean[] willModifyObjects) {
        this.willModifyObjects = willModifyObjects;
    }

    public void setWillCreateObjectsToDefault() {
        willCreateObjects = new boolean[getCreationDescriptions().length];
    }

    public boolean[] getWillCreateObjects() {
        if (willCreateObjects == null) {
            setWillCreateObjectsToDefault();
        }
        return willCreateObjects;
    }

    public void setWillCreateObjects(boolean[] willCreateObjects) {
        this.willCreateObjects = willCreateObjects;
    }

    public void setMakeLog(boolean makeLog) {
        this.makeLog = makeLog;
    }

    public boolean makeLog() {
        return makeLog;
    }
}
