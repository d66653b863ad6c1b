/*
 * NullPointerException subtype carrying no message, catchable as a NullPointerException.
 */
package app.types;

public class NullValueException extends NullPointerException {
}
