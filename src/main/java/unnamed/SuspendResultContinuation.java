/*
 * Continuation frame for CachedOffset.accumulate. On resume it stores the result, sets the high
 * bit of throwOnFailure, and re-enters accumulate with 0.0f and itself.
 */
package unnamed;

public final class SuspendResultContinuation
extends r41 {
    public Object result;
    public int throwOnFailure;
    public final CachedOffset this$0;

    public SuspendResultContinuation(CachedOffset owner, r41 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.throwOnFailure |= Integer.MIN_VALUE;
        return this.this$0.accumulate(0.0f, this);
    }
}
