/*
 * Builds each free algorithm type for a given WorkbenchManager, with one create method per
 * algorithm interface in this package.
 */
package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.free.workbench.WorkbenchManager;

public interface FreeAlgorithmFactory {

    AlignmentAlgorithm createAlignmentAlgorithm(
            WorkbenchManager workbenchManager);
    
    TreeConstructionAlgorithm createTreeConstructionAlgorithm(WorkbenchManager workbenchManager);

    ShuffleSequenceAlgorithm createShuffleSequenceAlgorithm(
            WorkbenchManager workbenchManager);

    /**
     * This is the only creator taking more than the workbench manager: three boolean flags named
     * for the selection manager, open sequences and workbench sequences.
     */
    SequenceStatisticsAlgorithm createSequenceStatisticsAlgorithm(
            WorkbenchManager workbenchManager,
            boolean useSelectionManager,
            boolean useOpenSequences,
            boolean useWorkbenchSequences);

    DnaToRnaAlgorithm createDnaToRnaAlgorithm(
            WorkbenchManager workbenchManager);

    RnaToDnaAlgorithm createRnaToDnaAlgorithm(WorkbenchManager workbenchManager);

    TranslationToProteinAlgorithm createTranslationToProteinAlgorithm(
            WorkbenchManager workbenchManager);

    ReverseComplementAlgorithm createReverseComplementAlgorithm(
            WorkbenchManager workbenchManager);

    FindReadingFramesAlgorithm createFindReadingFramesAlgorithm(
            WorkbenchManager workbenchManager);

     JoinSequencesAlgorithm createJoinSequencesAlgorithm(
            WorkbenchManager workbenchManager);
}
