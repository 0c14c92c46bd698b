/*
 * Composes the top bar by delegating to PrivacyPolicyActivityCompose.displayTopBar with changed
 * flags 0. ScaffoldContent wraps it as a remembered composable lambda under key -900943571, which
 * also tags its trace event.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class TopBarHost implements Function2 {
    final PrivacyPolicyActivityCompose this$0;

    public final void composeContent(Composer composer, int i) {
        // Same skip test as ScaffoldContent: the call is bypassed only when i & 3 equals 2 while
        // the composer is skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-900943571, i, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.onCreate.<anonymous>.<anonymous>.<anonymous> (PrivacyPolicyActivityCompose.kt:54)");
            }
            PrivacyPolicyActivityCompose.displayTopBar(this.this$0, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // Function2 entry point. The arguments must be a Composer and a Number, or the casts throw
        // ClassCastException.
        composeContent((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    TopBarHost(PrivacyPolicyActivityCompose privacyPolicyActivityCompose) {
        this.this$0 = privacyPolicyActivityCompose;
    }
}
