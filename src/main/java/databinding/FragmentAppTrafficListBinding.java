package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.synodor.app.trafficmonitor.R;

/** View binding of res/layout/fragment_app_traffic_list.xml, written by hand in the shape the ViewBinding generator gives. */
public final class FragmentAppTrafficListBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final FrameLayout progressLayout;
    public final FloatingActionButton orderButton;

    private FragmentAppTrafficListBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, TextView emptyView, FrameLayout progressLayout, FloatingActionButton orderButton) {
        this.rootView = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.progressLayout = progressLayout;
        this.orderButton = orderButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentAppTrafficListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAppTrafficListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_app_traffic_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAppTrafficListBinding bind(View root) {
        return new FragmentAppTrafficListBinding((FrameLayout) root,
                root.findViewById(R.id.swipe_refresh_layout),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.empty_view),
                root.findViewById(R.id.progress_layout),
                root.findViewById(R.id.order_button));
    }
}
