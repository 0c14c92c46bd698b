/*
 * Binds a settings screen with a toolbar and a single switch: inflate builds the tree with no
 * parent and the constructor looks up both views once.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/privacy_data_setting.xml. */
public final class PrivacyDataSettingBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Switch dataCollectionSwitch;

    private PrivacyDataSettingBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        // Null if no view has this id; the view found must be an android.widget.Switch or a
        // subclass, or this assignment throws ClassCastException.
        dataCollectionSwitch = root.findViewById(R.id.data_collection_switch);
    }

    public static PrivacyDataSettingBinding inflate(LayoutInflater inflater) {
        return new PrivacyDataSettingBinding((LinearLayout) inflater.inflate(R.layout.privacy_data_setting, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
