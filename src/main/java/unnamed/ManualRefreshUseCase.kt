/*
 * Runs a manual refresh as a fixed chain of suspend steps, gated first by a record-status check. A
 * result other than RecordDone ends the run without a report. Each later step goes through
 * runStep, which rethrows cancellation and reports any other exception to errorReporter. Most
 * failed steps end the run, but a widget update failure does not stop it.
 */
package unnamed

import android.content.Context
import java.util.concurrent.CancellationException

internal class ManualRefreshUseCase(
    context: Context,
    periodViewModel: PeriodViewModel,
    totalTrafficSource: TotalTrafficSource,
    appTrafficSource: AppTrafficSource,
) {
    val trafficLimitAction = TrafficMonitorTask(context, null, 1)
    val refreshStatusAction = TrafficMonitorTask(context, null, 2)
    val fetchRefreshStatusAction = TrafficMonitorTask(context, null, 3)
    val trafficLimitCheckAction = TrafficMonitorTask(context, null, 4)
    val updateWidgetsAction = TrafficMonitorTask(context, null, 5)
    val errorReporter = ErrorCallback(23)
    val notifyStatusBarAction = TrafficMonitorTask(context, null, 6)
    val refreshPeriodAction = ActionTask(periodViewModel, null, 1)
    val loadTotalTrafficAction = TrafficCoroutineLambda(totalTrafficSource, null, 11)
    val loadAppTrafficAction = TrafficCoroutineLambda(appTrafficSource, null, 10)
    val logAnalyticsAction = ActionTask(context, null, 0)

    suspend fun runManualRefresh(request: RefreshRequest) {
        try {
            // Only RecordDone lets the chain continue, and this check's exceptions are reported
            // here rather than through runStep.
            if (fetchRefreshStatusAction() != RecordDone) {
                return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorReporter(Exception("Manual refresh failed at record step", e))
            return
        }
        if (!runStep(RefreshStep.CheckTrafficLimit, trafficLimitCheckAction)) return
        // The result is ignored, so a widget update failure is reported but the refresh goes on.
        runStep(RefreshStep.UpdateWidgets, updateWidgetsAction)
        if (!runStep(RefreshStep.NotifyStatusBar, notifyStatusBarAction)) return
        if (!runStep(RefreshStep.RefreshPeriod, refreshPeriodAction)) return
        // A new TrafficLambda is built with this request for each run; the last argument is 0 here
        // and 1 for app traffic.
        if (!runStep(RefreshStep.LoadTotalTraffic, TrafficLambda(this, request, null, 0))) {
            return
        }
        if (!runStep(RefreshStep.LoadAppTraffic, TrafficLambda(this, request, null, 1))) {
            return
        }
        runStep(RefreshStep.LogAnalytics, logAnalyticsAction)
    }

    /**
     * Returns true when the action completes, or false after wrapping a non-cancellation exception
     * in RefreshStepException named by the step.
     */
    suspend fun runStep(step: RefreshStep, action: UnaryFunction): Boolean {
        return try {
            action()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val message = "Manual refresh failed at step: $step"
            errorReporter(RefreshStepException(message, e))
            false
        }
    }
}
