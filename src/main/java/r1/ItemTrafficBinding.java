/*
 * Binds one list-row layout: inflate creates the row's view tree and the constructor looks up its
 * icon and text children once, so callers such as an adapter reuse the fields instead of searching
 * again.
 */
package r1;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/item_traffic.xml. */
public final class ItemTrafficBinding {
    private final LinearLayout rootView;
    public final LinearLayout row;
    public final ImageView icon;
    public final TextView label;
    public final TextView date;
    public final TextView idText;
    public final TextView wifi;
    public final TextView mobile;

    private ItemTrafficBinding(LinearLayout root) {
        rootView = root;
        // row is the root itself, so row and getRoot() give the same LinearLayout.
        row = root;
        // Each lookup returns null if the inflated layout has no view with that id.
        icon = root.findViewById(R.id.icon);
        label = root.findViewById(R.id.label);
        date = root.findViewById(R.id.date);
        idText = root.findViewById(R.id.id_text);
        wifi = root.findViewById(R.id.wifi);
        mobile = root.findViewById(R.id.mobile);
    }

    public static ItemTrafficBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemTrafficBinding((LinearLayout) inflater.inflate(R.layout.item_traffic, parent, attachToParent));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
