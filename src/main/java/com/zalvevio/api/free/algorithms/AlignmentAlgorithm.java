/*
 * Defines an alignment algorithm that takes input objects, creates new objects and has a GUI. It
 * exposes its gap penalties, end-gap handling, fix-point, speed and dissolve options as
 * getter/setter pairs.
 */
package com.zalvevio.api.free.algorithms;

import com.zalvevio.api.free.algorithms.framework.CreateObjectsAlgorithm;
import com.zalvevio.api.free.algorithms.framework.GuiAlgorithm;
import com.zalvevio.api.free.algorithms.framework.InputObjectsAlgorithm;

public interface AlignmentAlgorithm extends GuiAlgorithm, InputObjectsAlgorithm, CreateObjectsAlgorithm {

    /**
     * Named end-gap cost levels: free, cheap, or charged like any other gap.
     */
    public static final int END_GAP_COST_FREE = 0;
    public static final int END_GAP_COST_CHEAP = 1;
    public static final int END_GAP_COST_AS_ANY_OTHER = 2;

    int getGapOpenPenalty();

    int getGapExtension();

    int getEndGapCost();

    boolean respectFixPoints();

    int getSpeedLevel();

    boolean dissolveAlignments();

    void setGapOpenPenalty(int gapOpenPenalty);

    void setGapExtension(int gapExtension);

    void setEndGapCost(int endGapCost);

    void setRespectFixPoints(boolean followFixPoints);

    void setSpeedLevel(int speedLevel);

    void setDissolveAlignments(boolean dissolveAlignments);
}
