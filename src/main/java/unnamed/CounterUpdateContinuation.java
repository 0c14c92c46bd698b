/*
 * A small suspending edit on a key-value store, chosen by caseIndex. create makes a copy with the
 * same key and case and binds the store as receiver. invoke calls create, runs the copy's
 * invokeSuspend at once and returns Unit. invokeSuspend picks one of nine edits on the single key.
 * Cases 0–3, 7 and default store Boolean.TRUE, case 4 decrements an integer, and cases 5 and 6
 * increment it.
 */
package unnamed;

public final class CounterUpdateContinuation extends RecordScope implements FoldOperation {
   /**
    * Set only by create, and read back in invokeSuspend as the Store to edit. An instance built
    * straight from the constructor leaves it null, so invokeSuspend on such an instance fails at
    * the getClass or get call.
    */
   public Object receiver;
   /**
    * Selects the edit in invokeSuspend. Any value outside 0–7, including a negative one, falls to
    * the default branch.
    */
   public final int caseIndex;
   public final PrefKey key;

   public CounterUpdateContinuation(PrefKey key, int caseIndex, Continuation completion) {
      super(2, completion);
      this.caseIndex = caseIndex;
      this.key = key;
   }

   @Override
   public final Continuation create(Object receiver, Continuation completion) {
      int caseIndex = this.caseIndex;
      PrefKey key = this.key;
      // Every branch builds the same copy apart from the index passed on. The default passes 8, so
      // caseIndex 12 becomes a copy with 8, which still lands in the default branch of
      // invokeSuspend and does the same edit.
      switch(caseIndex) {
         case 0:
            CounterUpdateContinuation continuation = new CounterUpdateContinuation(key, 0, completion);
            continuation.receiver = receiver;
            return continuation;
         case 1:
            CounterUpdateContinuation continuation2 = new CounterUpdateContinuation(key, 1, completion);
            continuation2.receiver = receiver;
            return continuation2;
         case 2:
            CounterUpdateContinuation continuation3 = new CounterUpdateContinuation(key, 2, completion);
            continuation3.receiver = receiver;
            return continuation3;
         case 3:
            CounterUpdateContinuation continuation4 = new CounterUpdateContinuation(key, 3, completion);
            continuation4.receiver = receiver;
            return continuation4;
         case 4:
            CounterUpdateContinuation continuation5 = new CounterUpdateContinuation(key, 4, completion);
            continuation5.receiver = receiver;
            return continuation5;
         case 5:
            CounterUpdateContinuation continuation6 = new CounterUpdateContinuation(key, 5, completion);
            continuation6.receiver = receiver;
            return continuation6;
         case 6:
            CounterUpdateContinuation continuation7 = new CounterUpdateContinuation(key, 6, completion);
            continuation7.receiver = receiver;
            return continuation7;
         case 7:
            CounterUpdateContinuation continuation8 = new CounterUpdateContinuation(key, 7, completion);
            continuation8.receiver = receiver;
            return continuation8;
         default:
            CounterUpdateContinuation continuation9 = new CounterUpdateContinuation(key, 8, completion);
            continuation9.receiver = receiver;
            return continuation9;
      }
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int caseIndex = this.caseIndex;
      Unit unit = Unit.VALUE;
      Store store = (Store)p1;
      Continuation completion = (Continuation)p2;
      // Each call builds a fresh copy through create, so the receiver is written on that copy and
      // never on this shared instance. The value returned by invokeSuspend is dropped and Unit is
      // returned.
      switch(caseIndex) {
         case 0:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         case 1:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         case 2:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         case 3:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         case 4:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         case 5:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         case 6:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         case 7:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
         default:
            ((CounterUpdateContinuation)this.create(store, completion)).invokeSuspend(unit);
            return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int caseIndex = this.caseIndex;
      Unit unit = Unit.VALUE;
      PrefKey key = this.key;
      Store store = (Store)this.receiver;
      switch(caseIndex) {
         case 0:
            ResultKt.checkResult(result);
            Boolean hasNeedsLocationWaiting = Boolean.TRUE;
            // getClass on a null receiver throws NullPointerException, so a missing store fails
            // here before put is reached.
            store.getClass();
            store.put(key, hasNeedsLocationWaiting);
            return unit;
         case 1:
            ResultKt.checkResult(result);
            Boolean hasBootWaiting = Boolean.TRUE;
            store.getClass();
            store.put(key, hasBootWaiting);
            return unit;
         case 2:
            ResultKt.checkResult(result);
            Boolean hasCountedIfFilter = Boolean.TRUE;
            store.getClass();
            store.put(key, hasCountedIfFilter);
            return unit;
         case 3:
            ResultKt.checkResult(result);
            Boolean hasReview = Boolean.TRUE;
            store.getClass();
            store.put(key, hasReview);
            return unit;
         case 4:
            ResultKt.checkResult(result);
            // A missing or null value counts as 0, so the first decrement stores -1; a stored 3
            // becomes 2. A value of another type under the key makes the Integer cast throw
            // ClassCastException.
            Integer size = (Integer)store.get(key);
            store.put(key, new Integer((size != null ? size : 0) - 1));
            return unit;
         case 5:
            ResultKt.checkResult(result);
            Integer count = (Integer)store.get(key);
            // Absent counts as 0, so the first call stores 1 and a stored 4 becomes 5. Case 6
            // below does the same edit.
            store.put(key, new Integer((count != null ? count : 0) + 1));
            return unit;
         case 6:
            ResultKt.checkResult(result);
            Integer total = (Integer)store.get(key);
            store.put(key, new Integer((total != null ? total : 0) + 1));
            return unit;
         case 7:
            ResultKt.checkResult(result);
            Boolean hasFirstApGuess = Boolean.TRUE;
            store.getClass();
            store.put(key, hasFirstApGuess);
            return unit;
         default:
            ResultKt.checkResult(result);
            Boolean hasRequestedPostNotificationPermission = Boolean.TRUE;
            store.getClass();
            store.put(key, hasRequestedPostNotificationPermission);
            return unit;
      }
   }
}
