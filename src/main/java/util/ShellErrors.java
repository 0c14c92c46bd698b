package util;

/**
 * Errors of the scheduling calls.
 */
public final class ShellErrors {

    private ShellErrors() {
    }

    /** A scheduling step could not be carried out. */
    public static class ShellException extends Exception {
        public ShellException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
