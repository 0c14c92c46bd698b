/*
 * Holds the resumption state for a suspending execute call on owner, keeping the resumed result, a
 * label and a spilled int across suspensions.
 */
package unnamed;

public final class ExecuteContinuation extends Continuation2 {
    public int spilledInt;
    public Object result;
    public int label;
    public final ExecutionOwner owner;

    public ExecuteContinuation(final ExecutionOwner executionOwner, final Continuation2 completion) {
        super(completion);
        this.owner = executionOwner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label marks this re-entry as a resume; execute is then called again with
        // null arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
