/*
 * Forwards each click, with the clicked view, to PremiumUserOptionActivity.onStatusBarTicketClick
 * for the screen given at construction, and holds that screen for as long as the listener lives.
 */
package purchase;

import android.view.View;

import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity;

/** The status-bar ticket button of the premium option screen. */
public final class PurchaseButtonListener implements View.OnClickListener {
    private final PremiumUserOptionActivity activity;

    public PurchaseButtonListener(PremiumUserOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PremiumUserOptionActivity.onStatusBarTicketClick(activity, view);
    }
}
