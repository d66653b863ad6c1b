/*
 * Null checks with fixed messages: a missing builder value throws IllegalStateException naming the
 * class, and a null instance or a null provided value throws NullPointerException.
 */
package app.di;

public final class Preconditions {
    public static <T> void checkBuilderRequirement(T t, Class<T> cls) {
        StringBuilder sb;
        if (t == null) {
            sb = new StringBuilder();
            sb.append(cls.getCanonicalName());
            sb.append(" must be set");
            throw new IllegalStateException(sb.toString());
        }
    }

    public static <T> T requireNonNullInstance(T t) {
        // getClass is called only for the NullPointerException it throws on null.
        t.getClass();
        return t;
    }

    public static <T> T checkNotNullProvided(T t) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
