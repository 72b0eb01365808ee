/*
 * Tracks task progress as a tree: setting a child's progress passes the change, scaled by the
 * child's share, to its parent, and from there further up.
 */
package com.zalvevio.api.base.process;

/**
 * The progress of a task, from 0 to 1. A child activity stands for a share of its parent:
 * its progress moves the parent's by that share.
 */
public class Activity {

    private final Activity parent;
    private final double share;
    private double progress = 0d;

    public Activity() {
        this(null, 1d);
    }

    private Activity(Activity parent, double share) {
        this.parent = parent;
        this.share = share;
    }

    /**
     * @return a child that stands for <code>share</code> of this activity
     */
    public Activity createChild(double share) {
        return new Activity(this, share);
    }

    /**
     * Only the change is passed up, so a parent adds up the scaled progress of all its children;
     * for example, a child of share 0.5 going from 0 to 0.4 adds 0.2 to its parent. The child's
     * lock is held while the parent's lock is taken.
     */
    public synchronized void setProgress(double newProgress) {
        double change = newProgress - progress;
        progress = newProgress;
        if (parent != null) {
            parent.addProgress(change * share);
        }
    }

    private void addProgress(double change) {
        setProgress(getProgress() + change);
    }

    public synchronized double getProgress() {
        return progress;
    }
}
