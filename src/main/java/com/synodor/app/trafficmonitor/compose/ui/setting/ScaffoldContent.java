/*
 * Composes the privacy policy screen's layout. Unless the composer can skip, it wraps TopBarHost
 * and ScreenHost as remembered composable lambdas and passes both to ScaffoldKt.a, each bound to
 * the same PrivacyPolicyActivityCompose. Trace calls bracket the body only while tracing is
 * active.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ScaffoldContent implements Function2 {
    final PrivacyPolicyActivityCompose this$0;

    public final void composeScaffold(Composer composer, int i) {
        // The body is skipped only when i & 3 equals 2 and the composer reports skipping. For
        // example, i = 2 with skipping skips, while i = 3 always recomposes.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1207986071, i, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.onCreate.<anonymous>.<anonymous> (PrivacyPolicyActivityCompose.kt:54)");
            }

            // The keys -900943571 and 1532287736 match the trace keys used inside TopBarHost and
            // ScreenHost.
            ScaffoldKt.a(null, ComposableLambdaKt.rememberComposableLambda(-900943571, true, new TopBarHost(this.this$0), composer, 54), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(1532287736, true, new ScreenHost(this.this$0), composer, 54), composer, 805306416, 509);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        composeScaffold((Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }

    ScaffoldContent(PrivacyPolicyActivityCompose privacyPolicyActivityCompose) {
        this.this$0 = privacyPolicyActivityCompose;
    }
}
