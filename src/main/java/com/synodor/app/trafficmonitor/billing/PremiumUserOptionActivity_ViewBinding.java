/*
 * Binds a PremiumUserOptionActivity to its inflated layout. The constructor looks up five buttons,
 * a linear layout and a text view under a source view, stores them in the activity's fields, and
 * attaches a click listener to each button. unbind reverses this. The five button views are also
 * kept in this object's own fields, so unbind can still detach their listeners after the
 * activity's fields are cleared. The target field is the shared state: it is non-null from
 * construction until the first unbind, and unbind may be called only once.
 */
package com.synodor.app.trafficmonitor.billing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class PremiumUserOptionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private PremiumUserOptionActivity target;

    /**
     * Held separately from the activity's fields so each button's listener can be removed even
     * after those fields are nulled.
     */
    private View statusBarTicketPurchaseView;
    private View widgetTicketPurchaseView;
    private View adHideTicketPurchaseView;
    private View premiumTicketPurchaseView;
    private View rewardVideoView;

    /**
     * Butter Knife's findRequiredView throws if an id is absent under source, so the layout must
     * contain all seven ids. The quoted text names the field and method in that error message.
     * Each button listener receives both this binding and target.
     */
    public PremiumUserOptionActivity_ViewBinding(PremiumUserOptionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.status_bar_ticket_purchase_button, "field 'mStatusBarTicketPurchaseButton' and method 'onClickStatusBarTicketPurchaseButton'");
        target.mStatusBarTicketPurchaseButton = Utils.castView(view, R.id.status_bar_ticket_purchase_button, "field 'mStatusBarTicketPurchaseButton'", Button.class);
        statusBarTicketPurchaseView = view;
        view.setOnClickListener(new StatusBarTicketPurchaseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.widget_ticket_purchase_button, "field 'mWidgetTicketPurchaseButton' and method 'onClickWidgetTicketPurchaseButton'");
        target.mWidgetTicketPurchaseButton = Utils.castView(view, R.id.widget_ticket_purchase_button, "field 'mWidgetTicketPurchaseButton'", Button.class);
        widgetTicketPurchaseView = view;
        view.setOnClickListener(new WidgetTicketPurchaseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ad_hide_ticket_purchase_button, "field 'mAdHideTicketPurchaseButton' and method 'onClickAdHideTicketPurchaseButton'");
        target.mAdHideTicketPurchaseButton = Utils.castView(view, R.id.ad_hide_ticket_purchase_button, "field 'mAdHideTicketPurchaseButton'", Button.class);
        adHideTicketPurchaseView = view;
        view.setOnClickListener(new AdHideTicketPurchaseClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.premium_ticket_purchase_button, "field 'mPremiumTicketPurchaseButton' and method 'onClickPremiumTicketPurchaseButton'");
        target.mPremiumTicketPurchaseButton = Utils.castView(view, R.id.premium_ticket_purchase_button, "field 'mPremiumTicketPurchaseButton'", Button.class);
        premiumTicketPurchaseView = view;
        view.setOnClickListener(new PremiumTicketPurchaseClickListener(this, target));
        // These two views get no click listener, so they need no view field here and only have
        // their activity fields nulled in unbind.
        target.mPremiumPointLayout = Utils.findRequiredViewAsType(source, R.id.premium_point_layout, "field 'mPremiumPointLayout'", LinearLayout.class);
        target.mPremiumPointTitleView = Utils.findRequiredViewAsType(source, R.id.premium_point_title, "field 'mPremiumPointTitleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reward_video_button, "field 'mRewardVideoButton' and method 'onClickRewardVideoButton'");
        target.mRewardVideoButton = Utils.castView(view, R.id.reward_video_button, "field 'mRewardVideoButton'", Button.class);
        rewardVideoView = view;
        view.setOnClickListener(new RewardVideoClickListener(this, target));
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the lines below can still clear the
        // activity's fields.
        PremiumUserOptionActivity target = this.target;
        // A second call fails here instead of dereferencing the view fields that the first call
        // already nulled.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusBarTicketPurchaseButton = null;
        target.mWidgetTicketPurchaseButton = null;
        target.mAdHideTicketPurchaseButton = null;
        target.mPremiumTicketPurchaseButton = null;
        target.mPremiumPointLayout = null;
        target.mPremiumPointTitleView = null;
        target.mRewardVideoButton = null;

        // Detaching the listeners drops the views' references to the listener objects, which were
        // built with this binding and the activity.
        statusBarTicketPurchaseView.setOnClickListener(null);
        statusBarTicketPurchaseView = null;
        widgetTicketPurchaseView.setOnClickListener(null);
        widgetTicketPurchaseView = null;
        adHideTicketPurchaseView.setOnClickListener(null);
        adHideTicketPurchaseView = null;
        premiumTicketPurchaseView.setOnClickListener(null);
        premiumTicketPurchaseView = null;
        rewardVideoView.setOnClickListener(null);
        rewardVideoView = null;
    }
}
