package com.synodor.app.trafficmonitor.baudrate.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import util.DisplayUtils;

/**
 * Base of the traffic-rate views: the current rates, their texts and the paints. The subclasses
 * draw the icons, bars and texts in their own arrangement.
 */
public abstract class BaseBaudRateView extends View {

    /** Unit types of pref_key_unit_of_transfer_rate: bytes per second, bits per second. */
    public static final int UNIT_BYTES = 0;
    public static final int UNIT_BITS = 1;

    /** Text size in sp. */
    int baudRateSize = 12;
    boolean displayColorBar = false;
    int unitType = UNIT_BYTES;

    /** Rates in bytes per second. */
    long upBaudRate = 0;
    long downBaudRate = 0;

    /** A bar is full at 100 MB/s: (log10 of the rate)^4 over this level. */
    float maxFillLevel = (float) Math.pow(Math.log10(100_000_000d), 4);

    Paint upPaint = new Paint();
    Paint downPaint = new Paint();
    Paint emptyPaint = new Paint();
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    String upBaudRateText = "";
    String downBaudRateText = "";

    public BaseBaudRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        upPaint.setColor(0xccff9800);
        downPaint.setColor(0xcc2196f3);
        emptyPaint.setColor(0x80000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtils.getTextSizePx(context, baudRateSize));
        upBaudRateText = formatRate(0);
        downBaudRateText = formatRate(0);
    }

    /** Scales the icons to the current size. */
    abstract void initBitmaps();

    public void setBaudRateSize(int size) {
        baudRateSize = size;
        textPaint.setTextSize(DisplayUtils.getTextSizePx(getContext(), size));
        initBitmaps();
        invalidate();
    }

    public void setDisplayColorBar(boolean displayColorBar) {
        this.displayColorBar = displayColorBar;
        invalidate();
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        setBaudRate(upBaudRate, downBaudRate);
    }

    public void setBaudRate(long up, long down) {
        upBaudRate = up;
        downBaudRate = down;
        upBaudRateText = formatRate(up);
        downBaudRateText = formatRate(down);
        invalidate();
    }

    /** 1536 bytes per second is "1.5 KB/s", or "12.3 Kbps" in bits. */
    String formatRate(long bytesPerSecond) {
        if (unitType == UNIT_BITS) {
            long bits = bytesPerSecond * 8;
            if (bits < 1000) {
                return bits + " bps";
            } else if (bits < 1000 * 1000) {
                return String.format(Locale.US, "%.1f Kbps", bits / 1000f);
            }
            return String.format(Locale.US, "%.1f Mbps", bits / 1000f / 1000f);
        }
        if (bytesPerSecond < 1024) {
            return bytesPerSecond + " B/s";
        } else if (bytesPerSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB/s", bytesPerSecond / 1024f);
        }
        return String.format(Locale.US, "%.1f MB/s", bytesPerSecond / 1024f / 1024f);
    }
}
