/*
 * Exposes the views of the app detail screen as fields. inflate inflates the layout and passes its
 * root to bind, which looks up each view by id once and builds the binding. The screen then reads
 * and fills the fields directly. bind also accepts a root that was inflated elsewhere.
 */
package r1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.synodor.app.trafficmonitor.graph.BarGraph;
import databinding.AdLayoutBinding;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/activity_app_detail.xml, written by hand in the shape the ViewBinding generator gives. */
public final class ActivityAppDetailBinding {
    /**
     * Private; callers read it through getRoot.
     */
    private final LinearLayout rootView;
    public final Toolbar toolbarContainer;
    public final ImageView appIcon;
    public final TextView appName;
    public final TextView processNameText;
    public final ImageView excludeButton;
    public final TextView excludeLayout;
    public final TextView monthMobileValue;
    public final TextView monthMobileUnit;
    public final TextView weekMobileValue;
    public final TextView weekMobileUnit;
    public final TextView todayMobileValue;
    public final TextView todayMobileUnit;
    public final TextView yesterdayMobileValue;
    public final TextView yesterdayMobileUnit;
    public final BarGraph wifiChart;
    public final BarGraph mobileChart;
    /**
     * The included ad layout is wrapped in its own binding rather than kept as a bare view.
     */
    public final AdLayoutBinding adContainer;

    /**
     * Only bind calls this constructor. It stores each view exactly as given, including nulls.
     */
    private ActivityAppDetailBinding(LinearLayout rootView, Toolbar toolbarContainer, ImageView appIcon, TextView appName, TextView processNameText, ImageView excludeButton, TextView excludeLayout, TextView monthMobileValue, TextView monthMobileUnit, TextView weekMobileValue, TextView weekMobileUnit, TextView todayMobileValue, TextView todayMobileUnit, TextView yesterdayMobileValue, TextView yesterdayMobileUnit, BarGraph wifiChart, BarGraph mobileChart, AdLayoutBinding adContainer) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
        this.appIcon = appIcon;
        this.appName = appName;
        this.processNameText = processNameText;
        this.excludeButton = excludeButton;
        this.excludeLayout = excludeLayout;
        this.monthMobileValue = monthMobileValue;
        this.monthMobileUnit = monthMobileUnit;
        this.weekMobileValue = weekMobileValue;
        this.weekMobileUnit = weekMobileUnit;
        this.todayMobileValue = todayMobileValue;
        this.todayMobileUnit = todayMobileUnit;
        this.yesterdayMobileValue = yesterdayMobileValue;
        this.yesterdayMobileUnit = yesterdayMobileUnit;
        this.wifiChart = wifiChart;
        this.mobileChart = mobileChart;
        this.adContainer = adContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a parent and is left unattached for the
     * caller to place.
     */
    public static ActivityAppDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToParent false and the root is added by hand. This way the
     * view passed to bind is always the layout root, not the parent, which the LinearLayout cast
     * in bind needs.
     */
    public static ActivityAppDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_app_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast requires the layout's root element to be a LinearLayout. findViewById returns null
     * for an id the layout lacks, which leaves that field null.
     */
    public static ActivityAppDetailBinding bind(View root) {
        return new ActivityAppDetailBinding(
                (LinearLayout) root,
                root.findViewById(R.id.toolbar_container),
                root.findViewById(R.id.app_icon),
                root.findViewById(R.id.app_name),
                root.findViewById(R.id.process_name_text),
                root.findViewById(R.id.exclude_button),
                root.findViewById(R.id.exclude_layout),
                root.findViewById(R.id.month_mobile_value),
                root.findViewById(R.id.month_mobile_unit),
                root.findViewById(R.id.week_mobile_value),
                root.findViewById(R.id.week_mobile_unit),
                root.findViewById(R.id.today_mobile_value),
                root.findViewById(R.id.today_mobile_unit),
                root.findViewById(R.id.yesterday_mobile_value),
                root.findViewById(R.id.yesterday_mobile_unit),
                root.findViewById(R.id.wifi_chart),
                root.findViewById(R.id.mobile_chart),
                AdLayoutBinding.bind(root.findViewById(R.id.ad_container)));
    }
}
