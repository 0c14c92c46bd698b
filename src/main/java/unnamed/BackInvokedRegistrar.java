/*
 * Watches lifecycle events for an activity and, on ON_CREATE only, fetches that activity's
 * OnBackInvokedDispatcher and hands it to the registrar. Every other event is ignored.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackInvokedRegistrar implements StateObserver {
   public final BackDispatcher registrar;
   public final BackAwareActivity activity;

   public BackInvokedRegistrar(BackDispatcher registrar, BackAwareActivity activity) {
      this.registrar = registrar;
      this.activity = activity;
   }

   @Override
   public final void onStateChanged(StateOwner source, StateEvent event) {
      if (event == StateEvent.ON_CREATE) {
         OnBackInvokedDispatcher dispatcher = ActivityApis.getOnBackInvokedDispatcher(this.activity);
         this.registrar.setOnBackInvokedDispatcher(dispatcher);
      }

   }
}
