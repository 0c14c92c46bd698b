/*
 * Binds a paged setup screen: inflate creates the tree with no parent and the constructor finds
 * the toolbar, the ViewPager and two buttons, previous and next, stored once as public fields for
 * the caller.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.synodor.app.trafficmonitor.R;

/** View binding of layout/setup.xml. */
public final class SetupBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final Button previousButton;
    public final Button nextButton;

    private SetupBinding(LinearLayout root) {
        rootView = root;
        toolbar = root.findViewById(R.id.toolbar);
        viewPager = root.findViewById(R.id.view_pager);
        previousButton = root.findViewById(R.id.previous_button);
        nextButton = root.findViewById(R.id.next_button);
    }

    public static SetupBinding inflate(LayoutInflater inflater) {
        // Null parent: no LayoutParams are made from the root's layout_ attributes until the
        // caller attaches it.
        return new SetupBinding((LinearLayout) inflater.inflate(R.layout.setup, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
