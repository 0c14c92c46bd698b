/*
 * Renders the terms-of-use screen for a TermsOfUseActivityCompose by calling i0_2.a with two
 * callbacks built through c_2.e: one draws the activity's top bar via access$topBar, the other
 * takes a w_2 padding value and passes it, as a Modifier, to access$screen. Each content method
 * may skip its work early based on its flag bits. The activity reference is the only state shared
 * with the nested callbacks.
 */
package com.synodor.app.trafficmonitor.compose.ui.setting;

import Q.i0_2;

import T.m_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import b0.c_2;

import j5.H_2;

import w5.p_2;
import w5.q_2;

import x.w_2;

final class TermsOfUseScaffoldContent implements p_2 {
    final TermsOfUseActivityCompose compose;

    public final void content(m_2 composer, int changed) {
        // When the low two flag bits equal 2 and t() returns true, B() is called and the method
        // returns before any drawing.
        if ((changed & 3) == 2 && composer.t()) {
            composer.B();
            return;
        }
        if (T.p_2.H()) {
            // Q is paired with P at the end only while H() is true; the early return above happens
            // before Q, so no unmatched P runs.
            T.p_2.Q(-1114093253, changed, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.onCreate.<anonymous>.<anonymous> (TermsOfUseActivityCompose.kt:54)");
        }
        // The callback keyed 1925727487 draws the top bar; the one keyed 1350198026 receives the
        // padding.
        i0_2.a(null, c_2.e(1925727487, true, new p_2() {
            @Override
            public Object o(Object composerArg, Object changedArg) {
                content((m_2) composerArg, ((Number) changedArg).intValue());
                return H_2.a;
            }

            public final void content(m_2 topBarComposer, int topBarChanged) {
                if ((topBarChanged & 3) == 2 && topBarComposer.t()) {
                    topBarComposer.B();
                    return;
                }
                if (T.p_2.H()) {
                    T.p_2.Q(1925727487, topBarChanged, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.onCreate.<anonymous>.<anonymous>.<anonymous> (TermsOfUseActivityCompose.kt:54)");
                }
                TermsOfUseActivityCompose.access$topBar(TermsOfUseScaffoldContent.this.compose, topBarComposer, 0);
                if (T.p_2.H()) {
                    T.p_2.P();
                }
            }
        }, composer, 54), null, null, null, 0, 0L, 0L, null, c_2.e(1350198026, true, new q_2() {
            @Override
            public Object h(Object paddingArg, Object composerArg, Object changedArg) {
                content((w_2) paddingArg, (m_2) composerArg, ((Number) changedArg).intValue());
                return H_2.a;
            }

            public final void content(w_2 paddingValues, m_2 bodyComposer, int bodyChanged) {
                int dirty;
                // With bits 6 unset, R(paddingValues) decides the flag: 4 if it returns true, else
                // 2; e.g. bodyChanged 0 with R false gives dirty 2.
                if ((bodyChanged & 6) == 0) {
                    dirty = bodyChanged | (bodyComposer.R(paddingValues) ? 4 : 2);
                } else {
                    dirty = bodyChanged;
                }
                // Mask 19 keeps bits 1, 2 and 16: dirty 18 can skip, dirty 20 cannot.
                if ((dirty & 19) == 18 && bodyComposer.t()) {
                    bodyComposer.B();
                    return;
                }
                if (T.p_2.H()) {
                    T.p_2.Q(1350198026, dirty, -1, "com.synodor.app.trafficmonitor.compose.ui.setting.TermsOfUseActivityCompose.onCreate.<anonymous>.<anonymous>.<anonymous> (TermsOfUseActivityCompose.kt:55)");
                }
                TermsOfUseActivityCompose.access$screen(TermsOfUseScaffoldContent.this.compose, PaddingKt.h(Modifier.Companion, paddingValues), bodyComposer, 0);
                if (T.p_2.H()) {
                    T.p_2.P();
                }
            }
        }, composer, 54), composer, 805306416, 509);
        if (T.p_2.H()) {
            T.p_2.P();
        }
    }

    @Override
    public Object o(Object composerArg, Object changedArg) {
        // Unboxes the Number flags, delegates to content and returns H_2.a.
        content((m_2) composerArg, ((Number) changedArg).intValue());
        return H_2.a;
    }

    TermsOfUseScaffoldContent(TermsOfUseActivityCompose termsOfUseActivityCompose) {
        this.compose = termsOfUseActivityCompose;
    }
}
