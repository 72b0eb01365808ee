/*
 * Gives modifying algorithms three shared services: a set of modified objects in first-added
 * order, progress through an Activity that each calculate() call replaces, and an interrupt check.
 * Subclasses call calculate() first. They report progress through child activities with shares,
 * call checkStop() between steps and add each object they change.
 */
package com.zalvevio.api.free.algorithms.framework;

import com.zalvevio.api.base.misc.Cleanupable;
import com.zalvevio.api.base.persistence.PersistenceException;
import com.zalvevio.api.base.process.Activity;
import com.zalvevio.api.base.process.ProgressMeasurable;
import com.zalvevio.api.free.datatypes.ClcObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of algorithms that modify their input objects: collects the modified objects,
 * measures progress in shares and stops when its thread is interrupted.
 */
public abstract class AbstractModifyObjectsAlgorithm extends AbstractAlgorithm
    implements ModifyObjectsAlgorithm, ProgressMeasurable, Cleanupable {

    /**
     * A LinkedHashSet, so adding the same object twice keeps one entry at its first position.
     */
    private final Set<ClcObject> modifiedObjects = new LinkedHashSet<ClcObject>();
    private Activity activity = new Activity();

    /**
     * Starts a run: progress back to 0. Subclasses call it first.
     */
    public void calculate() throws PersistenceException, AlgorithmException, InterruptedException {
        activity = new Activity();
    }

    /**
     * @throws InterruptedException if the running thread was interrupted
     */
    protected void checkStop() throws InterruptedException {
        // Thread.interrupted() also clears the flag, so the thrown exception is the only trace of
        // the interrupt left.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }

    /**
     * @return an activity standing for <code>share</code> of this algorithm's progress
     */
    protected Activity getChildMeasurer(double share) {
        return activity.createChild(share);
    }

    public double getProgress() {
        return activity.getProgress();
    }

    protected void addModifiedObject(ClcObject object) {
        modifiedObjects.add(object);
    }

    protected void clearModifiedObjects() {
        modifiedObjects.clear();
    }

    /**
     * @return the modified objects, each once, in the order they were first modified
     */
    public List<ClcObject> getModifiedObjects() {
        // A fresh list on each call; changing it does not touch the set.
        return new ArrayList<ClcObject>(modifiedObjects);
    }

    public void cleanup() {
        modifiedObjects.clear();
    }
}
