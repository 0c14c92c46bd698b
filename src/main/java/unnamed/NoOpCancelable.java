/*
 * Shared singleton Cancelable whose start and cancel both return without doing anything.
 */
package unnamed;

public final class NoOpCancelable implements Cancelable {
    public static final NoOpCancelable instance = new NoOpCancelable();

    @Override
    public final void cancel() {
    }

    @Override
    public final void start() {
    }
}
