/*
 * Binds the data collection agreement screen. inflate inflates the layout without a parent, and
 * the constructor looks up the toolbar and the four buttons by id once. Each field is set when
 * inflate returns, or null if its id is missing.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/activity_data_collection_policy_agreement.xml. */
public final class ActivityDataCollectionPolicyAgreementBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final Button privacyPolicyButton;
    public final Button termsOfUseButton;
    public final Button disallowButton;
    public final Button allowButton;

    private ActivityDataCollectionPolicyAgreementBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        privacyPolicyButton = root.findViewById(R.id.privacy_policy_button);
        termsOfUseButton = root.findViewById(R.id.terms_of_use_button);
        disallowButton = root.findViewById(R.id.disallow_button);
        allowButton = root.findViewById(R.id.allow_button);
    }

    public static ActivityDataCollectionPolicyAgreementBinding inflate(LayoutInflater inflater) {
        // With a null parent the root stays unattached and gets no parent layout params, so the
        // caller must place getRoot() itself. The cast fails if the layout root is not a
        // LinearLayout.
        return new ActivityDataCollectionPolicyAgreementBinding((LinearLayout) inflater.inflate(R.layout.activity_data_collection_policy_agreement, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
