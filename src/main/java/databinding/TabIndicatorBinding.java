package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/tab_indicator.xml, written by hand in the shape the ViewBinding generator gives. */
public final class TabIndicatorBinding {
    private final FrameLayout rootView;
    public final LinearLayout track;
    public final View indicator;

    private TabIndicatorBinding(FrameLayout rootView, LinearLayout track, View indicator) {
        this.rootView = rootView;
        this.track = track;
        this.indicator = indicator;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static TabIndicatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabIndicatorBinding bind(View root) {
        return new TabIndicatorBinding((FrameLayout) root,
                root.findViewById(R.id.track),
                root.findViewById(R.id.indicator));
    }
}
