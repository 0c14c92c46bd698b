package com.synodor.app.trafficmonitor.baudrate.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import util.DisplayUtils;

/**
 * The floating traffic-rate overlay: a horizontal or vertical rate view in its own window at the
 * saved position. The position is a fraction of the free screen area (screen size minus view
 * size), as the position screen stores it; a y in the notification area (0 or more) is in pixels.
 */
public class TrafficRateView {

    private final Context context;
    private final WindowManager windowManager;
    private final BaseBaudRateView view;
    private final int layerType;
    private final float positionXPercent;
    private final float positionYPercent;
    private final int positionYInNotification;
    private final int orientation;
    private final int size;
    private boolean shown;

    public TrafficRateView(Context context, int layerType, float positionXPercent, float positionYPercent,
                           int positionYInNotification, int orientation, int size) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.layerType = layerType;
        this.positionXPercent = positionXPercent;
        this.positionYPercent = positionYPercent;
        this.positionYInNotification = positionYInNotification;
        this.orientation = orientation;
        this.size = size;
        view = orientation == 1 ? new BaudRateVerticalView(context, null) : new BaudRateHorizontalView(context, null);
        view.setBaudRateSize(size);
    }

    @SuppressWarnings("deprecation")
    private WindowManager.LayoutParams createLayoutParams() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int viewWidth = DisplayUtils.getViewWidth(context, orientation, size,
                DisplayUtils.getRawWidth(context), DisplayUtils.getRawHeight(context));
        int viewHeight = DisplayUtils.getViewHeight(context, orientation, size);
        // From Android 8.0 apps may only use the application overlay type.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? DisplayUtils.getWindowType() : layerType;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(type,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.width = viewWidth;
        lp.height = viewHeight;
        lp.x = (int) ((displayMetrics.widthPixels - viewWidth) * positionXPercent);
        lp.y = positionYInNotification >= 0 ? positionYInNotification
                : (int) ((displayMetrics.heightPixels - viewHeight) * positionYPercent);
        return lp;
    }

    public void show() {
        windowManager.addView(view, createLayoutParams());
        shown = true;
    }

    public void remove() {
        if (shown) {
            windowManager.removeView(view);
            shown = false;
        }
    }

    /** Re-places the view, e.g. after the screen rotated. */
    public void updateLayout() {
        if (shown) {
            windowManager.updateViewLayout(view, createLayoutParams());
        }
    }

    /** rx is shown as download, tx as upload, both in bytes per second. */
    public void updateRate(long rx, long tx) {
        view.setBaudRate(tx, rx);
    }

    public void setRateVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    public void setUnitType(int unitType) {
        view.setUnitType(unitType);
    }

    public void setDisplayColorBar(boolean displayColorBar) {
        view.setDisplayColorBar(displayColorBar);
    }
}
