/*
 * Reorders lists by a fixed index mapping; the constructor keeps the array it is given without
 * copying it.
 */
package com.zalvevio.api.base.math.permutation;

import java.util.ArrayList;
import java.util.List;

/**
 * A permutation of the indices <code>0..n-1</code>: the element at index <code>i</code> moves to index
 * <code>map[i]</code>.
 */
public final class Permutation {

    /**
     * The new index of each index
     */
    private final int[] map;

    Permutation(int[] map) {
        this.map = map;
    }

    /**
     * Reorders the list in place: the element at index <code>i</code> is moved to the new index of <code>i</code>.
     *
     * @param list the list to reorder, of the size of this permutation
     */
    public <T> void permute(List<T> list) {
        // The copy is needed because writing into the list would overwrite elements not yet moved;
        // for map {1, 2, 0}, [a, b, c] becomes [c, a, b].
        final List<T> old = new ArrayList<T>(list);
        for (int i = 0; i < map.length; i++) {
            list.set(map[i], old.get(i));
        }
    }
}
