/*
 * Exception subtype of m53 with three constructors: message, message with cause, or cause alone.
 */
package unnamed;

public final class WrappedException extends m53 {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
