package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/fragment_total_traffic.xml, written by hand in the shape the ViewBinding generator gives. */
public final class FragmentTotalTrafficBinding {
    private final SwipeRefreshLayout rootView;
    @Nullable
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LineChart lineChart;
    public final PieChart pieChart;
    public final TextView percentText;
    public final TextView totalTrafficText;
    public final TextView totalTrafficUnitText;
    public final TextView mobileTrafficText;
    public final TextView mobileTrafficUnitText;
    public final TextView wifiDetailLink;
    public final TextView mobileDetailLink;

    private FragmentTotalTrafficBinding(SwipeRefreshLayout rootView, SwipeRefreshLayout swipeRefreshLayout, LineChart lineChart, PieChart pieChart, TextView percentText, TextView totalTrafficText, TextView totalTrafficUnitText, TextView mobileTrafficText, TextView mobileTrafficUnitText, TextView wifiDetailLink, TextView mobileDetailLink) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.lineChart = lineChart;
        this.pieChart = pieChart;
        this.percentText = percentText;
        this.totalTrafficText = totalTrafficText;
        this.totalTrafficUnitText = totalTrafficUnitText;
        this.mobileTrafficText = mobileTrafficText;
        this.mobileTrafficUnitText = mobileTrafficUnitText;
        this.wifiDetailLink = wifiDetailLink;
        this.mobileDetailLink = mobileDetailLink;
    }

    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static FragmentTotalTrafficBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTotalTrafficBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_total_traffic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTotalTrafficBinding bind(View root) {
        return new FragmentTotalTrafficBinding((SwipeRefreshLayout) root,
                (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout),
                root.findViewById(R.id.line_chart),
                root.findViewById(R.id.pie_chart),
                root.findViewById(R.id.percent_text),
                root.findViewById(R.id.total_traffic_text),
                root.findViewById(R.id.total_traffic_unit_text),
                root.findViewById(R.id.mobile_traffic_text),
                root.findViewById(R.id.mobile_traffic_unit_text),
                root.findViewById(R.id.wifi_detail_link),
                root.findViewById(R.id.mobile_detail_link));
    }
}
