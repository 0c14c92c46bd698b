/*
 * Lets the user drag a yellow overlay rectangle to choose where the traffic rate display appears,
 * then saves that place. onCreate binds the views and calls initOverlay, which measures the screen
 * and the overlay, loads the saved position and adds the overlay window. Drags on the touch area
 * move the overlay through updateOverlayPosition, which also records the current fractions. OK
 * saves them and restarts the service; Cancel or leaving the screen only finishes. A position is
 * kept as fractions of maxX and maxY, except that a y at or above the status bar is kept as a
 * pixel value, with -2 meaning there is no pixel value.
 */
package com.synodor.app.trafficmonitor.baudrate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.synodor.app.trafficmonitor.R;

import service.ServiceStarter;

import util.OverlayPermission;
import util.DisplayUtils;
import util.PrefsProvider;

public class ChangePositionTrafficRateActivity extends Activity {

    @BindView(R.id.bottom_button_layout)
    LinearLayout mBottomButtonLayout;
    @BindView(R.id.top_button_layout)
    LinearLayout mTopButtonLayout;
    @BindView(R.id.touch_area)
    TextView mTouchAreaView;

    /**
     * Computed once when the class loads and used for every overlay layout.
     */
    private static final int windowType = DisplayUtils.getWindowType();

    private WindowManager windowManager;

    private View overlayView;

    /**
     * maxX and maxY are the largest left and top offsets that keep the whole overlay on screen.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int statusBarHeight, screenWidth, screenHeight, viewWidth, viewHeight, maxX, maxY;
    /**
     * Last pixel position, clamped while dragging; savePosition and the release handling compare
     * pixelY with the status bar height.
     */
    private int pixelX, pixelY;
    /**
     * Current position as fractions of maxX and maxY; only updateOverlayPosition changes them
     * after initOverlay.
     */
    private float positionXPercent, positionYPercent;

    /**
     * Pointer coordinates from the previous event, so each move applies only the change since
     * then.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;

    /**
     * With maxX 1000, pixel 250 gives 0.25; if maxX is 0, the float division yields NaN or
     * infinity rather than throwing.
     */
    private float pixelXToPercent(int pixel) {
        return pixel / (float) maxX;
    }

    private float pixelYToPercent(int pixel) {
        return pixel / (float) maxY;
    }

    /**
     * The result is truncated: 0.3337 with maxX 1000 gives 333.
     */
    private int percentToPixelX(float percent) {
        return (int) (percent * maxX);
    }

    private int percentToPixelY(float percent) {
        return (int) (percent * maxY);
    }

