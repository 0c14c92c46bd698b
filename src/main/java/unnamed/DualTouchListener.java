/*
 * Touch listener that passes each event to one of two external static handlers chosen by kind: 0
 * selects the first and any other value the second. The handler's result decides whether the event
 * is consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class DualTouchListener implements View.OnTouchListener {
    public final int kind;

    public DualTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return com.inmobi.media.i60.a(view, motionEvent);
            default:
                return com.inmobi.media.jt.a(view, motionEvent);
        }
    }
}
