package util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Sizes and window type of the traffic-rate overlay. The overlay (baudrate.view.TrafficRateView) and
 * the position screen measure it the same way, so the marker matches the overlay.
 */
public final class DisplayUtils {

    /** Widest rate text: value, space and the longest unit. */
    private static final String WIDEST_RATE_TEXT = "999.9 Mbps";

    private DisplayUtils() {
    }

    /**
     * Window type for an overlay over other apps: TYPE_APPLICATION_OVERLAY from Android 8.0, where
     * the older system types may no longer be used by apps, TYPE_SYSTEM_OVERLAY before.
     */
    @SuppressWarnings("deprecation")
    public static int getWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
    }

    /** The layer type handed to the overlay with the preferences. */
    public static int getLayerType() {
        return getWindowType();
    }

    /** 0 = horizontal, 1 = vertical (pref_key_transfer_rate_orientation). */
    public static int getOrientation(Context context) {
        return Integer.parseInt(PrefsProvider.getPreferences(context)
                .getString("pref_key_transfer_rate_orientation", "0"));
    }

    /** Rate text size in sp (pref_key_baud_rate_size). */
    public static int getSize(Context context) {
        return Integer.parseInt(PrefsProvider.getPreferences(context)
                .getString("pref_key_baud_rate_size", "12"));
    }

    public static int getRawWidth(Context context) {
        return getRawSize(context).x;
    }

    public static int getRawHeight(Context context) {
        return getRawSize(context).y;
    }

    @SuppressWarnings("deprecation")
    private static Point getRawSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }

    /** Text size in pixels for a size in sp. */
    public static float getTextSizePx(Context context, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Height of the rate view: one text row (with some leading) when horizontal, two rows when
     * vertical.
     */
    public static int getViewHeight(Context context, int orientation, int size) {
        int row = Math.round(getTextSizePx(context, size) * 1.4f);
        return orientation == 1 ? row * 2 : row;
    }

    /**
     * Width of the rate view: per rate an icon as tall as a row plus the widest rate text; two
     * rates side by side when horizontal, one column when vertical. Never wider than the screen.
     */
    public static int getViewWidth(Context context, int orientation, int size, int rawWidth, int rawHeight) {
        Paint paint = new Paint();
        paint.setTextSize(getTextSizePx(context, size));
        int row = getViewHeight(context, 0, size);
        int column = row + Math.round(paint.measureText(WIDEST_RATE_TEXT)) + row / 4;
        int width = orientation == 1 ? column : column * 2;
        return Math.min(width, Math.min(rawWidth, rawHeight));
    }

    /** Width of the overlay with the saved orientation and size. */
    public static int measureWidth(Context context, int rawWidth, int rawHeight) {
        return getViewWidth(context, getOrientation(context), getSize(context), rawWidth, rawHeight);
    }

    /** Height of the overlay with the saved orientation and size. */
    public static int measureHeight(Context context, int rawWidth, int rawHeight) {
        return Math.min(getViewHeight(context, getOrientation(context), getSize(context)),
                Math.min(rawWidth, rawHeight));
    }
}
