/*
 * Forwards each click, with the clicked view, to PremiumUserOptionActivity.onRewardVideoClick for
 * the screen given at construction, and holds that screen for as long as the listener lives.
 */
package purchase;

import android.view.View;

import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity;

/** The reward video button of the premium option screen. */
public final class RewardButtonListener implements View.OnClickListener {
    private final PremiumUserOptionActivity activity;

    public RewardButtonListener(PremiumUserOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PremiumUserOptionActivity.onRewardVideoClick(activity, view);
    }
}
