/*
 * Draws a block split into a top row for the upload rate and a bottom row for the download rate.
 * Each row has an arrow icon at the left, right-aligned rate text and an optional fill bar. The
 * constructor scales the arrow bitmaps once through initBitmaps, and every onDraw reuses them with
 * the rate values, texts, paints and flags inherited from BaseBaudRateView. Bars are painted
 * first, then icons, then text on top.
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
 * 通信速度を表示するカスタムビュー（垂直配置用）
 */
public class BaudRateVerticalView extends BaseBaudRateView {

    private static final String TAG = BaudRateVerticalView.class.getSimpleName();

    /**
     * 送信方向矢印イメージ
     */
    private Bitmap upBitmap;

    /**
     * 受信方向矢印イメージ
     */
    private Bitmap downBitmap;

    public BaudRateVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the super call because initBitmaps reads the inherited baudRateSize.
        initBitmaps();
    }

    @Override
    void initBitmaps() {

        // 送信方向矢印イメージ

        // ビットマップをリサイズする（上下2段のため高さの半分）
        int size = DisplayUtils.getViewHeight(getContext(), 1, baudRateSize) / 2;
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
            upFillRatio = Math.min(upFillRatio, 1);

            // 内容物を描画する
            canvas.drawRect(getWidth() - getWidth() * upFillRatio, 0, getWidth(), getHeight() / 2, upPaint);

            // 内容物が無い部分を描画する
            canvas.drawRect(0, 0, getWidth() - getWidth() * upFillRatio, getHeight() / 2, emptyPaint);

        } else {

            // 内容物を描画する
            canvas.drawRect(0, 0, getWidth(), getHeight() / 2, emptyPaint);
        }

        // 通信量瓶の描画（受信）
        if (displayColorBar) {

            // 通信量を内容物の割合に換算する
            float downFillRatio = downBaudRate != 0 ? (float) Math.pow(Math.log10(downBaudRate), 4) / maxFillLevel : 0;
            downFillRatio = Math.min(downFillRatio, 1);

            // 内容物を描画する
            canvas.drawRect(getWidth() - getWidth() * downFillRatio, getHeight() / 2, getWidth(), getHeight(), downPaint);

            // 内容物が無い部分を描画する
            canvas.drawRect(0, getHeight() / 2, getWidth() - getWidth() * downFillRatio, getHeight(), emptyPaint);

        } else {

            // 内容物を描画する
            canvas.drawRect(0, getHeight() / 2, getWidth(), getHeight(), emptyPaint);
        }

        // 送信方向アイコンを描画する
        canvas.drawBitmap(upBitmap, 0, 0, textPaint);

        // 受信方向アイコンを描画する
        canvas.drawBitmap(downBitmap, 0, getHeight() / 2, textPaint);

        // 送信速度を描画する
        canvas.drawText(upBaudRateText, getWidth() - textPaint.measureText(upBaudRateText) - getPaddingRight(), getHeight() / 4 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);

        // 受信速度を描画する
        canvas.drawText(downBaudRateText, getWidth() - textPaint.measureText(downBaudRateText) - getPaddingRight(), getHeight() * 3 / 4 - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);

    }

}
