/*
 * Runs the frame callbacks that pl has queued, either on a frame or from a posted run. Under the
 * lock it swaps the pending list with a spare one, so the callbacks themselves run outside the
 * lock.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameCallbackDispatcher implements Choreographer.FrameCallback, Runnable {
    public final pl host;

    public FrameCallbackDispatcher(pl host) {
        this.host = host;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Drops any pending post of this same object on host.d before the frame is handled.
        this.host.d.removeCallbacks(this);
        this.host.a0();
        pl dispatcher = this.host;
        ArrayList list;
        synchronized (dispatcher.e) {
            // A cleared j means nothing is waiting. Clearing j and swapping g with h lets new
            // callbacks collect in the spare list while this batch runs.
            if (dispatcher.j) {
                dispatcher.j = false;
                list = dispatcher.g;
                dispatcher.g = dispatcher.h;
                dispatcher.h = list;
            } else {
                return;
            }
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((Choreographer.FrameCallback) list.get(i)).doFrame(frameTimeNanos);
        }
        // Leaves the list that just ran empty, ready for the next swap.
        list.clear();
    }

    @Override
    public final void run() {
        this.host.a0();
        pl dispatcher = this.host;
        synchronized (dispatcher.e) {
            // With nothing queued, the frame callback is withdrawn and j is cleared, so a later
            // doFrame returns early.
            if (dispatcher.g.isEmpty()) {
                dispatcher.c.removeFrameCallback(this);
                dispatcher.j = false;
            }
        }
    }
}
