/*
 * Builds a growable list from varargs.
 */
package com.zalvevio.api.base.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds lists.
 */
public final class CreateList {

    private CreateList() {
    }

    /**
     * @return a new modifiable list holding the given items in order
     */
    @SafeVarargs
    public static <T> List<T> of(T... items) {
        // Arrays.asList alone gives a fixed-size list; copying it into an ArrayList lets callers
        // add and remove. No arguments give an empty list.
        return new ArrayList<T>(Arrays.asList(items));
    }
}
