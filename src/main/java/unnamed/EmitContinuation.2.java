/*
 * Suspension frame for Emitter.emit: on resume it stores the result, sets label's sign bit and
 * calls emit again, passing itself.
 */
package unnamed;

public final class EmitContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final Emitter flow;

    public EmitContinuation(Emitter emitter, ContinuationHandle q) {
        super(q);
        this.flow = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption of the existing frame rather than a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
