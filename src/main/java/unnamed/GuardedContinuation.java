/*
 * Holds the suspended state of fetchWithLock on its owner, including two spilled locals; resuming
 * stores the result, sets label's top bit and calls fetchWithLock again.
 */
package unnamed;

public final class GuardedContinuation extends r41 {
    public Object spilledValue;
    public FetchEntry spilledEntry;
    public final LockedFetcher owner;
    public int label;

    public Object result;

    public GuardedContinuation(LockedFetcher owner, r41 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.fetchWithLock(this);
    }
}
