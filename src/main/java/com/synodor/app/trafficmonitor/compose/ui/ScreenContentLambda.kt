/*
 * Supplies the content of a settings screen as a Compose content lambda that Compose calls with a
 * Composer and a change mask. On each call it either skips the group, or reads the current
 * Context, obtains the settingsDataStore result for it and calls b9.g_2.a. That call receives the
 * held prefsState, a zero Dp, 0.0f and a builder block. The builder hands prefsScreen.a a fixed
 * sequence of wrappers made by composableLambdaInstance, each around a separate Function3 class
 * built with the activity or an inline lambda that calls one SettingActivityCompose helper. The
 * outer body and each inline wrapper bracket their work with trace events when a trace is running.
 */
package com.synodor.app.trafficmonitor.compose.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import b9.e_2

import com.synodor.app.trafficmonitor.R

import p0.g_2

import prefs.settingsDataStore

/**
 * Implements Function2<Composer, Int, Unit> directly, so an instance can be passed anywhere a
 * (Composer, Int) -> Unit content lambda is expected. prefsState, mask and activity are fixed at
 * construction and only read inside invoke, so one instance produces the same calls every time it
 * runs.
 */
class ScreenContentLambda(

    private val prefsState: g_2,

    private val mask: Int,
    private val activity: SettingActivityCompose
) : Function2<Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override
    /**
     * composer2 carries the caller's change bits and decides whether the body may be skipped.
     * Worked values: composer2 = 2 gives 2 and 11 = 2, so the group is skipped if
     * composer.skipping is also true; composer2 = 3 gives 3 and 11 = 3, so the body always runs.
     */
    operator fun invoke(composer: Composer, composer2: Int) {
                    // Nothing changed since the last composition: skip this group
                    if ((composer2 and 11) == 2 && composer.skipping) {
                        // Jumps over the rest of this group and leaves the previous output in
                        // place, so nothing below runs on this path, including both trace calls
                        // and the settingsDataStore lookup.
                        composer.skipToGroupEnd()
                    } else {
                        // Tracing is optional; without a running trace neither traceEventStart
                        // here nor traceEventEnd at the end is called, so the pair stays balanced.
                        if (isTraceInProgress()) {
                            // The first argument is the same key that identifies this body in
                            // traces, composer2 is passed through as the dirty bits, and the
                            // string is only a label shown in the trace.
                            traceEventStart(
                                651135676, composer2, -1,
                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous> (SettingActivityCompose.kt:120)"
                            )
                        }
                        // consume reads the Context held by LocalContext at this point in the
                        // composition, so an Activity or another Context provided further up is
                        // what settingsDataStore receives. The lookup runs again on every
                        // non-skipped call, and its result becomes the first argument of b9.g_2.a.
                        val dataStore = settingsDataStore(composer.consume(LocalContext))
                        // The zero Dp goes to b9.g_2.a as the third argument, beside the literal
                        // 0.0f.
                        val zeroDp = 0.dp
        
                        // The trailing int is derived from mask as ((mask shl 3) and 112) or 392,
                        // since Kotlin infix calls group from left to right. Only the mask bits
                        // worth 2, 4 and 8 survive the shift and the and, and they land on the
                        // bits worth 16, 32 and 64. For example, mask = 6 gives 48, 48 and 112 =
                        // 48, and 48 or 392 = 440. mask = 1 gives 8, 8 and 112 = 0, and the result
                        // stays 392.
                        b9.g_2.a(dataStore, prefsState, zeroDp, 0.0f, { prefsScreen ->
                            prefsScreen.a(composableLambdaInstance(1933108541, true,
                                StatusBarCategoryTitle(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            // Each composableLambdaInstance call wraps a block under a key, with
                            // tracked set to true. The wrapper is not remembered in the
                            // composition, so a new one is built each time the builder block runs.
                            // The cast gives it the Function3<e_2, Composer, Int, Unit> shape that
                            // prefsScreen.a is called with; only the Function3 part is checked at
                            // runtime. The order of these calls fixes the order in which
                            // prefsScreen.a receives the blocks.
                            prefsScreen.a(composableLambdaInstance(
                                763478516,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            // Uses the same key as the enclosing
                                            // composableLambdaInstance call, so the trace entry
                                            // and the wrapper share one identifier. The int
                                            // parameter is only forwarded here; prefsItem is not
                                            // read anywhere in this body.
                                            traceEventStart(
                                                763478516, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:127)"
                                            )
                                        }
                                        // composer3 is the composer handed to this inner lambda
                                        // and differs from the outer composer, so the helper
                                        // composes inside this wrapper's own group. The activity
                                        // is passed explicitly along with a constant int.
                                        SettingActivityCompose.callShowDataTrafficInStatusBarSwitchPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        // Closes the trace section opened at the start of this
                                        // lambda, under the same check.
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            // Third block in the sequence, coming right after the switch helper
                            // above and before the wrapper that takes StatisticsCategoryContent.
                            prefsScreen.a(composableLambdaInstance(
                                -1368186571,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                -1368186571, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:128)"
                                            )
                                        }
                                        // Follows the same pattern as the previous inline lambda,
                                        // with callConfigContentInStatusBarPref as the only step
                                        // between the two trace checks.
                                        SettingActivityCompose.callConfigContentInStatusBarPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            // From here the blocks are separate Function3 classes, each
                            // constructed with the activity. A new instance is built whenever the
                            // builder block runs, and these blocks are interleaved with the inline
                            // ones in a fixed order.
                            prefsScreen.a(composableLambdaInstance(795115638, true,
                                StatisticsCategoryContent(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-1336549449, true,
                                PrefsItemBlock131(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(826752760, true,
                                PrefsItemBlock132(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            // LimitSettingCategoryTitle sits between PrefsItemBlock132 and
                            // PrefsItemBlock135 in the order handed to prefsScreen.a.
                            prefsScreen.a(composableLambdaInstance(-1304912327, true,
                                LimitSettingCategoryTitle(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(858389882, true,
                                PrefsItemBlock135(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-1273275205, true,
                                PrefsItemBlock136(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(890027004, true,
                                PrefsItemContentA(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            // SecondCategoryContent comes after PrefsItemContentA and before
                            // PrefsItemBlock139.
                            prefsScreen.a(composableLambdaInstance(1119096972, true,
                                SecondCategoryContent(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-1012568115, true,
                                PrefsItemBlock139(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(1150734094, true,
                                PrefsItemBlock140(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-980930993, true,
                                PrefsItemBlock141(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(1182371216, true,
                                PrefsItemBlock142(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-949293871, true,
                                PrefsItemBlock143(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            // NotificationCategoryTitle comes after PrefsItemBlock143 and before
                            // PrefsItemBlock146.
                            prefsScreen.a(composableLambdaInstance(1214008338, true,
                                NotificationCategoryTitle(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-917656749, true,
                                PrefsItemBlock146(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(1245645460, true,
                                PrefsItemBlock147(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-886019627, true,
                                PrefsItemBlock148(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-538011285, true,
                                PrefsItemBlock149(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(1625290924, true,
                                PrefsItemBlock150(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(-506374163, true,
                                PrefsItemBlock151(activity)) as Function3<e_2, Composer, Int, Unit>
                            )
                            // Starts the final run of inline lambdas. Apart from this one, each of
                            // them only calls a single SettingActivityCompose helper.
                            prefsScreen.a(composableLambdaInstance(
                                1656928046,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                1656928046, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:153)"
                                            )
                                        }
                                        // The title text is resolved through the activity's
                                        // resources each time this lambda runs, so it follows the
                                        // activity's current configuration. It is then handed to
                                        // callHeader as a ready string.
                                        val string: String = activity.getString(
                                            R.string.pref_category_title_other)
                                        // Unlike the other helper calls, callHeader also takes the
                                        // text as an argument, and it receives a different
                                        // constant int.
                                        SettingActivityCompose.callHeader(
                                            activity,
                                            string,
                                            composer3,
                                            64
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            // The theme switch helper comes first after the "other" header, and
                            // the seven remaining helpers follow in a fixed order.
                            prefsScreen.a(composableLambdaInstance(
                                -474737041,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                -474737041, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:154)"
                                            )
                                        }
                                        SettingActivityCompose.callThemeSwitchPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(
                                1688565168,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                1688565168, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:155)"
                                            )
                                        }
                                        // Reset, delete, premium, send-request, terms, privacy and
                                        // version helpers each get their own wrapper with a
                                        // distinct key, so each one composes in its own group.
                                        SettingActivityCompose.callResetHideAppsPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(
                                -443099919,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                -443099919, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:156)"
                                            )
                                        }
                                        SettingActivityCompose.callDeleteTrafficPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(
                                1720202290,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                1720202290, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:157)"
                                            )
                                        }
                                        SettingActivityCompose.callPremiumOptionPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(
                                -411462797,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                -411462797, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:158)"
                                            )
                                        }
                                        SettingActivityCompose.callSendRequestPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(
                                1751839412,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                1751839412, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:159)"
                                            )
                                        }
                                        SettingActivityCompose.callTermsOfUsePref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            prefsScreen.a(composableLambdaInstance(
                                2099847754,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                2099847754, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:160)"
                                            )
                                        }
                                        SettingActivityCompose.callPrivacyPolicyPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                            // This is the last block passed to prefsScreen.a, so callVersionPref
                            // ends the sequence.
                            prefsScreen.a(composableLambdaInstance(
                                -31817333,
                                true,
                                { prefsItem: e_2, composer3: Composer, int: Int ->
                                        if (isTraceInProgress()) {
                                            traceEventStart(
                                                -31817333, int, -1,
                                                "com.synodor.app.trafficmonitor.compose.ui.SettingActivityCompose.Screen.<anonymous>.<anonymous>.<anonymous> (SettingActivityCompose.kt:161)"
                                            )
                                        }
                                        // The version helper gets the activity, this lambda's
                                        // composer and the same constant as the other switch and
                                        // option helpers.
                                        SettingActivityCompose.callVersionPref(
                                            activity,
                                            composer3,
                                            8
                                        )
                                        if (isTraceInProgress()) {
                                            traceEventEnd()
                                        }
                                }) as Function3<e_2, Composer, Int, Unit>
                            )
                        }, composer, mask shl 3 and 112 or 392, 8)
                        // This end call is reached only on the non-skipped path, after b9.g_2.a
                        // has returned, and it pairs with the traceEventStart issued before the
                        // Context lookup.
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                }
}
