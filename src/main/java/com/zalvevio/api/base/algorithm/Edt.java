/*
 * Runs a task on the Swing event dispatch thread and blocks until it ends, so a caller on another
 * thread sees the task's effects once this returns.
 */
package com.zalvevio.api.base.algorithm;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Runs code on the Swing event dispatch thread.
 */
public final class Edt {

    private Edt() {
    }

    /**
     * Runs the code on the event dispatch thread and waits until it is done; runs it at once when called
     * on that thread. What the code throws is thrown here, wrapped in a runtime exception.
     */
    public static void executeAndWait(Runnable runnable) throws InterruptedException {
        // EventQueue.invokeAndWait cannot be called from the dispatch thread itself, so the task
        // runs directly there.
        if (EventQueue.isDispatchThread()) {
            runnable.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(runnable);
        } catch (InvocationTargetException e) {
            // Only the task's own failure is unwrapped and rethrown unchecked; an interrupt while
            // waiting still comes out as InterruptedException.
            throw new RuntimeException(e.getCause());
        }
    }
}
