/*
 * Continuation for StartupController.initializeSecondaryFeatures. On resume it stores the result,
 * sets the high bit of label and calls that method again with itself.
 */
package unnamed;

public final class RetryingContinuation extends r41 {
    public Object result;
    public int label;
    public final StartupController owner;

    public RetryingContinuation(StartupController owner, r41 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.r41
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the re-entry as a resumption of this continuation rather than
        // a fresh call.
        this.label |= 0x80000000;
        return this.owner.initializeSecondaryFeatures(null, this);
    }
}
