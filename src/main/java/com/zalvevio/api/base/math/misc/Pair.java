/*
 * Holds two values of any types and is built only through the of factory; both references are
 * final, but the values, which may be null, are neither copied nor frozen.
 */
package com.zalvevio.api.base.math.misc;

/**
 * An immutable pair of values.
 */
public final class Pair<A, B> {

    private final A first;
    private final B second;

    private Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> of(A first, B second) {
        return new Pair<A, B>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
