/*
 * Collects items in arrival order in one list, which getList exposes directly.
 */
package com.zalvevio.api.base.math.misc;

import java.util.ArrayList;
import java.util.List;

/**
 * A target that collects the items handed to it in a list, in the order they come.
 */
public class ListTarget<T> {

    private final List<T> list = new ArrayList<T>();

    /**
     * Adds an item to the list.
     */
    public void add(T item) {
        list.add(item);
    }

    /**
     * @return the items added so far
     */
    public List<T> getList() {
        // Returns the live list, not a copy, so later additions show in it and changes to it
        // change the target.
        return list;
    }
}
