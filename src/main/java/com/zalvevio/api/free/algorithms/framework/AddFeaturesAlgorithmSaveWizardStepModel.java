/*
 * Backs a save wizard step for algorithms that may create or modify objects, forwarding each query
 * to whichever of MayCreateObjectsGuiAlgorithm or MayModifyObjectsGuiAlgorithm the algorithm
 * implements. The getters fall back to empty arrays when that interface is missing. The per-index
 * setters cast unconditionally, so they may only be used when the algorithm implements the
 * matching interface. Each setter writes the change back into the algorithm and then fires a model
 * change so the view built by createView can refresh. isCommitable decides whether the step has
 * anything to produce.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.free.actions.framework.FactoryRestorable;

final class AddFeaturesAlgorithmSaveWizardStepModel extends AlgorithmSaveWizardStepModel implements FactoryRestorable {

    /**
     * Shared empty results returned by each getter whose interface the algorithm lacks, so callers
     * receive a zero-length array rather than null.
     */
    private final String[] EMPTY_STRING_ARRAY = new String[]{};
    private final boolean[] EMPTY_BOOLEAN_ARRAY = new boolean[]{};

    public AddFeaturesAlgorithmSaveWizardStepModel(Algorithm algorithm) {
        super(algorithm);
    }

    protected void restoreToFactoryInternal() {
        // The superclass reset runs first; the create and modify choices are then reset on the
        // algorithm itself.
        super.restoreToFactoryInternal();
        if (algorithm instanceof MayCreateObjectsGuiAlgorithm) {
            ((MayCreateObjectsGuiAlgorithm) algorithm).setWillCreateObjectsToDefault();
        }
        if (algorithm instanceof MayModifyObjectsGuiAlgorithm) {
            ((MayModifyObjectsGuiAlgorithm) algorithm).setWillModifyObjectsToDefault();
        }
    }

    public String[] getModificationDescriptions() {
        if (algorithm instanceof MayModifyObjectsGuiAlgorithm) {
            return ((MayModifyObjectsGuiAlgorithm) algorithm).getModificationDescriptions();
        }
        return EMPTY_STRING_ARRAY;
    }

    public String[] getCreationDescriptions() {
        if (algorithm instanceof MayCreateObjectsGuiAlgorithm) {
            return ((MayCreateObjectsGuiAlgorithm) algorithm).getCreationDescriptions();
        }
        return EMPTY_STRING_ARRAY;
    }

    public boolean[] getWillModifyObjects() {
        if (algorithm instanceof MayModifyObjectsGuiAlgorithm) {
            return ((MayModifyObjectsGuiAlgorithm) algorithm).getWillModifyObjects();
        }
        return EMPTY_BOOLEAN_ARRAY;
    }

    public boolean[] getWillCreateObjects() {
        if (algorithm instanceof MayCreateObjectsGuiAlgorithm) {
            return ((MayCreateObjectsGuiAlgorithm) algorithm).getWillCreateObjects();
        }
        return EMPTY_BOOLEAN_ARRAY;
    }

    public void setWillCreateObject(int index, boolean value) {
        // Reads the current flags, changes one entry and hands the array back to the algorithm.
        // The index must lie inside the array, or an ArrayIndexOutOfBoundsException is thrown.
        boolean[] cares = ((MayCreateObjectsGuiAlgorithm) algorithm).getWillCreateObjects();
        cares[index] = value;
        ((MayCreateObjectsGuiAlgorithm) algorithm).setWillCreateObjects(cares);
        fireModelChanged();
    }

    public void setWillModifyObject(int index, boolean value) {
        boolean[] cares = ((MayModifyObjectsGuiAlgorithm) algorithm).getWillModifyObjects();
        cares[index] = value;
        ((MayModifyObjectsGuiAlgorithm) algorithm).setWillModifyObjects(cares);
        fireModelChanged();
    }

    @Override
    protected AlgorithmSaveWizardStepView createView() {
        return new AddFeaturesAlgorithmSaveWizardStepView(this);
    }

    public boolean isCommitable() {
        // An add-features-and-table algorithm is judged only by its four output flags and never
        // reaches the per-object checks below.
        if (algorithm instanceof AbstractAddFeaturesAndCreateTableAlgorithm) {
            AbstractAddFeaturesAndCreateTableAlgorithm addFeaturesAlgorithm = (AbstractAddFeaturesAndCreateTableAlgorithm) this.algorithm;
            return addFeaturesAlgorithm.willCreateTable() || addFeaturesAlgorithm.willAddFeatures() ||
                    addFeaturesAlgorithm.willCreateAdditionalObjects() || addFeaturesAlgorithm.makeLog();
        }
        else if (algorithm instanceof MayModifyObjectsGuiAlgorithm) {
            // When no modify flag is set, control falls through to the creation check. For
            // example, modify flags [false, false] with create flags [true] still give true, while
            // empty arrays on both sides give false.
            MayModifyObjectsGuiAlgorithm guiAlgorithm = (MayModifyObjectsGuiAlgorithm) algorithm;
            if (guiAlgorithm.getWillModifyObjectsAnyway()) {
                return true;
            }
            final boolean[] cares = guiAlgorithm.getWillModifyObjects();
            for (int k = 0; k < cares.length; k++) {
                if (cares[k]) {
                    return true;
                }
            }
        }
        if (algorithm instanceof MayCreateObjectsGuiAlgorithm) {
            final boolean[] cares = ((MayCreateObjectsGuiAlgorithm) algorithm).getWillCreateObjects();
            for (int k = 0; k < cares.length; k++) {
                if (cares[k] == true) {
                    return true;
                }
            }
        }
        return false;
    }

    public String[] getCreationDescriptionsToolTipText() {
        if (algorithm instanceof MayCreateObjectsGuiAlgorithm) {
            return ((MayCreateObjectsGuiAlgorithm) algorithm).getCreationDescriptionsToolTipText();
        }
        return EMPTY_STRING_ARRAY;
    }

    public String[] getModificationDescriptionsToolTipText() {
        if (algorithm instanceof MayModifyObjectsGuiAlgorithm) {
            return ((MayModifyObjectsGuiAlgorithm) algorithm).getModificationDescriptionsToolTipText();
        }
        return EMPTY_STRING_ARRAY;
    }
}
