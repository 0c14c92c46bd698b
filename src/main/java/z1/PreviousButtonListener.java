/*
 * Click listener that passes each click of the Previous button, with the clicked view, to
 * SetupActivity.onPreviousClicked for the activity given at construction.
 */
package z1;

import android.view.View;

import com.synodor.app.trafficmonitor.setup.SetupActivity;

/** The Previous button of the setup walk-through. */
public final class PreviousButtonListener implements View.OnClickListener {
    private final SetupActivity activity;

    public PreviousButtonListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SetupActivity.onPreviousClicked(activity, view);
    }
}
