package app.types;

/**
 * Thrown when a code tries to cast an object to an invalid type.
 */
public class TypeMismatchException extends ClassCastException {
    /**
     * Only a message is accepted; there is no constructor that takes a cause.
     */
    public TypeMismatchException(String message) {
        super(message);
    }
}
