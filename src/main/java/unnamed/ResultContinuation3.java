/*
 * Keeps the suspended state of kh6.d between resumptions; when resumed, it stores the result and
 * calls that method again with itself.
 */
package unnamed;

public final class ResultContinuation3 extends r41 {
    public BufferChunk firstBuffer;
    public long lastSeen;
    public final kh6 owner;
    /**
     * Holds the value the suspended call resumed with.
     */
    public Object result;
    public StateContainer stateHolder;
    public int flags;
    public BufferChunk secondBuffer;
    public long startMillis;
    public long endMillis;
    public long count;
    public long deadline;

    public ResultContinuation3(kh6 owner, r41 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the state machine that it is being resumed.
        this.flags |= Integer.MIN_VALUE;
        // The same object is passed back, so the fields saved before suspension are still there.
        return this.owner.d(null, null, null, this);
    }
}
