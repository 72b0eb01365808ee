/*
 * Builds Permutation objects from an index map, copying the map so later changes to the caller's
 * array don't reach the permutation.
 */
package com.zalvevio.api.base.math.permutation;

import java.util.Arrays;

/**
 * Creates permutations.
 */
public final class PermutationTools {

    private PermutationTools() {
    }

    /**
     * Creates the permutation that moves the element at index <code>i</code> to index <code>map[i]</code>.
     *
     * @param map the new index of each index
     * @param size the number of indices
     * @return the permutation
     */
    public static Permutation getPermutation(int[] map, int size) {
        // Arrays.copyOf keeps the first size entries of map in a new array.
        return new Permutation(Arrays.copyOf(map, size));
    }
}
