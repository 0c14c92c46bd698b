/*
 * Asks the user to rate the app from a small activity with a left icon and two buttons. Creating
 * it records through RatingHelper that the dialog was shown and logs a show event. Each button
 * logs its own event and then closes the activity. OK first tries to open this app's store page.
 */
package com.synodor.app.trafficmonitor.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.synodor.app.trafficmonitor.R;

import util.AnalyticsHelper;
import util.RatingHelper;

/**
 * レート(評価)ダイアログ
 */

public class RateDialogActivity extends Activity {

    /**
     * ダイアログのアイコンを設定し、表示済みを記録する
     */
    private void setupDialog() {
        // This icon only appears because onCreate requested FEATURE_LEFT_ICON before the content
        // view was set.
        setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
        RatingHelper.markShown(getApplicationContext());
        AnalyticsHelper.logEvent(this, "rate_dialog_show", null);
    }

    /**
     * レートダイアログを表示する
     * @param context コンテクスト
     */
    public static void startRateDialog(Context context) {
        context.startActivity(new Intent(context, RateDialogActivity.class));
    }

    /**
     * キャンセルボタンを押した時に呼ばれる
     */
    @OnClick(R.id.cancel_button)
    void onClickCancelButton() {
        AnalyticsHelper.logEvent(this, "rate_dialog_cancel", null);
        finish();
    }

    /**
     * 「OK」ボタンを押した時に呼ばれる
     */
    @OnClick(R.id.ok_button)
    void onClickOkButton() {
        // The store link is built from this app's own package name, so it points at whatever
        // package is running.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device can open the store link.
        }
        // This runs whether or not a store app was found, so an OK click is logged even when no
        // store page opened.
        AnalyticsHelper.logEvent(this, "rate_dialog_ok", null);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, or Android throws.
        // ButterKnife.bind must follow setContentView so that both buttons exist.
        requestWindowFeature(Window.FEATURE_LEFT_ICON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_rate);
        ButterKnife.bind(this);
        setupDialog();
    }

}
