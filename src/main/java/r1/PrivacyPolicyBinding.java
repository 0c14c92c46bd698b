/*
 * Binds a screen showing a toolbar over a policy text: inflate creates the tree with no parent and
 * the constructor fetches both views once into public fields.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/privacy_policy.xml. */
public final class PrivacyPolicyBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView policyText;

    private PrivacyPolicyBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        // Lookups run once, so these fields keep pointing at the same views for the binding's
        // life.
        policyText = root.findViewById(R.id.policy_text);
    }

    public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
        return new PrivacyPolicyBinding((LinearLayout) inflater.inflate(R.layout.privacy_policy, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
