/*
 * Unchecked exception for an illegal state, with or without a message.
 */
package app.types;

public final class IllegalStateFailure extends RuntimeException {
    public IllegalStateFailure() {
    }

    public IllegalStateFailure(String message) {
        super(message);
    }
}
