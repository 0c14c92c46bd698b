/*
 * Binds the database repair screen. inflate inflates the layout unattached, and the constructor
 * finds the table spinner, the progress bar and the fast-scroll list by id once. A field is null
 * if its id is absent.
 */
package r1;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.synodor.app.trafficmonitor.R;

/** View binding of layout/activity_db_repair.xml. */
public final class ActivityDbRepairBinding {
    private final LinearLayout rootView;
    public final Spinner tableSpinner;
    public final ProgressBar progressBar;
    public final FastScrollRecyclerView recyclerView;

    private ActivityDbRepairBinding(LinearLayout root) {
        rootView = root;
        tableSpinner = root.findViewById(R.id.table_spinner);
        progressBar = root.findViewById(R.id.progress_bar);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityDbRepairBinding inflate(LayoutInflater inflater) {
        // The layout root must be a LinearLayout for the cast. It is returned unattached through
        // getRoot.
        return new ActivityDbRepairBinding((LinearLayout) inflater.inflate(R.layout.activity_db_repair, null, false));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
