/*
 * Shows purchase buttons for four tickets and a reward-video section that earns points, setting
 * each button's state from stored preference flags. onCreate inflates the binding and calls
 * initialize, which logs an open event and then sets up the purchase buttons and the reward-video
 * button. onStart creates a TicketBilling with this activity as its RefreshListener, and onRefresh
 * redraws both sections. Purchase clicks go through static handlers to requestTicket with a ticket
 * id and log an analytics event. Earning a reward stores a point and the watch time, then starts a
 * WatchCooldownTimer that counts down on button k until one hour after the last watch.
 */
package com.synodor.app.trafficmonitor.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ScrollView;

import util.NetworkUtils;
import util.PointStore;
import util.PrefsProvider;
import util.AnalyticsHelper;
import util.ThemeHelper;
import util.UiRefresher;

import com.PinkiePie;
import com.synodor.app.trafficmonitor.R;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import purchase.TicketBilling;
import purchase.PurchaseButtonListener;
import purchase.SecondPurchaseButtonListener;
import purchase.ThirdPurchaseButtonListener;
import purchase.FourthPurchaseButtonListener;
import purchase.RewardButtonListener;
import purchase.RewardedAdLauncher;
import purchase.RefreshListener;

import databinding.ActivityPremiumUserOptionBinding;
import logging.ErrorLogger;

public final class PremiumUserOptionActivity extends Activity implements RefreshListener {
    /**
     * One shared Launcher; start(Context) delegates to it.
     */
    public static final Launcher launcher = new Launcher();
    private ActivityPremiumUserOptionBinding binding;
    private FirebaseAnalytics analytics;
    private TicketBilling billing;
    /**
     * onStop unbinds this connection only when it is non-null.
     */
    private ServiceConnection serviceConnection;
    /**
     * Set by a successful load; cleared on load failure, by RewardedAdShowCallback once the ad is
     * shown, and in onDestroy; showRewardedAd and the timer's onFinish test it for null.
     */
    private RewardedAd rewardedAd;
    /**
     * Stays null until startCooldownTimer finds a watch within the last hour; onDestroy cancels it
     * if present.
     */
    private WatchCooldownTimer cooldownTimer;

    /**
     * Static click entry points take the activity explicitly and forward to private static
     * handlers.
     */
    public static void onPremiumTicketClick(PremiumUserOptionActivity activity, View view) {
        requestPremiumTicket(activity, view);
    }

    public static void onStatusBarTicketClick(PremiumUserOptionActivity activity, View view) {
        requestStatusBarTicket(activity, view);
    }

    public static void onAdHideTicketClick(PremiumUserOptionActivity activity, View view) {
        requestAdHideTicket(activity, view);
    }

    public static void onWidgetTicketClick(PremiumUserOptionActivity activity, View view) {
        requestWidgetTicket(activity, view);
    }

    public static void onRewardVideoClick(PremiumUserOptionActivity activity, View view) {
        showRewardedAd(activity, view);
    }

    public static void onUserEarnedReward(PremiumUserOptionActivity activity, RewardItem it) {
        grantRewardPoint(activity, it);
    }

    /**
     * These accessors let the anonymous load callback and RewardedAdShowCallback reach the
     * activity's private state.
     */
    public static final ActivityPremiumUserOptionBinding getBinding(PremiumUserOptionActivity activity) {
        return activity.binding;
    }

    public static final WatchCooldownTimer getCooldownTimer(PremiumUserOptionActivity activity) {
        return activity.cooldownTimer;
    }

    public static final RewardedAd getRewardedAd(PremiumUserOptionActivity activity) {
        return activity.rewardedAd;
    }

    public static final void setRewardedAd(PremiumUserOptionActivity activity, RewardedAd rewardedAd) {
        activity.rewardedAd = rewardedAd;
    }

    private final class WatchCooldownTimer extends CountDownTimer {
        /**
         * Starts at the full duration, is updated on each tick and is zeroed in onFinish;
         * hasRemaining reports whether it is still above 0.
         */
        private long remainingMillis;

