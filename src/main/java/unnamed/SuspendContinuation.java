/*
 * Holds the saved locals of a suspended StartupController.runStage call and re-enters that call
 * when the coroutine resumes.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl {
    /**
     * These fields are kept across suspensions, and label records where to resume.
     */
    public StageInput input;
    public Object data;
    public Object result;
    public int label;
    public final StartupController owner;

    public SuspendContinuation(StartupController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit to mark the call as resumed
        label |= 0x80000000;
        // Re-enters runStage with only this continuation and null for its other arguments.
        return owner.runStage(null, null, null, this);
    }
}
