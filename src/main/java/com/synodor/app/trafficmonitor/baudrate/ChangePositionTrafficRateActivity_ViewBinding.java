/*
 * Connects the position-changing activity to its layout. It stores the touch area and both button
 * rows in the activity's fields and sends touches on the touch area to onTouchTouchArea. Debounced
 * clicks on the four buttons go to the cancel and OK handlers, top and bottom. unbind nulls the
 * activity's fields, detaches every listener and drops its own view references. It may run only
 * once.
 */
package com.synodor.app.trafficmonitor.baudrate;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class ChangePositionTrafficRateActivity_ViewBinding implements Unbinder {
    private ChangePositionTrafficRateActivity target;

    /**
     * These views are kept only so unbind can detach their listeners; the four buttons have no
     * fields in the activity.
     */
    private View touchAreaView;
    private View cancelTopButton;
    private View cancelBottomButton;
    private View okTopButton;
    private View okBottomButton;

    @SuppressLint("ClickableViewAccessibility")
    public ChangePositionTrafficRateActivity_ViewBinding(final ChangePositionTrafficRateActivity target, View source) {
        this.target = target;

        View touchAreaView = Utils.findRequiredView(source, R.id.touch_area, "field 'mTouchAreaView' and method 'onTouchTouchArea'");
        target.mTouchAreaView = Utils.castView(touchAreaView, R.id.touch_area, "field 'mTouchAreaView'", TextView.class);
        this.touchAreaView = touchAreaView;
        // The handler's return value is passed through; that handler always returns true, so the
        // touch area receives whole drags.
        touchAreaView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchTouchArea(event);
            }
        });
        target.mTopButtonLayout = Utils.findRequiredViewAsType(source, R.id.top_button_layout, "field 'mTopButtonLayout'", LinearLayout.class);
        target.mBottomButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'mBottomButtonLayout'", LinearLayout.class);
        // This button is found only to attach its click handler and is never stored in the
        // activity.
        View cancelTopButton = Utils.findRequiredView(source, R.id.cancel_button_top, "method 'onClickCancelButtonTop'");
        this.cancelTopButton = cancelTopButton;
        // Debouncing drops a click that follows another too closely, so one tap cannot save or
        // finish twice.
        cancelTopButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancelButtonTop();
            }
        });
        View cancelBottomButton = Utils.findRequiredView(source, R.id.cancel_button_bottom, "method 'onClickCancelButtonBottom'");
        this.cancelBottomButton = cancelBottomButton;
        cancelBottomButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancelButtonBottom();
            }
        });
        View okTopButton = Utils.findRequiredView(source, R.id.ok_button_top, "method 'onClickOkButtonTop'");
        this.okTopButton = okTopButton;
        okTopButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOkButtonTop();
            }
        });
        View okBottomButton = Utils.findRequiredView(source, R.id.ok_button_bottom, "method 'onClickOkButtonBottom'");
        this.okBottomButton = okBottomButton;
        okBottomButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOkButtonBottom();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePositionTrafficRateActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTouchAreaView = null;
        target.mTopButtonLayout = null;
        target.mBottomButtonLayout = null;

        // Detaching the listeners stops touches and clicks from calling into an activity whose
        // fields are now null.
        touchAreaView.setOnTouchListener(null);
        touchAreaView = null;
        cancelTopButton.setOnClickListener(null);
        cancelTopButton = null;
        cancelBottomButton.setOnClickListener(null);
        cancelBottomButton = null;
        okTopButton.setOnClickListener(null);
        okTopButton = null;
        okBottomButton.setOnClickListener(null);
        okBottomButton = null;
    }
}
