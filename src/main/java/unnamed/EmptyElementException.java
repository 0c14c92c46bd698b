/*
 * A NoSuchElementException that carries only a message and adds no state.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class EmptyElementException extends NoSuchElementException {
    public EmptyElementException(String message) {
        super(message);
    }
}
