/*
 * An IllegalStateException subtype that can be created with or without a message.
 */
package unnamed;

public final class UnexpectedStateException extends IllegalStateException {
    public UnexpectedStateException() {}

    public UnexpectedStateException(String message) {
        super(message);
    }
}
