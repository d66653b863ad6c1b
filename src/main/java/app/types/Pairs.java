package app.types;

import kotlin.Pair;

public final class Pairs {
    /**
     * Shorthand factory for a Pair holding the two values in the given order.
     */
    public static final <A, B> Pair<A, B> pairOf(A A, B B) {
        return new Pair<>(A, B);
    }
}
