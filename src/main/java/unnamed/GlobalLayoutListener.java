/*
 * Reacts to each global layout pass of a view tree by acting on one of four popup-like targets,
 * chosen by the kind field. Kind 0 handles a spinner and then removes itself, so it runs once.
 * Kind 1 re-shows or dismisses a dropdown depending on whether its spinner is still on screen.
 * Kind 2 re-shows every open menu window of a list popup, and any other kind re-shows a single
 * window. The target is cast by kind, so the kind and the target's type must match at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    androidx.appcompat.widget.b spinner = (androidx.appcompat.widget.b) target;
                    // This step runs only when b() on the internal popup returns false.
                    if (!spinner.getInternalPopup().b()) {
                        spinner.f.o(spinner.getTextDirection(), spinner.getTextAlignment());
                    }
                    // Detaches itself after this pass so later layout passes skip kind 0. The null
                    // check covers a spinner that has no observer.
                    ViewTreeObserver viewTreeObserver = spinner.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            case 1:
                {
                    DropdownPopup popup = (DropdownPopup) target;
                    View spinnerView = popup.spinner;
                    // getGlobalVisibleRect fills popup.visibleRect and returns false when no part
                    // of the spinner is visible. The popup is re-sized and re-shown only while the
                    // spinner is attached and partly visible, and otherwise it is dismissed.
                    if (spinnerView.isAttachedToWindow() && spinnerView.getGlobalVisibleRect(popup.visibleRect)) {
                        popup.computeContentWidth();
                        popup.show();
                    } else {
                        popup.dismiss();
                    }
                    return;
                }
            case 2:
                {
                    ListPopup popup = (ListPopup) target;
                    ArrayList showingMenus = popup.showingMenus;
                    // Nothing happens when the popup is closed or has no open menus.
                    if (popup.isShowing() && showingMenus.size() > 0) {
                        int i = 0;
                        // Only the first entry's modal flag is checked. When that window is modal,
                        // this pass leaves every menu alone.
                        if (!((MenuEntry) showingMenus.get(0)).window.modal) {
                            View anchor = popup.shownAnchorView;
                            if (anchor != null && anchor.isShown()) {
                                int size = showingMenus.size();
                                // Re-shows each open window in list order.
                                while (i < size) {
                                    Object entry = showingMenus.get(i);
                                    i++;
                                    ((MenuEntry) entry).window.show();
                                }
                            } else {
                                // A missing or hidden anchor closes the whole popup instead.
                                popup.dismiss();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    StandardPopup popup = (StandardPopup) target;
                    MenuWindow window = popup.popup;
                    // Uses the same rule as kind 2 for a single window. A modal window is left
                    // alone, a shown anchor re-shows the window, and a missing or hidden anchor
                    // dismisses the popup.
                    if (popup.isShowing() && !window.modal) {
                        View anchor = popup.shownAnchorView;
                        if (anchor != null && anchor.isShown()) {
                            window.show();
                        } else {
                            popup.dismiss();
                        }
                    }
                    return;
                }
        }
    }
}
