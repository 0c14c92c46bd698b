/*
 * Binds the FAQ screen's toolbar and WebView. inflate inflates the layout with no parent, the
 * constructor looks each view up by id once, and getRoot hands out the unattached root.
 */
package r1;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/activity_faq.xml. */
public final class ActivityFaqBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final WebView webView;

    private ActivityFaqBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        webView = root.findViewById(R.id.web_view);
    }

    public static ActivityFaqBinding inflate(LayoutInflater inflater) {
        return new ActivityFaqBinding((LinearLayout) inflater.inflate(R.layout.activity_faq, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
