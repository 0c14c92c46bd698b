/*
 * Holds the resumption state for a suspending hasTraffic call on owner, keeping the result and
 * label between suspensions.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final TrafficHelper owner;

    public ResumeContinuation(final TrafficHelper trafficHelper, final Continuation2 completion) {
        super(completion);
        this.owner = trafficHelper;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label marks this call as a resume; hasTraffic is re-entered with zero
        // arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasTraffic(0, 0, this);
    }
}
