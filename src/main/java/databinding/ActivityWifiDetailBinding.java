package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.synodor.app.trafficmonitor.view.LineIndicatorView;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/activity_wifi_detail.xml, written by hand in the shape the ViewBinding generator gives. */
public final class ActivityWifiDetailBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final LineIndicatorView indicator;
    public final ViewPager viewPager;
    public final AdLayoutBinding adLayout;

    private ActivityWifiDetailBinding(LinearLayout rootView, Toolbar toolbar, LineIndicatorView indicator, ViewPager viewPager, AdLayoutBinding adLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.adLayout = adLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWifiDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWifiDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wifi_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWifiDetailBinding bind(View root) {
        return new ActivityWifiDetailBinding(
                (LinearLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.indicator),
                root.findViewById(R.id.view_pager),
                AdLayoutBinding.bind(root.findViewById(R.id.ad_layout)));
    }
}
