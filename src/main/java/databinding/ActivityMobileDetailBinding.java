package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.synodor.app.trafficmonitor.graph.BarGraph;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/activity_mobile_detail.xml, written by hand in the shape the ViewBinding generator gives. */
public final class ActivityMobileDetailBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView usage1ValueText;
    public final TextView usage1UnitText;
    public final TextView usage2ValueText;
    public final TextView usage2UnitText;
    public final TextView usage3ValueText;
    public final TextView usage3UnitText;
    public final BarGraph chart;
    public final ListView table;
    public final AdLayoutBinding adContainer;

    private ActivityMobileDetailBinding(LinearLayout rootView, Toolbar toolbar, TextView usage1ValueText, TextView usage1UnitText, TextView usage2ValueText, TextView usage2UnitText, TextView usage3ValueText, TextView usage3UnitText, BarGraph chart, ListView table, AdLayoutBinding adContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.usage1ValueText = usage1ValueText;
        this.usage1UnitText = usage1UnitText;
        this.usage2ValueText = usage2ValueText;
        this.usage2UnitText = usage2UnitText;
        this.usage3ValueText = usage3ValueText;
        this.usage3UnitText = usage3UnitText;
        this.chart = chart;
        this.table = table;
        this.adContainer = adContainer;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMobileDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMobileDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mobile_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMobileDetailBinding bind(View root) {
        return new ActivityMobileDetailBinding(
                (LinearLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.usage1_value_text),
                root.findViewById(R.id.usage1_unit_text),
                root.findViewById(R.id.usage2_value_text),
                root.findViewById(R.id.usage2_unit_text),
                root.findViewById(R.id.usage3_value_text),
                root.findViewById(R.id.usage3_unit_text),
                root.findViewById(R.id.chart),
                root.findViewById(R.id.table),
                AdLayoutBinding.bind(root.findViewById(R.id.ad_container)));
    }
}
