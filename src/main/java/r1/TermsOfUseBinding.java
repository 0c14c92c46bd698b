/*
 * Binds a terms screen of a toolbar and one text view: inflate builds the tree with no parent and
 * the constructor looks both up once into public fields.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/terms_of_use.xml. */
public final class TermsOfUseBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView termsText;

    private TermsOfUseBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        termsText = root.findViewById(R.id.terms_text);
    }

    public static TermsOfUseBinding inflate(LayoutInflater inflater) {
        return new TermsOfUseBinding((LinearLayout) inflater.inflate(R.layout.terms_of_use, null, false));
    }

    public LinearLayout getRoot() {
        // Returns the inflated top-level LinearLayout, the view the caller attaches.
        return rootView;
    }
}
