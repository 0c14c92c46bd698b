package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/toolbar.xml, written by hand in the shape the ViewBinding generator gives. */
public final class ToolbarBinding {
    private final LinearLayout rootView;
    public final Spinner spinner;

    private ToolbarBinding(LinearLayout rootView, Spinner spinner) {
        this.rootView = rootView;
        this.spinner = spinner;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarBinding bind(View root) {
        return new ToolbarBinding(
                (LinearLayout) root,
                root.findViewById(R.id.spinner));
    }
}
