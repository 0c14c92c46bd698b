package com.synodor.app.trafficmonitor.compose.ui.setting;

import C0.F_2;

import E0.g_2;

import Q.E0_2;
import Q.G_2;
import Q.J_2;
import Q.u0_2;

import T.A1_2;
import T.J0_2;
import T.V0_2;
import T.k1_2;
import T.m_2;
import T.p_2;
import T.y_2;

import X0.h_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.ViewModelProvider;

import c.j_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import composables.TermsOfUseComposables;

import m0.x0_2;

import theme.ThemeKt;

import util.AnalyticsUtils;
import util.AssetUtils;
import util.LocaleUtils;

import viewmodel.ThemeViewModel;

import w5.l_2;

import x5.O_2;
import x5.t_2;

/**
 * Shows the terms of use as rendered markdown below a top bar with a back button. The theme
 * follows the dark flag of ThemeViewModel.
 */
public final class TermsOfUseActivityCompose extends j_2 {
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts this screen with an explicit intent that carries no extras.
         */
        public final void start(Context context) {
            context.startActivity(new Intent(context, TermsOfUseActivityCompose.class));
        }
    }

    private final void screen(Modifier modifier, m_2 composer, final int changed) {
        int dirty;
        m_2 startedComposer = composer.p(1548255163);
        // Each argument owns a bit pair in changed, and a pair is filled in here only when the
        // caller left it zero. For example, changed 0 gives dirty 4 when the check on modifier is
        // true and 2 otherwise.
        if ((changed & 6) == 0) {
            dirty = changed | (startedComposer.R(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startedComposer.R(this) ? 32 : 16;
        }
        // The body is skipped only when dirty & 19 equals 18 (bits 2 and 16 set, bit 1 clear) and
        // t() holds. So dirty 18 or 22 may skip, while 19 or 20 always runs.
        if ((dirty & 19) != 18 || !startedComposer.t()) {
            if (p_2.H()) {
                p_2.Q(1548255163, dirty, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.Screen (TermsOfUseActivityCompose.kt:100)");
            }
            u0_2.a(modifier, null, 0L, 0L, 0.0f, 0.0f, null, b0.c_2.e(423249664, true, new w5.p_2() {
                @Override
                public Object o(Object composerArg, Object changedArg) {
                    b((m_2) composerArg, ((Number) changedArg).intValue());
                    return j5.H_2.a;
                }

                public final void b(m_2 surfaceComposer, int surfaceChanged) {
                    if ((surfaceChanged & 3) == 2 && surfaceComposer.t()) {
                        surfaceComposer.B();
                        return;
                    }
                    if (p_2.H()) {
                        p_2.Q(423249664, surfaceChanged, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.Screen.<anonymous> (TermsOfUseActivityCompose.kt:102)");
                    }
                    TermsOfUseActivityCompose.access$termsOfMarkdown(TermsOfUseActivityCompose.this, surfaceComposer, 0);
                    if (p_2.H()) {
                        p_2.P();
                    }
                }
            }, startedComposer, 54), startedComposer, (dirty & 14) | 12582912, 126);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            startedComposer.B();
        }
        // The re-entry hook is registered only when x() returns non-null. It calls screen again
        // with the same modifier and the original changed.
        V0_2 scope = startedComposer.x();
        if (scope != null) {
            scope.a(new w5.p_2() {
                @Override
                public final Object o(Object composerArg, Object changedArg) {
                    j5.H_2 result;
                    result = TermsOfUseActivityCompose.use(TermsOfUseActivityCompose.this, modifier, changed, (m_2) composerArg, ((Integer) changedArg).intValue());
                    return result;
                }
            });
        }
    }

    /**
     * Sets bit 1 of changed before handing it on through J0_2.a.
     */
    private static final j5.H_2 use(TermsOfUseActivityCompose compose, Modifier modifier, int changed, m_2 composer, int force) {
        compose.screen(modifier, composer, J0_2.a(changed | 1));
        return j5.H_2.a;
    }

    /**
     * Places the markdown view in a padded column that scrolls vertically. Theme colours are read
     * again on every run of the body.
     */
    private final void termsOfMarkdown(m_2 composer, final int changed) {
        m_2 startedComposer = composer.p(-1576599765);
        // This method has no arguments of its own, so only bit 1 of changed or the t() check
        // decides whether the body runs.
        if ((changed & 1) != 0 || !startedComposer.t()) {
            if (p_2.H()) {
                p_2.Q(-1576599765, changed, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.TermsOfMarkdownCompose (TermsOfUseActivityCompose.kt:107)");
            }
            Context context = (Context) startedComposer.r(AndroidCompositionLocals_androidKt.g());
            J_2 materialTheme = J_2.a;
            int themeChanged = J_2.b;
            // The colours are turned into ints because the TextView setters used in the factory
            // take int colours.
            int textColor = x0_2.k(materialTheme.a(startedComposer, themeChanged).z());
            int backgroundColor = x0_2.k(materialTheme.a(startedComposer, themeChanged).K());
            Modifier.Companion companion = Modifier.Companion;
            Modifier columnModifier = ScrollKt.d(PaddingKt.i(companion, h_2.k(16)), ScrollKt.a(0, startedComposer, 0, 1), false, null, false, 14, null);
            // Vertically scrolling column that hosts the markdown view
            F_2 measurePolicy = x.d_2.a(x.b_2.a.f(), f0.c_2.a.k(), startedComposer, 0);
            int compositeKeyHash = T.j_2.a(startedComposer, 0);
            y_2 localMap = startedComposer.F();
            Modifier materializedModifier = ComposedModifierKt.e(startedComposer, columnModifier);
            g_2.a_2 nodeCompanion = g_2.a_5;
            w5.a_2 nodeConstructor = nodeCompanion.a();
            if (!(startedComposer.v() instanceof T.f_2)) {
                T.j_2.c();
            }
            startedComposer.s();
            if (startedComposer.m()) {
                startedComposer.C(nodeConstructor);
            } else {
                startedComposer.H();
            }
            m_2 updater = A1_2.a(startedComposer);
            A1_2.b(updater, measurePolicy, nodeCompanion.e());
            A1_2.b(updater, localMap, nodeCompanion.g());
            w5.p_2 setCompositeKeyHash = nodeCompanion.b();
            // The key hash is written only when m() is true or the stored value differs from
            // compositeKeyHash.
            if (updater.m() || !t_2.b(updater.f(), compositeKeyHash)) {
                updater.J(compositeKeyHash);
                updater.V(compositeKeyHash, setCompositeKeyHash);
            }
            A1_2.b(updater, materializedModifier, nodeCompanion.f());
            x.g_2 columnScope = x.g_2.a;
            Modifier viewModifier = BackgroundKt.b(companion, materialTheme.a(startedComposer, themeChanged).a(), null, 2, null);
            startedComposer.S(-570674028);
            // The factory captures both colours. It is rebuilt and stored only when either colour
            // changed or nothing was stored yet; otherwise the stored lambda is reused.
            boolean colorsChanged = startedComposer.i(textColor) | startedComposer.i(backgroundColor);
            Object factory = startedComposer.f();
            if (colorsChanged || factory == m_2.a.a()) {
                factory = (l_2) factoryContext -> termsOfMarkdown$lambda$2$lambda$1(textColor, backgroundColor, (Context) factoryContext);
                startedComposer.J(factory);
            }
            l_2 factoryFunction = (l_2) factory;
            startedComposer.I();
            startedComposer.S(-570665854);
            // The update lambda captures only context, so it is rebuilt only when context changes
            // or nothing was stored.
            boolean contextChanged = startedComposer.l(context);
            Object update = startedComposer.f();
            if (contextChanged || update == m_2.a.a()) {
                update = (l_2) view -> termsOfMarkdown$lambda$4$lambda$3(context, (TextView) view);
                startedComposer.J(update);
            }
            l_2 updateFunction = (l_2) update;
            startedComposer.I();
            AndroidView_androidKt.a(factoryFunction, viewModifier, updateFunction, startedComposer, 0, 0);
            startedComposer.P();
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            startedComposer.B();
        }
        V0_2 scope = startedComposer.x();
        if (scope != null) {
            scope.a(new w5.p_2() {
                @Override
                public final Object o(Object composerArg, Object changedArg) {
                    return restartTermsOfMarkdown(TermsOfUseActivityCompose.this, changed, (m_2) composerArg, ((Integer) changedArg).intValue());
                }
            });
        }
    }

    /**
     * Colours are set only here; the update callback never touches them.
     */
    private static final TextView termsOfMarkdown$lambda$2$lambda$1(int textColor, int backgroundColor, Context factoryContext) {
        TextView textView = new TextView(factoryContext);
        textView.setTextColor(textColor);
        textView.setBackgroundColor(backgroundColor);
        return textView;
    }

    /**
     * Each run reads and renders the whole asset again. The Japanese file is used only when
     * isJapanese() is true, and every other locale gets the English file. The renderer is built
     * from the TextView's own context.
     */
    private static final j5.H_2 termsOfMarkdown$lambda$4$lambda$3(Context context, TextView textView) {
        String str = "terms_of_use_en.md";
        if (LocaleUtils.isJapanese()) {
            str = "terms_of_use_ja.md";
        }
        String markdown = AssetUtils.INSTANCE.readText(context, str);
        a5.e_2 renderer = a5.e_2.b(textView.getContext());
        renderer.c(textView, markdown);
        return j5.H_2.a;
    }

    /**
     * Sets bit 1 of changed before re-entering, as the screen hook does.
     */
    private static final j5.H_2 restartTermsOfMarkdown(TermsOfUseActivityCompose compose, int changed, m_2 composer, int force) {
        compose.termsOfMarkdown(composer, J0_2.a(changed | 1));
        return j5.H_2.a;
    }

    /**
     * Top bar with the title from TermsOfUseComposables and a back icon. Bar colours come from the
     * current theme.
     */
    private final void topBar(m_2 composer, final int changed) {
        int dirty;
        m_2 startedComposer = composer.p(1851692094);
        if ((changed & 6) == 0) {
            dirty = changed | (startedComposer.R(this) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Only one bit pair is used here: the body is skipped when dirty & 3 equals 2 and t()
        // holds.
        if ((dirty & 3) != 2 || !startedComposer.t()) {
            if (p_2.H()) {
                p_2.Q(1851692094, dirty, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.TopBarCompose (TermsOfUseActivityCompose.kt:75)");
            }
            final View view = (View) startedComposer.r(AndroidCompositionLocals_androidKt.k());
            w5.p_2 title = TermsOfUseComposables.INSTANCE.getTitle();
            b0.a_2 navigationIcon = b0.c_2.e(1171889464, true, new w5.p_2() {
                @Override
                public Object o(Object composerArg, Object changedArg) {
                    content((m_2) composerArg, ((Number) changedArg).intValue());
                    return j5.H_2.a;
                }

                public final void content(m_2 iconComposer, int iconChanged) {
                    if ((iconChanged & 3) == 2 && iconComposer.t()) {
                        iconComposer.B();
                        return;
                    }
                    if (p_2.H()) {
                        p_2.Q(1171889464, iconChanged, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.TopBarCompose.<anonymous> (TermsOfUseActivityCompose.kt:83)");
                    }
                    iconComposer.S(78397909);
                    // The click lambda is rebuilt only when the view or the activity changes, so a
                    // reused lambda never holds a stale view.
                    boolean invalid = iconComposer.l(view) | iconComposer.R(TermsOfUseActivityCompose.this);
                    final View clickedView = view;
                    final TermsOfUseActivityCompose activity = TermsOfUseActivityCompose.this;
                    Object onClick = iconComposer.f();
                    if (invalid || onClick == m_2.a.a()) {
                        onClick = (w5.a_2) () -> onBackClicked$lambda$2$lambda$1(clickedView, activity);
                        iconComposer.J(onClick);
                    }
                    w5.a_2 onClickFunction = (w5.a_2) onClick;
                    iconComposer.I();
                    G_2.a(onClickFunction, null, false, null, null, TermsOfUseComposables.INSTANCE.getBackIcon(), iconComposer, 196608, 30);
                    if (p_2.H()) {
                        p_2.P();
                    }
                }
            }, startedComposer, 54);
            E0_2 colorDefaults = E0_2.a;
            J_2 materialTheme = J_2.a;
            int themeChanged = J_2.b;
            Q.e_2.d(title, null, navigationIcon, null, 0.0f, null, colorDefaults.e(materialTheme.a(startedComposer, themeChanged).F(), 0L, materialTheme.a(startedComposer, themeChanged).v(), materialTheme.a(startedComposer, themeChanged).v(), 0L, startedComposer, E0_2.g << 15, 18), null, startedComposer, 390, 186);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            startedComposer.B();
        }
        V0_2 scope = startedComposer.x();
        if (scope != null) {
            scope.a(new w5.p_2() {
                @Override
                public final Object o(Object composerArg, Object changedArg) {
                    return use(TermsOfUseActivityCompose.this, changed, (m_2) composerArg, ((Integer) changedArg).intValue());
                }
            });
        }
    }

    /**
     * 0 is SoundEffectConstants.CLICK. The sound is requested before finish() closes this
     * activity.
     */
    private static final j5.H_2 onBackClicked$lambda$2$lambda$1(View view, TermsOfUseActivityCompose termsOfUseActivityCompose) {
        view.playSoundEffect(0);
        termsOfUseActivityCompose.finish();
        return j5.H_2.a;
    }

    private static final j5.H_2 use(TermsOfUseActivityCompose compose, int changed, m_2 composer, int force) {
        compose.topBar(composer, J0_2.a(changed | 1));
        return j5.H_2.a;
    }

    /**
     * Static forwarders let the anonymous classes and ScaffoldContent reach the private methods.
     */
    public static final void access$screen(TermsOfUseActivityCompose compose, Modifier modifier, m_2 composer, int changed) {
        compose.screen(modifier, composer, changed);
    }

    public static final void access$termsOfMarkdown(TermsOfUseActivityCompose compose, m_2 composer, int changed) {
        compose.termsOfMarkdown(composer, changed);
    }

    public static final void access$topBar(TermsOfUseActivityCompose compose, m_2 composer, int changed) {
        compose.topBar(composer, changed);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.a_2.b(this, null, b0.c_2.c(848012634, true, new w5.p_2() {
            @Override
            public Object o(Object composerArg, Object changedArg) {
                b((m_2) composerArg, ((Number) changedArg).intValue());
                return j5.H_2.a;
            }

            public final void b(m_2 composer, int changed) {
                if ((changed & 3) == 2 && composer.t()) {
                    composer.B();
                    return;
                }
                if (p_2.H()) {
                    p_2.Q(848012634, changed, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.onCreate.<anonymous> (TermsOfUseActivityCompose.kt:50)");
                }
                // A new ViewModelProvider is created on each run. It is keyed to this activity, so
                // it returns the same ThemeViewModel that onResume refreshes.
                boolean booleanValue = ((Boolean) k1_2.b(((ThemeViewModel) new ViewModelProvider(TermsOfUseActivityCompose.this).get(O_2.b(ThemeViewModel.class))).getDarkTheme(), null, composer, 0, 1).getValue()).booleanValue();
                ThemeKt.AppTheme(booleanValue, false, b0.c_2.e(-1114093253, true, new ScaffoldContent(TermsOfUseActivityCompose.this), composer, 54), composer, 384, 2);
                if (p_2.H()) {
                    p_2.P();
                }
            }
        }), 1, null);
        // Logged on every onCreate, so a recreated activity (for example after rotation) logs the
        // event again.
        AnalyticsUtils.logEvent(FirebaseAnalytics.getInstance(this), "activity_open_terms_of_use", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ThemeViewModel) new ViewModelProvider(this).get(O_2.b(ThemeViewModel.class))).refresh(this);
    }
}
