/*
 * Maps the provider's class name to a short label and starts a widget_update trace tagged with
 * that label and the requested widget count. It then reads the ids the AppWidgetManager currently
 * holds for the component and logs how long that read took. Next it passes the requested
 * widgetIds, the current ids as a set and a WidgetUpdateCoroutine to WidgetBatch.updateAll,
 * sharing four DurationHolder timers and a BooleanHolder with that block. Once updateAll yields a
 * WidgetUpdateResult, either directly or on resume, the counts and all four timer values are
 * logged in one detail event.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.SystemClock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Updates the widgets of one provider and logs how long each phase took.
 */
class WidgetProviderUpdateCoroutine(
    val widgetType: Int,
    completion: Continuation<*>?,
    val appWidgetManager: AppWidgetManager,
    val componentName: ComponentName,
    val context: Context,
    val widgetIds: IntArray,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    var label: Int = 0

    /**
     * These fields are assigned on the label 0 path before suspending, so the label 1 resume can
     * still read them for the final log.
     */
    lateinit var providerName: String
    lateinit var settingsTimer: DurationHolder
    lateinit var trafficTimer: DurationHolder
    lateinit var mainTimer: DurationHolder
    lateinit var updateTimer: DurationHolder

    /**
     * create ignores value, so every invoke runs a fresh instance starting at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> =
        WidgetProviderUpdateCoroutine(
            widgetType,
            completion,
            appWidgetManager,
            componentName,
            context,
            widgetIds,
        )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val instance = create(p1, p2 as Continuation<*>?) as WidgetProviderUpdateCoroutine
        return instance.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val updateResult: Any?
        if (label != 0) {
            if (label != 1) {
                Errors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            RetryPolicy.throwOnFailure(result)
            updateResult = result
        } else {
            RetryPolicy.throwOnFailure(result)
            val className = componentName.className
            // Any class name that matches none of the four known widget types is logged as
            // unknown.
            val providerName = when (WidgetType.findByClassName(className)) {
                WidgetType.widget1x1 -> "1x1"
                WidgetType.widget2x1 -> "2x1"
                WidgetType.widget3x1 -> "3x1"
                WidgetType.widget4x1 -> "4x1"
                else -> "unknown"
            }
            TrafficLogger.startTrace("widget_update")
            DateUtilsKt.putAttribute("widget_provider", TrafficLogger.toAttribute(providerName))
            // This widget_count is the size of the requested widgetIds. The event below instead
            // reports how many ids the manager currently has for the component.
            DateUtilsKt.putAttribute("widget_count", TrafficLogger.toAttribute(widgetIds.size.toString()))
            TrafficLogger.mark("widget_get_app_widget_ids")
            val startedAt = SystemClock.elapsedRealtime()
            // Only the getAppWidgetIds call is timed. elapsedRealtime keeps counting through
            // device sleep, so the difference is wall time.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            val settingsTimer = DurationHolder()
            val trafficTimer = DurationHolder()
            val mainTimer = DurationHolder()
            val updateTimer = DurationHolder()
            val updated = BooleanHolder()
            TrafficLogger.logEvent(
                "widget_get_app_widget_ids_done",
                *arrayOf(
                    LogParam("provider", providerName),
                    LogParam("widget_count", appWidgetIds.size.toString()),
                    LogParam(
                        "elapsed_ms",
                        (SystemClock.elapsedRealtime() - startedAt).toString(),
                    ),
                ),
            )
            // The manager's current ids become a set with duplicates dropped, and updateAll
            // receives it alongside the requested widgetIds.
            val validIds = appWidgetIds.toSet()
            val idSelector = WidgetIdLambda(13, 0.toByte())
            // The block gets the same timer and flag holders that are kept here, so durations it
            // records show up in the final log.
            val block = WidgetUpdateCoroutine(
                context,
                providerName,
                settingsTimer,
                trafficTimer,
                mainTimer,
                widgetType,
                componentName,
                appWidgetManager,
                updateTimer,
                updated,
                null,
            )
            this.providerName = providerName
            this.settingsTimer = settingsTimer
            this.trafficTimer = trafficTimer
            this.mainTimer = mainTimer
            this.updateTimer = updateTimer
            // label is set before the call so that a suspended updateAll resumes in the label 1
            // branch.
            this.label = 1
            updateResult = WidgetBatch.updateAll(widgetIds, validIds, idSelector, block, this)
            val suspended = COROUTINE_SUSPENDED
            if (updateResult === suspended) {
                return suspended
            }
        }
        // summary supplies the widget and invalid counts, while the timings come from the holders
        // shared with the block.
        val summary = updateResult as WidgetUpdateResult
        TrafficLogger.logEvent(
            "widget_provider_detail_done",
            *arrayOf(
                LogParam("provider", providerName),
                LogParam("widget_count", summary.widgetCount.toString()),
                LogParam(
                    "invalid_widget_count",
                    summary.invalidCount.toString(),
                ),
                LogParam("settings_ms", settingsTimer.value.toString()),
                LogParam("traffic_ms", trafficTimer.value.toString()),
                LogParam("main_ms", mainTimer.value.toString()),
                LogParam("update_app_widget_ms", updateTimer.value.toString()),
            ),
        )
        return Unit
    }
}
