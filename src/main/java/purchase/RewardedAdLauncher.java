package purchase;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.synodor.app.trafficmonitor.billing.PremiumUserOptionActivity;

/** Hands the reward of a watched reward video to the premium option screen. */
public final class RewardedAdLauncher {
    private final PremiumUserOptionActivity activity;

    public RewardedAdLauncher(PremiumUserOptionActivity activity) {
        this.activity = activity;
    }

    public void onUserEarnedReward(RewardItem item) {
        PremiumUserOptionActivity.onUserEarnedReward(activity, item);
    }
}
