/*
 * Stores a suspended flow collection's resume label, its locals and the incoming result.
 * invokeSuspend saves the resumed value and calls flow.collect again with this same object, so
 * collection continues where it stopped.
 */
package unnamed;

public final class CollectContinuation extends Continuation2 {
    public final Flow flow;
    public int label;
    public Object result;
    public CollectState state;
    public Throwable error;
    public int index;
    public int size;
    public long count;
    
    public CollectContinuation(Flow inst0, Continuation cont0) {
        super(cont0);
        flow = inst0;
    }

    @Override
    public final Object invokeSuspend(Object oarg0) {
        result = oarg0;
        // Flags the resumed call so collect continues from the saved state
        label |= 0x80000000;
        final CollectContinuation cont = this;
        return cont.flow.collect(null, cont);
    }
}
