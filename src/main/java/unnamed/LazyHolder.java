/*
 * Holds a Provider2 that may not be ready yet; EMPTY_PROVIDER marks the empty state. await hands a
 * waiter the delegate at once when one is set, or else chains the waiter onto pending under this
 * object's lock. get always reads through the current delegate.
 */
package unnamed;

public final class LazyHolder implements Provider2 {

    public static final SizedQueue EMPTY_HANDLER = new SizedQueue(16);
    public static final Sentinel EMPTY_PROVIDER = new Sentinel(5);
    public Waiter pending;
    public volatile Provider2 delegate;

    public LazyHolder(SizedQueue pending, Provider2 delegate) {
        this.pending = pending;
        this.delegate = delegate;
    }

    public final void await(Waiter waiter) {
        Provider2 provider2 = this.delegate;
        Sentinel sentinel = EMPTY_PROVIDER;
        // The fast path reads the volatile delegate without locking; the lock below checks again,
        // because the delegate may change in between.
        if (provider2 != sentinel) {
            waiter.handle(provider2);
            return;
        }
        Provider2 current;
        Provider2 available;
        synchronized (this) {
            current = this.delegate;
            if (current != sentinel) {
                available = current;
            } else {
                // Still empty: chain the waiter so it runs once a value is set.
                Waiter previous = this.pending;
                this.pending = new CombinedCallback(16, previous, waiter);
                available = null;
            }
        }
        if (available != null) {
            // The waiter runs after the lock is released, so its code never runs while holding
            // this object's monitor.
            waiter.handle(current);
        }
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
