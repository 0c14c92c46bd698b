/*
 * Click listener that passes each click of the Next button, with the clicked view, to
 * SetupActivity.onNextClicked for the activity given at construction.
 */
package z1;

import android.view.View;

import com.synodor.app.trafficmonitor.setup.SetupActivity;

/** The Next button of the setup walk-through. */
public final class NextButtonListener implements View.OnClickListener {
    private final SetupActivity activity;

    public NextButtonListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SetupActivity.onNextClicked(activity, view);
    }
}
