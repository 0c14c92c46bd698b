/*
 * Draws a strip split into left and right halves for the upload and download rates. Each half has
 * an arrow icon, right-aligned rate text and an optional fill bar. The constructor scales both
 * arrow bitmaps once through initBitmaps, and every onDraw reuses them. onDraw also uses the rate
 * values, texts, paints and flags inherited from BaseBaudRateView, painting bars first, then
 * icons, then text, so later items cover earlier ones.
 */
package com.synodor.app.trafficmonitor.baudrate.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.synodor.app.trafficmonitor.R;

import util.DisplayUtils;

/**
 * 通信速度を表示するカスタムビュー（水平配置用）
 */
public class BaudRateHorizontalView extends BaseBaudRateView {

    private static final String TAG = BaudRateHorizontalView.class.getSimpleName();

    /**
     * 送信方向矢印イメージ
     */
    private Bitmap upBitmap;

    /**
     * 受信方向矢印イメージ
     */
    private Bitmap downBitmap;

    public BaudRateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the super call because initBitmaps reads the inherited baudRateSize to size
        // the icons.
        initBitmaps();
    }

    @Override
    void initBitmaps() {

        // 送信方向矢印イメージ

        // ビットマップをリサイズする
        int size = DisplayUtils.getViewHeight(getContext(), 0, baudRateSize);
        // Both arrows are scaled to the same square side computed just above, so the two halves
        // show icons of equal size.
        upBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_baud_rate_up)).getBitmap();
        upBitmap = Bitmap.createScaledBitmap(upBitmap, size, size, true);

        // 受信方向矢印イメージ

        // ビットマップをリサイズする
        downBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_baud_rate_down)).getBitmap();
        downBitmap = Bitmap.createScaledBitmap(downBitmap, size, size, true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 通信量瓶の描画（送信）
        if (displayColorBar) {

            // 通信量を内容物の割合に換算する
            float upFillRatio = upBaudRate != 0 ? (float) Math.pow(Math.log10(upBaudRate), 4) / maxFillLevel : 0;
            // Caps the ratio at 1 so the bar never spills past its half.
            upFillRatio = Math.min(upFillRatio, 1);

            // 内容物を描画する
            canvas.drawRect(getWidth() / 2 - (getWidth() / 2 * upFillRatio), 0, getWidth() / 2, getHeight(), upPaint);

            // 内容物が無い部分を描画する
            canvas.drawRect(0, 0, getWidth() / 2 - (getWidth() / 2 * upFillRatio), getHeight(), emptyPaint);

        } else {

            // 内容物を描画する
            canvas.drawRect(0, 0, getWidth() / 2, getHeight(), emptyPaint);
        }

        // 通信量瓶の描画（受信）
        if (displayColorBar) {

            // 通信量を内容物の割合に換算する
            float downFillRatio = downBaudRate != 0 ? (float) Math.pow(Math.log10(downBaudRate), 4) / maxFillLevel : 0;
            downFillRatio = Math.min(downFillRatio, 1);

            // 内容物を描画する
            canvas.drawRect(getWidth() - (getWidth() / 2) * downFillRatio, 0, getWidth(), getHeight(), downPaint);

            // 内容物が無い部分を描画する
            canvas.drawRect(getWidth() / 2, 0, getWidth() - (getWidth() / 2) * downFillRatio, getHeight(), emptyPaint);

        } else {

            // 内容物を描画する
            canvas.drawRect(getWidth() / 2, 0, getWidth(), getHeight(), emptyPaint);
        }

        // 送信方向アイコンを描画する
        canvas.drawBitmap(upBitmap, 0, 0, textPaint);

        // 受信方向アイコンを描画する
        canvas.drawBitmap(downBitmap, getWidth() / 2, 0, textPaint);

        // 送信速度を描画する
        canvas.drawText(upBaudRateText, getWidth() / 2 - textPaint.measureText(upBaudRateText) - getPaddingRight(), getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);

        // 受信速度を描画する
        canvas.drawText(downBaudRateText, getWidth() - textPaint.measureText(downBaudRateText) - getPaddingRight(), getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);

    }

}
