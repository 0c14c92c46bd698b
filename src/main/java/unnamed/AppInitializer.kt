/*
 * Runs one startup step for the app held by the owning LayoutState, and the mode given at
 * construction picks the step. Mode 0 passes the same AppSetupTask through
 * StringDecoder.runInScope twice, each time wrapped in a ScheduledTask on the owner's scheduler.
 * The second, low-priority pass is built only after the first call returns. Mode 0 has no
 * try/catch, so a failure there reaches the caller, while the other two modes catch their own
 * exceptions.
 */
package unnamed

import com.synodor.app.trafficmonitor.App

import java.util.concurrent.CancellationException

/**
 * アプリ初期化クラス
 *
 * モードに応じて以下のいずれかの初期化を実行します：
 * - 0: 初期化タスクを通常優先度で実行し、続けて低優先度で実行
 * - 1: Workerの登録
 * - それ以外: StatusBarSettingsの初期化
 *
 * 初期化の失敗はキャンセル以外はログに記録し、処理を継続します。
 */
class AppInitializer(private val owner: LayoutState, private val mode: Int) {
    suspend fun run() {
        when (mode) {
            0 -> {
                val scheduler = owner.scheduler as TaskScheduler
                val app = owner.app as App
                // runInScope suspends, so the low-priority ScheduledTask below is not created
                // until this normal-priority run has returned.
                StringDecoder.runInScope(
                    ScheduledTask(
                        scheduler,
                        TaskPriority.NORMAL,
                        AppSetupTask(app, null, 2),
                        null,
                        25
                    )
                )
                val stage = InitState.value
                val lowScheduler = owner.scheduler as TaskScheduler
                val lowApp = owner.app as App
                StringDecoder.runInScope(
                    ScheduledTask(
                        lowScheduler,
                        TaskPriority.LOW,
                        AppSetupTask(lowApp, null, 2),
                        null,
                        25
                    )
                )
                val finalStage = InitState.value
            }

            1 -> {
                try {
                    val app = owner.app as App
                    // Registration is handed to BackgroundDispatcher.instance through
                    // switchContext, and any non-cancellation exception from that call lands in
                    // the catch below.
                    CoroutineHelpers.switchContext(BackgroundDispatcher.instance, WorkerRegistration(app, null, 5))
                } catch (e: Exception) {
                    // Cancellation is rethrown so that the coroutine's cancellation still
                    // propagates instead of being logged and swallowed as an ordinary failure.
                    if (e is CancellationException) {
                        throw e
                    }
                    AppDiagnostics.logException(Exception("Worker registration failed", e))
                }
            }

            else -> {
                try {
                    // The settings object comes from LayoutState itself rather than from owner,
                    // and only the app is taken from owner.
                    val statusBarSettings = LayoutState.statusBarSettings
                    val app = owner.app as App
                    statusBarSettings.initialize(app)
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    AppDiagnostics.logException(
                        Exception(
                            "StatusBarSettings initialization failed",
                            e
                        )
                    )
                }
            }
        }
    }
}
