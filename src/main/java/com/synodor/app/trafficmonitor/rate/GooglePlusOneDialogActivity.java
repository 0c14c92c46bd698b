/*
 * Shows a dialog-styled screen holding a +1 button. Creating the screen marks the dialog as shown
 * and logs an analytics event. The screen closes from the close button or when a result comes back
 * with request code 100, the same code given to the button in onResume.
 */
package com.synodor.app.trafficmonitor.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synodor.app.trafficmonitor.R;
import com.google.android.gms.plus.PlusOneButton;

import util.AnalyticsHelper;
import util.RatingHelper;

public class GooglePlusOneDialogActivity extends Activity {

    private static final String TAG = "GooglePlusOneDialogActivity";

    /**
     * ButterKnife.bind in onCreate fills this field from the layout, so it is null before onCreate
     * runs.
     */
    @BindView(R.id.plus_one_button)
    PlusOneButton mPlusOneButton;

    /**
     * Runs on each onCreate, so a recreated activity marks and logs again.
     */
    private void trackPlusOneEvent() {
        RatingHelper.markPlusOneDialogShown(this);
        AnalyticsHelper.logEvent(this, "google_plus_1", null);
    }

    public static void start(final Context context) {
        final Intent intent = new Intent(context, GooglePlusOneDialogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code passed to the +1 button in onResume
        if (requestCode == 100) {
            finish();
        }
    }

    @OnClick(R.id.close_button)
    void onClickCloseButton() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_plus_one);
        // Must follow setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        trackPlusOneEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlusOneButton != null) {
            // This runs on each resume, including the return from the +1 flow; its 100 must match
            // the code checked in onActivityResult.
            mPlusOneButton.initialize("https://market.android.com/details?id=com.synodor.app.trafficmonitor", 100);
        }
    }
}
