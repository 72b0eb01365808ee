package com.zalvevio.api.base.util.iterator;

import java.util.Iterator;

/**
 * An iterator that can be moved to any position.
 *
 * @param <T> the type of the iterated objects
 */
public interface MovableObjectIterator<T> extends Iterator<T> {

    /**
     * Moves the iterator so that {@link #next()} returns the object at the given index.
     *
     * @param index the index
     */
    void moveTo(int index);
}
