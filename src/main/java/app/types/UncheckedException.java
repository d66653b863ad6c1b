/*
 * Unchecked exception with no message or cause constructors.
 */
package app.types;

public final class UncheckedException extends RuntimeException {
}
