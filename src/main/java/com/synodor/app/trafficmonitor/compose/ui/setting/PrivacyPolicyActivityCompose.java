package com.synodor.app.trafficmonitor.compose.ui.setting;

import X0.h_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.ViewModelProvider;

import c.j_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import composables.ComposableSingletons;

import io.noties.markwon.Markwon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import theme.ThemeKt;

import util.AnalyticsLogger;
import util.AssetReader;
import util.LocaleUtils;

import viewmodel.PolicyViewModel;

/**
 * Activity that shows the privacy policy as a scrolling markdown view under a top app bar. Other
 * screens open it through launcher.start.
 */
public final class PrivacyPolicyActivityCompose extends j_2 {

    /**
     * Shared entry point for opening this screen. It holds no state, so one instance serves every
     * caller.
     */
    public static final Launcher launcher = new Launcher(null);

    /**
     * Body of the screen: a column with 16dp padding and vertical scrolling that hosts a classic
     * TextView. Bit 1 of changed forces this to run again. The restart helper always sets it, so a
     * restart never takes the skip path.
     */
    private void MarkdownCompose(Composer parent, int changed) {
        Composer composer = parent.startRestartGroup(434669629);
        if ((changed & 1) == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(434669629, changed, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.PrivacyPolicyMarkdownCompose (PrivacyPolicyActivityCompose.kt:107)");
            }

            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());

            // The colors are converted to ARGB ints because the TextView is a plain View. Reading
            // them here makes a theme change alter the factory key below.
            int onBackground = ColorKt.k(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).z());
            int surface = ColorKt.k(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).K());

            // Padding is applied before the scroll modifier, so the 16dp inset stays fixed while
            // the content scrolls inside it.
            Modifier modifier = ScrollKt.d(PaddingKt.i(Modifier.Companion, h_2.k(16)), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.f(), Alignment.Companion.k(), composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.e(composer, modifier);

            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startNode();
            // A node is created only on first insertion. Later passes reuse the existing node so
            // the TextView is not rebuilt.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Composer composerConstructor = Updater.a(composer);
            Updater.b(composerConstructor, measurePolicy, companion.getSetMeasurePolicy());
            Updater.b(composerConstructor, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash is stored and applied only on insertion or when it differs from the
            // remembered value. This keeps repeated passes from reapplying it.
            if (composerConstructor.getInserting() || !Intrinsics.areEqual(composerConstructor.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                composerConstructor.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                composerConstructor.apply(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            Updater.b(composerConstructor, materialized, companion.getSetModifier());

            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier modifier2 = BackgroundKt.b(Modifier.Companion, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).a(), null, 2, null);

            // Replaceable group for AndroidView factory
            composer.S(1573035881);
            // The factory lambda is rebuilt only when one of the two colors changes or nothing is
            // remembered yet. Unchanged colors keep the same factory instance.
            boolean change1 = composer.changed(onBackground) | composer.changed(surface);
            Object value = composer.rememberedValue();
            if (change1 || value == Composer.Companion.getEmpty()) {
                value = (Function1) f -> createTextView(onBackground, surface, (Context) f);
                composer.updateRememberedValue(value);
            }
            Function1 function1 = (Function1) value;
            composer.I();

            // Replaceable group for AndroidView update
            composer.S(1573044059);
            // The update lambda is keyed on the context. While the context result reports no
            // change, the remembered lambda is reused.
            boolean change2 = composer.l(context);
            Object value2 = composer.rememberedValue();
            if (change2 || value2 == Composer.Companion.getEmpty()) {
                value2 = (Function1) t -> renderMarkdown(context, (TextView) t);
                composer.updateRememberedValue(value2);
            }
            Function1 function12 = (Function1) value2;
            composer.I();

            // The factory builds the TextView and the update block fills it with markdown.
            AndroidView_androidKt.AndroidView(function1, modifier2, function12, composer, 0, 0);

            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The scope is null when nothing read here can invalidate it. Otherwise a restart calls
        // back through updateMarkdownCompose with the original flags.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changed2) -> updateMarkdownCompose(this, changed, composer2, changed2));
        }
    }

    /**
     * Builds the hosted TextView with the theme colors captured when the factory was created. A
     * later color change takes effect only through a new factory.
     */
    private static final TextView createTextView(int onBackground, int surface, Context factoryContext) {
        Intrinsics.checkNotNullParameter(factoryContext, "factoryContext");
        TextView textView = new TextView(factoryContext);
        textView.setTextColor(onBackground);
        textView.setBackgroundColor(surface);
        return textView;
    }

    // Loads the privacy policy asset for the current language and renders it as markdown.
    private static final Unit renderMarkdown(Context context, TextView textView) {
        // Any language other than Japanese falls back to the English asset. Each call reads the
        // asset again and builds a new Markwon for the view's context.
        Intrinsics.checkNotNullParameter(textView, "textView");

        String assetName = LocaleUtils.isJapanese() ? "privacy_policy_ja.md" : "privacy_policy_en.md";
        String markdownText = AssetReader.INSTANCE.readAsset(context, assetName);
        Markwon markwon = Markwon.create(textView.getContext());
        Intrinsics.checkNotNullExpressionValue(markwon, "create(...)");
        markwon.setMarkdown(textView, markdownText);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry. Setting bit 1 of the flags forces the next pass to recompose instead of
     * skipping.
     */
    private static final Unit updateMarkdownCompose(PrivacyPolicyActivityCompose this$0, final int $changed, Composer composer, final int i) {
        this$0.MarkdownCompose(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Wraps the markdown body in a surface that carries the caller's modifier, which includes the
     * scaffold padding.
     */
    private void Screen(final Modifier modifier, Composer parent, final int changed) {
        int dirty;

        Composer composer = parent.startRestartGroup(-1773342999);

        dirty = changed;
        // Bits 2 and 4 describe the modifier. 4 is set when the check reports a change, 2
        // otherwise. Callers that already supplied either bit are trusted.
        if ((changed & 6) == 0) {
            dirty |= composer.R(modifier) ? 4 : 2;
        }

        // Bits 16 and 32 describe this activity in the same way: 32 when changed, 16 when not.
        if ((changed & 48) == 0) {
            dirty |= composer.R(this) ? 32 : 16;
        }

        // 19 is 1|2|16 and 18 is 2|16. The body is skipped only when neither input changed and bit
        // 1 (forced) is clear. For example, dirty 18 skips while dirty 20 recomposes.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1773342999, dirty, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.Screen (PrivacyPolicyActivityCompose.kt:100)");
            }

            // dirty & 14 passes only the modifier's bits on to the surface call.
            SurfaceKt.a(modifier, null, 0L, 0L, 0.0f, 0.0f, null,
                    ComposableLambdaKt
                            .rememberComposableLambda(1419472494, true, new Function2() {

                                public final void content(Composer $composer, int $changed2) {
                                    if (($changed2 & 3) == 2 && $composer.getSkipping()) {
                                        $composer.skipToGroupEnd();
                                    } else {
                                        if (ComposerKt.isTraceInProgress()) {
                                            ComposerKt.traceEventStart(1419472494, $changed2, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.Screen.<anonymous> (PrivacyPolicyActivityCompose.kt:102)");
                                        }
                                        // Private composables are reached through the static
                                        // display methods. Flags 0 let the callee run its own
                                        // checks.
                                        PrivacyPolicyActivityCompose.displayMarkdown(PrivacyPolicyActivityCompose.this, $composer, 0);
                                        if (ComposerKt.isTraceInProgress()) {
                                            ComposerKt.traceEventEnd();
                                        }
                                    }
                                }

                                @Override
                                public Object invoke(Object o1, Object o2) {
                                    content((Composer) o1, ((Number) o2).intValue());
                                    return Unit.INSTANCE;
                                }
                            }, composer, 54), composer, dirty & 14 | 12582912, 126);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changed2) -> updateScreen(this, modifier, changed, composer2, changed2));
        }
    }

    /**
     * Restart entry for Screen. It keeps the original modifier and forces a recompose with bit 1.
     */
    private static final Unit updateScreen(PrivacyPolicyActivityCompose this$0, Modifier $modifier, final int $changed, Composer composer, final int i) {
        this$0.Screen($modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Top app bar with the shared title and a navigation button that closes the activity.
     */
    private void TopBarCompose(Composer parent, int changed) {
        int dirty;

        Composer $composer = parent.startRestartGroup(1314149676);

        dirty = changed;
        if ((changed & 6) == 0) {
            dirty |= $composer.R(this) ? 4 : 2;
        }

        // The pass is skipped only when this activity is reported unchanged (bit 2) and bit 1
        // (forced) is clear.
        if ((dirty & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1314149676, dirty, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.TopBarCompose (PrivacyPolicyActivityCompose.kt:75)");
            }

            // The local view is captured so the navigation button can play its sound effect on it.
            View localView = (View) $composer.consume(AndroidCompositionLocals_androidKt.getLocalView());

            AppBarKt.d(
                    ComposableSingletons.INSTANCE.getLambda1(),
                    null,
                    ComposableLambdaKt.rememberComposableLambda(943667878, true, new TopBarContent(localView, this), $composer, 54),
                    null,
                    0.0f,
                    null,
                    TopAppBarDefaults.INSTANCE.e(
                            MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).F(),
                            0L,
                            MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).v(),
                            MaterialTheme.INSTANCE.getColorScheme($composer, MaterialTheme.$stable).v(),
                            0L,
                            $composer,
                            TopAppBarDefaults.$stable << 15,
                            18
                    ),
                    null,
                    $composer,
                    390,
                    186
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer2, changed2) -> updateTopBarCompose(this, changed, composer2, changed2));
        }
    }

    /**
     * Restart entry for the top bar. Bit 1 forces a recompose.
     */
    private static final Unit updateTopBarCompose(PrivacyPolicyActivityCompose this$0, final int $changed, Composer composer, final int i) {
        this$0.TopBarCompose(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Static bridges that let TopBarHost, ScreenHost and the surface lambda call the private
     * composables.
     */
    public static final void displayMarkdown(PrivacyPolicyActivityCompose compose, Composer composer, int changed) {
        compose.MarkdownCompose(composer, changed);
    }

    public static final void displayScreen(PrivacyPolicyActivityCompose compose, Modifier modifier, Composer composer, int changed) {
        compose.Screen(modifier, composer, changed);
    }

    public static final void displayTopBar(PrivacyPolicyActivityCompose compose, Composer composer, int changed) {
        compose.TopBarCompose(composer, changed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme receives the current consent value collected as state. When that value changes,
        // the tree under it recomposes.
        ComponentActivityKt.setContent$default(this, null,
                ComposableLambdaKt
                        .composableLambdaInstance(-1881202360, true, new Function2() {

                            public final void content(Composer $composer, int $changed) {
                                if (($changed & 3) == 2 && $composer.getSkipping()) {
                                    $composer.skipToGroupEnd();
                                } else {
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(-1881202360, $changed, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.PrivacyPolicyActivityCompose.onCreate.<anonymous> (PrivacyPolicyActivityCompose.kt:50)");
                                    }

                                    // The ViewModel is looked up on every pass. ViewModelProvider
                                    // returns the same instance for this activity, so state
                                    // survives recomposition.
                                    ThemeKt.Theme((Boolean) SnapshotStateKt.collectAsState(((PolicyViewModel) new ViewModelProvider(PrivacyPolicyActivityCompose.this).get(Reflection.getOrCreateKotlinClass(PolicyViewModel.class))).getConsentState(), null, $composer, 0, 1).getValue(), false,
                                            ComposableLambdaKt.rememberComposableLambda(-1207986071, true, new ScaffoldContent(PrivacyPolicyActivityCompose.this),
                                                    $composer, 54), $composer, 384, 2);

                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                }
                            }

                            @Override
                            public Object invoke(Object o1, Object o2) {
                                content((Composer) o1, ((Number) o2).intValue());
                                return Unit.INSTANCE;
                            }
                        }), 1, null);
        // Logged on every onCreate, so an activity recreated after a configuration change logs the
        // event again.
        AnalyticsLogger.logEvent(FirebaseAnalytics.getInstance(this), "activity_open_privacy_policy", null);
    }

    @Override
    protected void onResume() {
        // refresh runs on every resume, not only the first, including when returning from another
        // screen.
        super.onResume();
        ((PolicyViewModel) new ViewModelProvider(this).get(Reflection.getOrCreateKotlinClass(PolicyViewModel.class))).refresh(this);
    }

    // Starts the privacy policy screen.
    public static final class Launcher {

        private Launcher() {
        }

        /**
         * Public constructor taking a marker argument, used to build the static launcher field.
         * The marker is ignored.
         */
        public Launcher(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Starts the activity with a plain intent that carries no extras or flags.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, PrivacyPolicyActivityCompose.class));
        }
    }

}
