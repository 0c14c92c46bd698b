/*
 * Picks where each command runs from kind: 0 hands it to the background executor of
 * TaskDispatcher's delegate, and 2 runs it at once on the calling thread. Kind 3, or any value not
 * otherwise handled, passes it to Proxy.a.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

public final class SwitchingExecutor implements Executor {
   public final int kind;

   public SwitchingExecutor(int kind) {
      this.kind = kind;
   }

   private final void dispatch(Runnable command) {
   }

   @Override
   public final void execute(Runnable command) {
      switch(this.kind) {
      case 0:
         TaskDispatcher dispatcher = TaskDispatcher.getInstance();
         dispatcher.delegate.backgroundExecutor.execute(command);
         break;
      case 1:
         // Drops the task
         break;
      case 2:
         command.run();
         break;
      case 3:
      default:
         Proxy.a(command);
      }

   }
}
