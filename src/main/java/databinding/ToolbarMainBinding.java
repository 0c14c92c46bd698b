package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.Nullable;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/toolbar_main.xml, written by hand in the shape the ViewBinding generator gives. */
public final class ToolbarMainBinding {
    private final LinearLayout rootView;
    public final Spinner periodSpinner;
    @Nullable
    public final TabIndicatorBinding indicatorLayout;

    private ToolbarMainBinding(LinearLayout rootView, Spinner periodSpinner, TabIndicatorBinding indicatorLayout) {
        this.rootView = rootView;
        this.periodSpinner = periodSpinner;
        this.indicatorLayout = indicatorLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarMainBinding bind(View root) {
        return new ToolbarMainBinding((LinearLayout) root,
                root.findViewById(R.id.period_spinner),
                root.findViewById(R.id.indicator_layout) == null ? null : TabIndicatorBinding.bind(root.findViewById(R.id.indicator_layout)));
    }
}
