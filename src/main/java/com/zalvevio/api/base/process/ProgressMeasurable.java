package com.zalvevio.api.base.process;

/**
 * A task whose progress can be read while it runs.
 */
public interface ProgressMeasurable {

    /**
     * @return the part done, from 0 to 1
     */
    double getProgress();
}
