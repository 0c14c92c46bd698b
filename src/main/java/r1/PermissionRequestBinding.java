/*
 * Binds a permission screen: inflate builds the view tree with no parent, and the constructor
 * finds the toolbar plus a button and a granted-status text for each of location, phone state,
 * usage access and app settings, held as public final fields for the caller to wire up.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/permission_request.xml. */
public final class PermissionRequestBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView locationPermissionTitle;
    public final TextView locationPermissionDescription;
    public final Button locationPermissionButton;
    public final TextView locationPermissionGranted;
    public final Button phoneStatePermissionButton;
    public final TextView phoneStatePermissionGranted;
    public final Button usageAccessPermissionButton;
    public final TextView usageAccessPermissionGranted;
    public final Button appSettingsButton;
    public final TextView appSettingsGranted;

    private PermissionRequestBinding(LinearLayout root) {
        rootView = root;
        // Each lookup searches the whole inflated tree and leaves its field null when the layout
        // lacks that id; the fields are fixed once, so a view replaced later is not seen.
        toolbar = root.findViewById(R.id.toolbar);
        locationPermissionTitle = root.findViewById(R.id.location_permission_title);
        locationPermissionDescription = root.findViewById(R.id.location_permission_description);
        locationPermissionButton = root.findViewById(R.id.location_permission_button);
        locationPermissionGranted = root.findViewById(R.id.location_permission_granted);
        phoneStatePermissionButton = root.findViewById(R.id.phone_state_permission_button);
        phoneStatePermissionGranted = root.findViewById(R.id.phone_state_permission_granted);
        usageAccessPermissionButton = root.findViewById(R.id.usage_access_permission_button);
        usageAccessPermissionGranted = root.findViewById(R.id.usage_access_permission_granted);
        appSettingsButton = root.findViewById(R.id.app_settings_button);
        appSettingsGranted = root.findViewById(R.id.app_settings_granted);
    }

    public static PermissionRequestBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes produce no LayoutParams here;
        // those come when the caller attaches the root.
        return new PermissionRequestBinding((LinearLayout) inflater.inflate(R.layout.permission_request, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
