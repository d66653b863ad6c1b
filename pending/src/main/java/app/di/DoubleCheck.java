/*
 * Memoizes the first value produced by a wrapped provider and hands the same object to every later
 * get call. The first call runs under the object's lock with a second check, then drops the
 * provider so it is not called again. wrap returns an existing DoubleCheck as it is instead of
 * wrapping it twice.
 */
package app.di;

import app.inject.Provider;

public final class DoubleCheck<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public DoubleCheck(Provider<T> provider2) {
        this.provider = provider2;
    }

    public static <P extends Provider<T>, T> Provider<T> wrap(P delegate) {
        Preconditions.requireNonNullInstance(delegate);
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        return new DoubleCheck<>(delegate);
    }

    public static Object checkRecursiveResult(Object obj, Object obj2) {
        StringBuilder sb;
        if (obj == UNINITIALIZED || obj == obj2) {
            return obj2;
        }
        sb = new StringBuilder();
        sb.append("Scoped provider was invoked recursively returning different results: ");
        sb.append(obj);
        sb.append(" & ");
        sb.append(obj2);
        sb.append(". This is likely due to a circular dependency.");
        throw new IllegalStateException(sb.toString());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                // Read again under the lock because another thread may have stored the value since
                // the unlocked read.
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.provider.get();
                    // If the provider's get calls back into this get, the inner call has already
                    // stored a value; the outer result is accepted only if it is the same object,
                    // otherwise checkRecursiveResult throws.
                    this.instance = checkRecursiveResult(this.instance, obj);
                    this.provider = null;
                }
            }
        }
        return (T) obj;
    }
}
