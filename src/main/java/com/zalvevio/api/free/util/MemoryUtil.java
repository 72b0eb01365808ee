/*
 * Provides a handler whose handle method runs each task at once on the calling thread; the outer
 * class cannot be instantiated.
 */
package com.zalvevio.api.free.util;

/**
 * Memory handling for tasks run by the workbench.
 */
public final class MemoryUtil
{
    private MemoryUtil()
    {
    }

    /**
     * Runs the tasks it is handed.
     */
    public static class MemoryHandler
    {
        /**
         * Runs the task in the calling thread.
         */
        public void handle(Runnable task)
        {
            task.run();
        }
    }
}
