/*
 * Runs a delayed touch action for a ForwardingTouchListener. Kind 0 only stops the parent view
 * from intercepting touches. Any other kind starts touch forwarding: it cancels the view's own
 * gesture handling and marks the owner as forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class LongPressRunnable implements Runnable {
   public final int kind;
   public final ForwardingTouchListener owner;

   public LongPressRunnable(ForwardingTouchListener owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         // The parent can be null when the view is detached, so the request is then skipped.
         ViewParent parent = this.owner.view.getParent();
         if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
         }
         break;
      default:
         // Pending callbacks are cleared before the checks, so they are gone even when forwarding
         // does not start.
         this.owner.clearCallbacks();
         View view = this.owner.view;
         // Forwarding starts only for an enabled view that is not long-clickable, and only when
         // onForwardingStarted returns true.
         if (view.isEnabled() && !view.isLongClickable() && this.owner.onForwardingStarted()) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            // Send a cancel event so the view drops its own touch handling.
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
            view.onTouchEvent(event);
            // The obtained event goes back to the MotionEvent pool once the view has handled it.
            event.recycle();
            this.owner.forwarding = true;
         }
      }

   }
}
