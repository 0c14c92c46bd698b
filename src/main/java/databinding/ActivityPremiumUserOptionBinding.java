package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/activity_premium_user_option.xml. */
public final class ActivityPremiumUserOptionBinding {
    private final ScrollView rootView;
    /** ad_hide_ticket_purchase_button */
    public final Button b;
    /** premium_point_layout */
    public final LinearLayout e;
    /** premium_point_title */
    public final TextView g;
    /** premium_ticket_purchase_button */
    public final Button h;
    /** reward_video_button */
    public final Button k;
    /** status_bar_ticket_purchase_button */
    public final Button l;
    /** widget_ticket_purchase_button */
    public final Button o;

    private ActivityPremiumUserOptionBinding(ScrollView rootView) {
        this.rootView = rootView;
        b = rootView.findViewById(R.id.ad_hide_ticket_purchase_button);
        e = rootView.findViewById(R.id.premium_point_layout);
        g = rootView.findViewById(R.id.premium_point_title);
        h = rootView.findViewById(R.id.premium_ticket_purchase_button);
        k = rootView.findViewById(R.id.reward_video_button);
        l = rootView.findViewById(R.id.status_bar_ticket_purchase_button);
        o = rootView.findViewById(R.id.widget_ticket_purchase_button);
    }

    public static ActivityPremiumUserOptionBinding inflate(LayoutInflater inflater) {
        return new ActivityPremiumUserOptionBinding(
                (ScrollView) inflater.inflate(R.layout.activity_premium_user_option, null, false));
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
