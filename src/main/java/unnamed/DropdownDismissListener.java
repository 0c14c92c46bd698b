/*
 * When the popup is dismissed, this removes the stored layout listener from the ViewTreeObserver
 * of owner.G, skipping removal if no observer is returned, so that listener gets no further global
 * layout callbacks.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DropdownDismissListener implements PopupWindow.OnDismissListener {
    public final cr listener;
    public final hr owner;

    public DropdownDismissListener(hr popup, cr layoutListener) {
        this.owner = popup;
        this.listener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.owner.G.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.listener);
        }
    }
}
