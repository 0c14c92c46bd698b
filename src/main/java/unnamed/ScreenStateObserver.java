/*
 * A screen event listener node that launches a coroutine block on a shared dispatcher when it
 * starts and for each event; onEvent then throws if scope is null.
 */
package unnamed;

public final class ScreenStateObserver extends Node implements ScreenEventListener {
   public ScreenScope scope;

   @Override
   public final void onStart() {
      Launcher.launch(this, AdSizeProvider.dispatcher, new StartBlock(0));
   }

   @Override
   public final void onEvent(ScreenEvent event) {
      Launcher.launch(this, AdSizeProvider.dispatcher, new EventBlock(event, 0));
      this.scope.getClass();
   }
}
