/*
 * Looks up the agreement screen's description text and its two buttons in a source view and stores
 * them in the activity's fields. Debounced clicks on the buttons go to the activity's disagree and
 * agree handlers. The constructor does all lookups and listener wiring at once. unbind clears the
 * activity's fields, detaches both click listeners and drops its own view references. unbind works
 * only once, because it nulls the target and a second call finds it missing and throws.
 */
package com.synodor.app.trafficmonitor.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synodor.app.trafficmonitor.R;

public class AgreementConfirmationActivity_ViewBinding implements Unbinder {
    private AgreementConfirmationActivity target;

    /**
     * The button views are kept here so unbind can still detach their listeners after it has
     * nulled the activity's fields.
     */
    private View disagreeButtonView;
    private View agreeButtonView;

    public AgreementConfirmationActivity_ViewBinding(final AgreementConfirmationActivity target, View source) {
        this.target = target;

        target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description_view, "field 'mDescriptionView'", TextView.class);
        // The description string names both the field and the handler, so a missing view is
        // reported against both.
        View disagreeButtonView = Utils.findRequiredView(source, R.id.disagree_button, "field 'mDisagreeButton' and method 'onClickDisagreeButton'");
        target.mDisagreeButton = Utils.castView(disagreeButtonView, R.id.disagree_button, "field 'mDisagreeButton'", Button.class);
        this.disagreeButtonView = disagreeButtonView;
        disagreeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDisagreeButton();
            }
        });
        View agreeButtonView = Utils.findRequiredView(source, R.id.agree_button, "field 'mAgreeButton' and method 'onClickAgreeButton'");
        target.mAgreeButton = Utils.castView(agreeButtonView, R.id.agree_button, "field 'mAgreeButton'", Button.class);
        this.agreeButtonView = agreeButtonView;
        agreeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAgreeButton();
            }
        });
    }

    @Override
    public void unbind() {
        AgreementConfirmationActivity target = this.target;
        // The target is null only after an earlier unbind, so this makes a second unbind fail
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDescriptionView = null;
        target.mDisagreeButton = null;
        target.mAgreeButton = null;

        // Detaching the listeners stops late clicks from reaching an activity whose fields are
        // already null.
        disagreeButtonView.setOnClickListener(null);
        disagreeButtonView = null;
        agreeButtonView.setOnClickListener(null);
        agreeButtonView = null;
    }
}
