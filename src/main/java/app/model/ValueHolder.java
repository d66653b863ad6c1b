/*
 * Wraps one value together with a mutable flag that starts false; both fields are public, so
 * callers may also read or write them directly.
 */
package app.model;

public class ValueHolder<T> {
    public T value;
    public boolean flag;

    public ValueHolder(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final void setFlag(boolean z) {
        this.flag = z;
    }
}
