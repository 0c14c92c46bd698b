/*
 * Continuation for Emitter.emit: on resumption it stores the result, sets the sign bit of label
 * and calls emit again with a null value and itself.
 */
package unnamed;

public final class EmitContinuation extends Continuation2 {

    public final Emitter emitter;
    public Object result;
    public int label;

    public EmitContinuation(Emitter emitter, q41 continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
