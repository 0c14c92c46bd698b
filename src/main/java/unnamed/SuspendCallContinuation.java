/*
 * Suspension frame for SuspendCalls.call: on resume it stores the result, sets label's top bit and
 * reenters call with itself.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationFrame {
    public Object result;
    public int label;

    public SuspendCallContinuation(ContinuationHandle q) {
        super(q);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.call(null, this);
    }
}
