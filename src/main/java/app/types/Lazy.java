/*
 * Holds a value read through getValue and reports whether it is initialized.
 */
package app.types;

public interface Lazy<T> {
    T getValue();

    boolean isInitialized();
}
