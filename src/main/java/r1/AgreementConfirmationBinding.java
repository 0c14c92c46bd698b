/*
 * Binds the agreement confirmation layout. inflate inflates it with no parent, the constructor
 * finds the text and the agree and disagree buttons by id, and getRoot returns the unattached
 * LinearLayout for the caller to show.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/agreement_confirmation.xml. */
public final class AgreementConfirmationBinding {
    private final LinearLayout rootView;
    public final TextView agreementText;
    public final Button agreeButton;
    public final Button disagreeButton;

    private AgreementConfirmationBinding(LinearLayout root) {
        rootView = root;
        agreementText = root.findViewById(R.id.agreement_text);
        agreeButton = root.findViewById(R.id.agree_button);
        disagreeButton = root.findViewById(R.id.disagree_button);
    }

    public static AgreementConfirmationBinding inflate(LayoutInflater inflater) {
        // With a null parent the root takes no parent layout params. A root that is not a
        // LinearLayout fails the cast.
        return new AgreementConfirmationBinding((LinearLayout) inflater.inflate(R.layout.agreement_confirmation, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
