/*
 * Handles a command whose params keys choose one action on the state from ctx.b(): "start" and
 * "stop" move the atomic counter l up or down, "cancel" sets flag k and launches a coroutine on c,
 * and each then calls d().
 */
package unnamed;

import java.util.Map;

public final class AdSdkCommandHandler implements CommandHandler {
   @Override
   public final Object handle(ads_mobile_sdk.r31 ctx, Map params, Continuation continuation) {
      boolean contains = params.keySet().contains("start");
      Unit unit = Unit.INSTANCE;
      // Keys are checked in the order start, stop, cancel, and only the first one found acts; a
      // map with none of them changes nothing and still returns Unit.
      if (contains) {
         ads_mobile_sdk.g41 state = ctx.b();
         state.l.incrementAndGet();
         state.d();
         return unit;
      }
      if (params.keySet().contains("stop")) {
         ads_mobile_sdk.g41 state = ctx.b();
         state.l.decrementAndGet();
         state.d();
         return unit;
      }
      if (params.keySet().contains("cancel")) {
         ads_mobile_sdk.g41 state = ctx.b();
         state.k.set(true);
         CoroutineLaunchers.launch(state.c, null, null, new ads_mobile_sdk.v31(state, null, 1), 3);
         state.d();
      }

      return unit;
   }

   @Override
   public final int getPriority() {
      return 8;
   }

   @Override
   public final boolean isBlocking() {
      return true;
   }
}
