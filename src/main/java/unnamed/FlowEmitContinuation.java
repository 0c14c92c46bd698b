/*
 * Holds the suspended state of a collector's emit call; resuming stores the result, sets label's
 * top bit and re-enters emit with itself.
 */
package unnamed;

public final class FlowEmitContinuation extends r41 {
    public final ForwardingCollector collector;
    public int label;

    public Object result;

    public FlowEmitContinuation(ForwardingCollector collector, q41 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
