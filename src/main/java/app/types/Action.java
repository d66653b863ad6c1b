/*
 * Generic marker interface parameterized by a result type, declaring no methods.
 */
package app.types;

public interface Action<R> {
}
