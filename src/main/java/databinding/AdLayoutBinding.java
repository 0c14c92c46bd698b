package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/ad_layout.xml, written by hand in the shape the ViewBinding generator gives. */
public final class AdLayoutBinding {
    private final FrameLayout rootView;
    public final FrameLayout adContainer;

    private AdLayoutBinding(FrameLayout rootView, FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static AdLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdLayoutBinding bind(View root) {
        return new AdLayoutBinding((FrameLayout) root,
                root.findViewById(R.id.ad_container));
    }
}
