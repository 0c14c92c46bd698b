package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/activity_main.xml, written by hand in the shape the ViewBinding generator gives. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final LinearLayout mainLayout;
    public final Toolbar toolbar;
    @Nullable
    public final ViewPager viewPager;
    @Nullable
    public final TabIndicatorBinding indicatorLayout;
    @Nullable
    public final AdLayoutBinding adLayout;

    private ActivityMainBinding(LinearLayout rootView, LinearLayout mainLayout, Toolbar toolbar, ViewPager viewPager, TabIndicatorBinding indicatorLayout, AdLayoutBinding adLayout) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.indicatorLayout = indicatorLayout;
        this.adLayout = adLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding((LinearLayout) root,
                (LinearLayout) root,
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.view_pager),
                root.findViewById(R.id.indicator_layout) == null ? null : TabIndicatorBinding.bind(root.findViewById(R.id.indicator_layout)),
                root.findViewById(R.id.ad_layout) == null ? null : AdLayoutBinding.bind(root.findViewById(R.id.ad_layout)));
    }
}
