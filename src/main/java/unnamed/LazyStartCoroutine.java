/*
 * Builds its block's continuation when constructed through bi7.n, but runs it only when Z is
 * called. Z passes bi7.M of that continuation to fp1.a with unit; any failure completes the
 * coroutine with the cause and rethrows it.
 */
package unnamed;

/**
 * Runs the stored block only once the coroutine itself is started.
 */
public final class LazyStartCoroutine extends ol1 {
    public final q41 continuation;

    public LazyStartCoroutine(m51 coroutineContext, pi2 block) {
        super(coroutineContext, false);
        this.continuation = bi7.n(this, this, block);
    }

    @Override
    public final void Z() {
        q41 cont = this.continuation;
        try {
            fp1.a(bi7.M(cont), zs6.a);
        } catch (Throwable e) {
            Throwable cause = e;
            // A dp1 is unwrapped to its field a, so resumeWith and the rethrow both see the inner
            // cause.
            if (cause instanceof dp1) {
                cause = ((dp1) cause).a;
            }
            resumeWith(new d85(cause));
            throw sneakyThrow(cause);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
