/*
 * Continuation that stores the resumed value and re-enters its owner's execute with itself, so
 * execute receives both the result and the flagged label.
 */
package unnamed;

public final class ResultContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SuspendTask owner;

    public ResultContinuation(SuspendTask owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit; label 2 becomes 0x80000002, and the
        // low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
