package app.types;

public final class Pairs {
    /**
     * Shorthand factory for a Pair2 holding the two values in the given order.
     */
    public static final <A, B> Pair2<A, B> pairOf(A A, B B) {
        return new Pair2<>(A, B);
    }
}
