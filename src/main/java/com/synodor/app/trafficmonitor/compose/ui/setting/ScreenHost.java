/*
 * Composes the screen body. Given a PaddingValues from its caller, it calls
 * PrivacyPolicyActivityCompose.displayScreen with a Modifier padded by those values.
 * ScaffoldContent builds it under key 1532287736, the same key its trace event uses.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

final class ScreenHost implements Function3 {
    final PrivacyPolicyActivityCompose this$0;

    public final void composeScreen(PaddingValues paddingValues, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(paddingValues, "it");
        // When bits 2 and 4 of i are both clear, one of them is set from composer.R on the
        // padding: 4 if it returns true, otherwise 2.
        if ((i & 6) == 0) {
            i |= composer.R(paddingValues) ? 4 : 2;
        }
        // Skips only when i & 19 equals 18 and the composer is skipping. For example, i = 18 and i
        // = 22 both give 18 and can skip, while i = 20 gives 16 and recomposes.
        if ((i & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1532287736, i, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.onCreate.<anonymous>.<anonymous>.<anonymous> (PrivacyPolicyActivityCompose.kt:55)");
            }
            Modifier modifier = Modifier.Companion;
            PrivacyPolicyActivityCompose.displayScreen(this.this$0, PaddingKt.padding(modifier, paddingValues), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3) {
        composeScreen((PaddingValues) o1, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    ScreenHost(PrivacyPolicyActivityCompose privacyPolicyActivityCompose) {
        this.this$0 = privacyPolicyActivityCompose;
    }
}
