/*
 * Composes the top bar's button for the privacy policy activity. It remembers a click callback
 * that plays a sound effect on the captured View and then finishes the activity. It passes that
 * callback, with a content lambda from ComposableSingletons, to IconButtonKt.IconButton. The
 * callback is kept in the composer's remembered slot and is rebuilt only when the View or activity
 * check reports a change or the slot is empty.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting;

import android.view.View;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import composables.ComposableSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class TopBarContent implements Function2 {
    final View $localView;
    final PrivacyPolicyActivityCompose this$0;

    /**
     * Click handler body: plays sound effect 0 on the View, then finishes the activity, and
     * returns Unit as Function0 requires.
     */
    private static final Unit invoke$lambda$0(View view, PrivacyPolicyActivityCompose privacyPolicyActivityCompose) {
        view.playSoundEffect(0);
        privacyPolicyActivityCompose.finish();
        return Unit.INSTANCE;
    }

    public final void composeTopBar(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(943667878, i, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.TopBarCompose.<anonymous> (PrivacyPolicyActivityCompose.kt:83)");
            }
            composer.S(1721219364);
            // Using the non-short-circuit | rather than || makes both composer calls run on every
            // recomposition, whatever the first one returns.
            boolean changed = composer.l(this.$localView) | composer.R(this.this$0);
            final View view = this.$localView;
            final PrivacyPolicyActivityCompose privacyPolicyActivityCompose = this.this$0;
            Object value = composer.rememberedValue();
            // A fresh lambda is stored when either check reported a change or nothing was
            // remembered yet. Otherwise the earlier instance is reused, so IconButton receives the
            // same callback object across recompositions.
            if (changed || value == Composer.Companion.getEmpty()) {
                value = (Function0) () -> invoke$lambda$0(view, privacyPolicyActivityCompose);
                composer.updateRememberedValue(value);
            }
            Function0 function0 = (Function0) value;
            composer.I();
            IconButtonKt.IconButton(function0, null, false, null, null, ComposableSingletons.INSTANCE.getLambda2(), composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        composeTopBar((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    TopBarContent(View view, PrivacyPolicyActivityCompose privacyPolicyActivityCompose) {
        this.$localView = view;
        this.this$0 = privacyPolicyActivityCompose;
    }
}