    /**
     * Not touchable and not focusable, so the overlay never takes touches; drags reach the
     * activity's touch area beneath it. Layout in screen measures y from the very top, status bar
     * included. For example, maxX 900 and 0.5 give x 450.
     */
    private WindowManager.LayoutParams createLayoutParams(float positionXPercent,
                                                          float positionYPercent, int positionYInNotification) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                windowType,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        layoutParams.x = (int) (maxX * positionXPercent);
        layoutParams.y = (int) (maxY * positionYPercent);
        // -2 means the y position is taken from the percentage, otherwise it is a fixed pixel position
        if (positionYInNotification != -2) {
            layoutParams.y = positionYInNotification;
        }
        return layoutParams;
    }

    private void initOverlay() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // The app's own value is the fallback; the platform's status_bar_height dimension replaces
        // it when getIdentifier finds it (a non-zero id).
        statusBarHeight = getResources().getDimensionPixelSize(R.dimen.status_bar_height);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (0 < resourceId) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int rawWidth = DisplayUtils.getRawWidth(this);
        int rawHeight = DisplayUtils.getRawHeight(this);
        viewWidth = DisplayUtils.measureWidth(this, rawWidth, rawHeight);
        viewHeight = DisplayUtils.measureHeight(this, rawWidth, rawHeight);
        // For example, a 1080-pixel-wide screen and a 180-pixel-wide overlay give maxX 900.
        maxX = screenWidth - viewWidth;
        maxY = screenHeight - viewHeight;
        overlayView = new View(this);
        overlayView.setBackgroundColor(Color.YELLOW);
        SharedPreferences sp = PrefsProvider.getPreferences(this);
        // With nothing saved, x 1.0 and y 0.0 put the overlay in the top right corner.
        positionXPercent = sp.getFloat("key_baud_rate_position_x_percent", 1.0f);
        positionYPercent = sp.getFloat("key_baud_rate_position_y_percent", 0.0f);
        int savedPositionY = sp.getInt("key_baud_rate_position_y_in_notification", -2);
        pixelX = percentToPixelX(positionXPercent);
        // A saved pixel y takes precedence over the saved y fraction.
        pixelY = savedPositionY != -2 ? savedPositionY : percentToPixelY(positionYPercent);
        try {
            windowManager.addView(overlayView, createLayoutParams(positionXPercent,
                    positionYPercent, savedPositionY));
        } catch (WindowManager.BadTokenException | SecurityException e) {
            // Nulling the view makes onDestroy skip removal; returning here leaves the position
            // and button layout as the XML set them.
            overlayView = null;
            OverlayPermission.requestPermission(this);
            return;
        }
        // Called even right after addView, so the label text and the stored fractions are set.
        updateOverlayPosition(positionXPercent, positionYPercent, savedPositionY);
        updateButtonVisibility(positionYPercent);
    }

    private void savePosition() {
        SharedPreferences.Editor editor = PrefsProvider.getPreferences(this).edit();
        editor.putFloat("key_baud_rate_position_x_percent", positionXPercent);
        editor.putFloat("key_baud_rate_position_y_percent", positionYPercent);
        editor.putInt("key_baud_rate_position_y_in_notification",
                pixelY > statusBarHeight ? -2 : pixelY);
        // commit writes synchronously, so the values are stored before finish and the service
        // restart.
        editor.commit();
        finish();
        ServiceStarter.restart(this);
    }

    private void close() {
        finish();
    }

    private void updateButtonVisibility(float positionPercent) {
        // An overlay in the upper half shows the bottom buttons, and from 0.5 down it shows the
        // top ones, so the buttons sit on the side away from the overlay.
        if (positionPercent < 0.5F) {
            mTopButtonLayout.setVisibility(View.INVISIBLE);
            mBottomButtonLayout.setVisibility(View.VISIBLE);
        } else {
            mTopButtonLayout.setVisibility(View.VISIBLE);
            mBottomButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Moves the overlay and shows the fractions as percentages in the label, e.g. 0.25 shows 25.
     * It then stores them as the current position.
     */
    private void updateOverlayPosition(float positionXPercent, float positionYPercent, int positionYInNotification) {
        WindowManager.LayoutParams lp = createLayoutParams(positionXPercent, positionYPercent, positionYInNotification);
        windowManager.updateViewLayout(overlayView, lp);
        mTouchAreaView.setText(getString(R.string.label_change_position_traffic_rate,
                positionXPercent * 100, positionYPercent * 100));
        this.positionXPercent = positionXPercent;
        this.positionYPercent = positionYPercent;
    }

    public static void start(Context context) {
        // Without overlay permission, the user is sent to request it and the activity is not
        // started.
        if (!OverlayPermission.hasPermission(context)) {
            OverlayPermission.requestPermission(context);
            return;
        }

        Intent intent = new Intent(context, ChangePositionTrafficRateActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.cancel_button_top)
    void onClickCancelButtonTop() {
        close();
    }

    @OnClick(R.id.cancel_button_bottom)
    void onClickCancelButtonBottom() {
        close();
    }

    @OnClick(R.id.ok_button_top)
    void onClickOkButtonTop() {
        savePosition();
    }

    @OnClick(R.id.ok_button_bottom)
    void onClickOkButtonBottom() {
        savePosition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_position_traffic_rate);
        ButterKnife.bind(this);
        initOverlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (overlayView != null) {
            // Only an overlay that was actually added is removed.
            windowManager.removeViewImmediate(overlayView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen discards any unsaved position; onDestroy then removes the overlay.
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.touch_area)
    boolean onTouchTouchArea(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // The new position is rebuilt from the stored fractions plus the change since the
                // last event. For example, maxX 900, fraction 0.9 and diffX +150 give 810 + 150 =
                // 960, which is clamped to 900, or fraction 1.0.
                int diffX = (int) event.getX() - touchDownX;
                int diffY = (int) event.getY() - touchDownY;
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();

                int x = percentToPixelX(positionXPercent);
                int y = percentToPixelY(positionYPercent);

                x += diffX;
                y += diffY;

                if (x < 0) {
                    x = 0;
                }
                pixelX = x;

                if (x > maxX) {
                    x = maxX;
                }
                pixelX = x;

                if (y < 0) {
                    y = 0;
                }
                pixelY = y;

                if (y > maxY) {
                    y = maxY;
                }
                pixelY = y;

                updateOverlayPosition(pixelXToPercent(pixelX), pixelYToPercent(pixelY), -2);
                updateButtonVisibility(pixelYToPercent(pixelY));
            }
            break;
            case MotionEvent.ACTION_UP: {
                // Snap to the status bar when released close to it
                if (Math.abs(pixelY - statusBarHeight) < statusBarHeight / 2) {
                    pixelY = statusBarHeight;
                }
                int statusBarPosition = -2;
                // A pixel y at or above the bar's bottom is passed as a fixed value, e.g. 72 stays
                // 72. Anything lower passes -2, so the fraction decides.
                if (pixelY <= statusBarHeight) {
                    statusBarPosition = pixelY;
                }
                updateOverlayPosition(pixelXToPercent(pixelX), pixelYToPercent(pixelY),
                        statusBarPosition);
            }
            break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
