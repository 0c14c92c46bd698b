/*
 * A continuation frame that stores the resumed result, sets the sign bit of label, and runs
 * owner.run again with itself passed as the continuation.
 */
package unnamed;

public final class ResultContinuation2 extends Continuation2 {
   public Object value;
   public Object result;
   public int label;
   public final SuspendOwner owner;

   public ResultContinuation2(SuspendOwner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      label |= Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