        public WatchCooldownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.remainingMillis = millisInFuture;
        }

        public final boolean hasRemaining() {
            return 0 < remainingMillis;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 3,725,000 ms gives 1 hour, 125,000 ms left over gives 2 minutes, then 5,000
            // ms gives 5 seconds, shown as "1:02:05".
            long hours = millisUntilFinished / (60 * 60 * 1000);
            long minutes = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
            long seconds = ((millisUntilFinished % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
            String time = String.format("%d:%02d:%02d", hours, minutes, seconds);
            binding.k.setText(time);
            this.remainingMillis = millisUntilFinished;
        }

        @Override
        public void onFinish() {
            // Zeroing remainingMillis makes hasRemaining false, so a later onAdLoaded is no longer
            // blocked.
            cancel();
            this.remainingMillis = 0;
            try {
                // The button is enabled only if an ad is already held; otherwise it shows loading
                // text and its enabled state is left unchanged.
                if (rewardedAd != null) {
                    binding.k.setText(R.string.premium_option_button_reward_video_show);
                    binding.k.setEnabled(true);
                } else {
                    binding.k.setText(R.string.premium_option_button_reward_video_loading);
                }
            } catch (NullPointerException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Uses binding, so it must run after onCreate has inflated it.
     */
    private void initialize() {
        analytics = AnalyticsHelper.getInstance(this);
        AnalyticsHelper.logEvent(analytics, "activity_open_premium_option", null);
        updatePurchaseButtons();
        updateRewardVideoButton();
    }

    private void loadRewardedAd() {
        // The cooldown starts before any load, so a load that completes while the timer still has
        // time left is ignored.
        startCooldownTimer();
        new AdManagerAdRequest.Builder().build();
        new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                WatchCooldownTimer cooldownTimer = getCooldownTimer(PremiumUserOptionActivity.this);
                // While the cooldown runs, the loaded ad is dropped: it is not stored and the
                // button keeps the timer's countdown text.
                if (cooldownTimer != null && cooldownTimer.hasRemaining()) {
                    return;
                }
                binding.k.setText(R.string.premium_option_button_reward_video_show);
                binding.k.setEnabled(true);
                // The ad is stored before the show callback is attached, so showing it later
                // clears the field through RewardedAdShowCallback.
                setRewardedAd(PremiumUserOptionActivity.this, rewardedAd);
                RewardedAd rewardedAdForCallback = getRewardedAd(PremiumUserOptionActivity.this);
                if (rewardedAdForCallback != null) {
                    rewardedAdForCallback.setFullScreenContentCallback(new RewardedAdShowCallback(PremiumUserOptionActivity.this));
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError p0) {
                binding.k.setText(R.string.premium_option_button_reward_video_no_ads);
                binding.k.setEnabled(false);
                // After a failed load no ad is held, so clicks on k do nothing until a later load
                // succeeds.
                setRewardedAd(PremiumUserOptionActivity.this, null);
            }
        };
        PinkiePie.DianePie();
    }

    private void updateRewardVideoButton() {
        // Premium users skip the whole reward section, so section e keeps its layout visibility
        // and no ad is loaded.
        if (PrefsProvider.isPremiumUser(this)) {
            return;
        }
        binding.e.setVisibility(View.VISIBLE);
        updatePointTitle();
        binding.k.setOnClickListener(new RewardButtonListener(this));
        // Ads load only when the network type equals the literal "WIFI"; on any other type the
        // click listener is still set, but no ad loads and no cooldown starts.
        boolean isWifi = "WIFI".equals(NetworkUtils.getNetworkType(this));
        if (isWifi) {
            loadRewardedAd();
        } else {
            binding.k.setText(R.string.premium_option_button_reward_video_wifi_only);
        }
    }

    private static void showRewardedAd(PremiumUserOptionActivity this$0, View it) {
        // Clicks do nothing unless a loaded ad is held.
        if (this$0.rewardedAd != null) {
            new RewardedAdLauncher(this$0);
            PinkiePie.DianePie();
        }
    }

    /**
     * Reads "point" with default 0 and adds one, so 4 becomes 5. apply updates the in-memory
     * preferences at once, so the startCooldownTimer call below already sees the new
     * last_watch_time and runs a full hour.
     */
    private static void grantRewardPoint(PremiumUserOptionActivity this$0, RewardItem it) {
        SharedPreferences pref = PrefsProvider.getPreferences(this$0);
        SharedPreferences.Editor edit = pref.edit();
        int point = pref.getInt("point", 0);
        edit.putInt("point", point + 1);
        long currentTimeMillis = System.currentTimeMillis();
        edit.putLong("last_watch_time", currentTimeMillis);
        edit.apply();
        this$0.binding.k.setText(R.string.premium_option_button_reward_video_already_watched);
        this$0.binding.k.setEnabled(false);
        this$0.startCooldownTimer();
    }

    /**
     * Each of buttons l, o, b and h is disabled and labelled purchased when its ticket is owned or
     * the user is premium. Otherwise it is enabled with a purchase listener. Button l has a third
     * state: when the status-bar ticket is available, it is disabled with "available" text and
     * gets no listener.
     */
    private void updatePurchaseButtons() {
        PrefsProvider settingsPref = PrefsProvider.INSTANCE;
        boolean hasPremiumTicket = settingsPref.hasPremiumTicket(this);
        if (hasPremiumTicket || settingsPref.isPremiumUser(this)) {
            binding.l.setEnabled(false);
            binding.l.setText(R.string.premium_option_button_purchased);
        } else {
            boolean isStatusBarAvailable = settingsPref.isStatusBarTicketAvailable(this);
            if (isStatusBarAvailable) {
                binding.l.setEnabled(false);
                binding.l.setText(R.string.premium_option_button_available);
            } else {
                binding.l.setEnabled(true);
                binding.l.setText(R.string.premium_option_button_purchase);
                binding.l.setOnClickListener(new PurchaseButtonListener(this));
            }
        }

        boolean hasWidgetTicket = settingsPref.hasWidgetTicket(this);
        if (hasWidgetTicket || settingsPref.isPremiumUser(this)) {
            binding.o.setEnabled(false);
            binding.o.setText(R.string.premium_option_button_purchased);
        } else {
            binding.o.setEnabled(true);
            binding.o.setText(R.string.premium_option_button_purchase);
            binding.o.setOnClickListener(new SecondPurchaseButtonListener(this));
        }

        boolean hasAdHideTicket = settingsPref.hasAdHideTicket(this);
        if (hasAdHideTicket || settingsPref.isPremiumUser(this)) {
            binding.b.setEnabled(false);
            binding.b.setText(R.string.premium_option_button_purchased);
        } else {
            binding.b.setEnabled(true);
            binding.b.setText(R.string.premium_option_button_purchase);
            binding.b.setOnClickListener(new ThirdPurchaseButtonListener(this));
        }

        boolean isPremiumUser = settingsPref.isPremiumUser(this);
        if (isPremiumUser) {
            binding.h.setEnabled(false);
            binding.h.setText(R.string.premium_option_button_purchased);
        } else {
            binding.h.setEnabled(true);
            binding.h.setText(R.string.premium_option_button_purchase);
            binding.h.setOnClickListener(new FourthPurchaseButtonListener(this));
        }
    }

    /**
     * Each handler asks billing for its ticket id and then logs a click event. The event is logged
     * even when billing is null and no purchase flow starts.
     */
    private static void requestStatusBarTicket(PremiumUserOptionActivity this$0, View it) {
        this$0.requestTicket("status_bar_ticket");
        AnalyticsHelper.INSTANCE.logContextEvent(this$0, "premium_click_status_bar_ticket", null);
    }

    private static void requestWidgetTicket(PremiumUserOptionActivity this$0, View it) {
        this$0.requestTicket("widget_ticket");
        AnalyticsHelper.INSTANCE.logContextEvent(this$0, "premium_click_widget_ticket", null);
    }

    private static void requestAdHideTicket(PremiumUserOptionActivity this$0, View it) {
        this$0.requestTicket("ad_hide_ticket");
        AnalyticsHelper.INSTANCE.logContextEvent(this$0, "premium_click_ad_hide_ticket", null);
    }

    private static void requestPremiumTicket(PremiumUserOptionActivity this$0, View it) {
        this$0.requestTicket("premium_ticket");
        AnalyticsHelper.INSTANCE.logContextEvent(this$0, "premium_click_premium_ticket", null);
    }

    /**
     * Passes the activity both as context and as RefreshListener; each onStart replaces the
     * previous instance.
     */
    private void createBilling() {
        billing = new TicketBilling(this, this);
    }

    public static void start(Context context) {
        launcher.startActivity(context);
    }

    public static final class Launcher {
        private Launcher() {}

        public final Intent createIntent(Context context) {
            return new Intent(context, PremiumUserOptionActivity.class);
        }

        public final void startActivity(Context context) {
            context.startActivity(createIntent(context));
        }
    }

    // A reward video can be watched once per hour; counts down the remaining wait.
    private void startCooldownTimer() {
        // The default of -1 means never watched: -1 plus 3,600,000 is far in the past, so no timer
        // starts. Example: a watch 20 minutes ago leaves 2,400,000 ms, and the timer starts at
        // 0:40:00 with one tick per second.
        long lastWatchTime =
                PrefsProvider.INSTANCE
                        .getPreferences(this)
                        .getLong("last_watch_time", -1L);
        long currentTimeMillis = System.currentTimeMillis();
        long cooldownMillis = 1 * (60 * 60 * 1000);
        long watchEndTime = lastWatchTime + cooldownMillis;
        if (currentTimeMillis < watchEndTime) {
            cooldownTimer =
                    new WatchCooldownTimer(watchEndTime - System.currentTimeMillis(), 1000);
            cooldownTimer.start();
        }
    }

    private void updatePointTitle() {
        // Formats the stored point count into title g, then asks UiRefresher to refresh this
        // activity.
        String text = getString(
                R.string.premium_option_title_premium_point,
                Integer.valueOf(PointStore.getPoint(this)));
        binding.g.setText(text);
        UiRefresher.refresh(this);
    }

    @Override
    public void onRefresh() {
        UiRefresher.refresh(this);
        updatePurchaseButtons();
        updateRewardVideoButton();
    }

    /**
     * Does nothing when billing is null, which is the case before the first onStart.
     */
    public final void requestTicket(String ticketId) {
        TicketBilling ticketBilling = billing;
        if (ticketBilling != null) {
            ticketBilling.launchTicket(this, ticketId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not handled here.
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(ThemeHelper.getTheme(this));
        super.onCreate(savedInstanceState);
        ActivityPremiumUserOptionBinding inflate =
                ActivityPremiumUserOptionBinding.inflate(getLayoutInflater());
        binding = inflate;

        ScrollView scrollView = inflate.getRoot();
        setContentView(scrollView);
        // initialize runs only after binding is assigned and the content view is set, because it
        // writes to binding's views.
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks from writing to the views of a destroyed
        // activity.
        rewardedAd = null;
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PremiumUserOptionActivity premiumUserOptionActivity = this;
        // For non-premium users, the point title is rewritten each time the activity returns to
        // the foreground; unlike updatePointTitle, UiRefresher is not called here.
        if (PrefsProvider.isPremiumUser(premiumUserOptionActivity)) {
            return;
        }
        String string = getString(
                R.string.premium_option_title_premium_point,
                Integer.valueOf(PointStore.getPoint(premiumUserOptionActivity)));
        binding.g.setText(string);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Billing is recreated on every start, so requestTicket only works between onStart and
        // destruction.
        createBilling();
    }

    @Override
    public void onStop() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onStop();
    }
}
