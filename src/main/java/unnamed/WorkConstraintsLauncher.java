/*
 * Launches constraint tracking as a coroutine in the scope taken from the dispatcher, after
 * null-checking the tracker, dispatcher and callback; TAG holds a prefixed log tag.
 */
package unnamed;

public abstract class WorkConstraintsLauncher {
   public static final String TAG;

   public static final LaunchedTask startTracking(ConstraintsTracker tracker, ConstraintsListener listener, TaskDispatcher workSpecs, ConstraintsCallback callback) {
      tracker.getClass();
      workSpecs.getClass();
      callback.getClass();
      return CoroutineLaunchers.launch(SharedUtils.scopeOf(workSpecs), null, null, new SuspendTask3(tracker, listener, callback, null, 26), 3);
   }

   static {
      String tag = LogTags.tagWithPrefix("WorkConstraintsTracker");
      TAG = tag;
   }
}
