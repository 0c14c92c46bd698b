/*
 * On resume, stores the value in result, sets the top bit of labelBits and hands itself back to
 * owner.resume, which reads that stored state.
 */
package unnamed;

public final
class StateSuspendContinuation extends r41 {

    public int labelBits;

    public final StateMachine owner;

    public Object result;

    public StateSuspendContinuation(StateMachine owner, r41 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object invocationKind) {
        this.result = invocationKind;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
