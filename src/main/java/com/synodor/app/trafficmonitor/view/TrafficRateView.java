/*
 * Draws two lines of text, the upload label and rate on top and the download label and rate at the
 * bottom, with labels aligned left and rates aligned right inside the padding. Labels come from
 * string resources. Rates, text size and color come from setters or from the view's XML
 * attributes, and each setter invalidates the view so onDraw repaints with the new values.
 */
package com.synodor.app.trafficmonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.synodor.app.trafficmonitor.R;

public class TrafficRateView extends View {
    private static final String TAG = TrafficRateView.class.getSimpleName();

    private Paint paint;

    /**
     * Empty strings let onDraw run before initView or setRates supplies real text.
     */
    private String uploadLabel = "";

    private String downloadLabel = "";

    private String uploadRate = "";

    private String downloadRate = "";

    /**
     * Must run before any setter because the setters use paint; both constructors call it first.
     */
    private final void initView() {
        uploadLabel = getResources().getString(R.string.overlay_upload_label);
        downloadLabel = getResources().getString(R.string.overlay_download_label);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public TrafficRateView(Context context) {
        super(context);
        initView();
    }

    public TrafficRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TrafficRateView);
        final String uploadRate = ta.getString(R.styleable.TrafficRateView_trafficUploadRate);
        final String downloadRate = ta.getString(R.styleable.TrafficRateView_trafficDownloadRate);
        // Rates from XML are applied only when both attributes are present.
        if (uploadRate != null && downloadRate != null) {
            setRates(uploadRate, downloadRate);
        }

        // 0 is the default and means unset, so the paint then keeps its own text size.
        int textSize = ta.getDimensionPixelOffset(R.styleable.TrafficRateView_trafficRateTextSize, 0);
        if (textSize > 0) {
            setRateTextSize(textSize);
        }

        // Defaults to white when the attribute is missing.
        int textColor = ta.getColor(R.styleable.TrafficRateView_trafficRateTextColor, Color.WHITE);
        setRateTextColor(textColor);

        // Called after all attributes are read; ta must not be used after this.
        ta.recycle();
    }

    public void setRates(String upload, String download) {
        uploadRate = upload;
        downloadRate = download;
        // Layout is requested as well as a redraw because the new strings may have different
        // widths.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw upload and download labels
        canvas.drawText(
                uploadLabel,
                getPaddingLeft(),
                getPaddingTop() - paint.ascent(),
                paint
        );
        // Top-line baselines sit at paddingTop minus ascent, and ascent is negative, so the text
        // starts at the top padding: paddingTop 4 and ascent -20 give y 24. The bottom baseline is
        // height minus descent minus paddingBottom, which keeps descenders inside the padding.
        canvas.drawText(
                downloadLabel,
                getPaddingLeft(),
                getHeight() - paint.descent() - getPaddingBottom(),
                paint
        );

        // draw upload and download rates
        canvas.drawText(
                uploadRate,
                getWidth() - paint.measureText(uploadRate) - getPaddingRight(),
                getPaddingTop() - paint.ascent(),
                paint
        );
        // Rates are aligned right by subtracting their measured width: width 200, text 50 px wide
        // and paddingRight 6 give x 144, and the upload rate above follows the same rule.
        canvas.drawText(
                downloadRate,
                getWidth() - paint.measureText(downloadRate) - getPaddingRight(),
                getHeight() - paint.descent() - getPaddingBottom(),
                paint
        );
    }

    public void setRateTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setRateTextSize(int text_size) {
        // A new size changes the text metrics, so layout is requested along with the redraw.
        paint.setTextSize(text_size);
        requestLayout();
        invalidate();
    }
}
