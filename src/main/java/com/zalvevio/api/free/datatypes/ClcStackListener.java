package com.zalvevio.api.free.datatypes;

import java.util.List;

/**
 * Listens to the changes of a ClcStack.
 */
public interface ClcStackListener {

    /**
     * Called after the stack has changed.
     *
     * @param list the stack contents, bottom first
     */
    void update(List list);
}
