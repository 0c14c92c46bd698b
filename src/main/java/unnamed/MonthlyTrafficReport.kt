package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.app.usage.NetworkStats
import android.content.Context
import android.os.SystemClock
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.compose.ui.top.MainActivityCompose
import kotlinx.coroutines.flow.first
import np.NPFog
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

internal class MonthlyTrafficReport(
  private val appContext: Context,
  private val settings: MonitorSettings,
) {

  /**
   * Returns ReportSkipped when notifications are off, ReportSuccess once posted, and ReportFailure
   * for any other exception.
   */
  suspend operator fun invoke(): Any {
    SystemClock.elapsedRealtime()
    try {
      val notificationManager = oc4(appContext)

      // Checked first so that no traffic is queried when the notification could not be shown.
      if (!notificationManager.b.areNotificationsEnabled()) {
        return ReportSkipped()
      }

      SystemClock.elapsedRealtime()
      val nowMillis = System.currentTimeMillis()

      val (startMillis, endMillis) =
        currentRange(nowMillis, TimeZone.getDefault(), settings.period.type, settings.period.value)

      val block = settings.usedTraffic
      // 利用開始時点のトラフィックデータのみ、使用量を適用して集計する
      var usedBytes =
        block.usedTrafficMb * 1024L * 1024L // 「利用開始時点で〇〇MB使用済み」は、単に〇〇Mbだとなる
      // Counting starts at the set time only when it lies in [startMillis, endMillis); the preset
      // megabytes stand in for traffic before it. Example: 100 MB gives 104,857,600 bytes.
      val totalStartMillis =
        if (block.usedTrafficSetTime in startMillis until endMillis) block.usedTrafficSetTime
        else startMillis

      val enableUsed = block.usedTrafficSetTime in startMillis until endMillis
      if (!enableUsed) {
        usedBytes = 0 // 利用開始時点のトラフィックデータが範囲外であれば使用量を0とする
      }
      // 対象アプリ・除外アプリ設定
      SystemClock.elapsedRealtime()
      // トラフィック取得
      SystemClock.elapsedRealtime()
      // Null buckets count as zero bytes.
      val cellularBuckets = NetworkUsage.summaryBuckets(appContext, totalStartMillis, endMillis)
      var cellularBytes = 0L
      for (entry in cellularBuckets) {
        cellularBytes +=
          ((entry.b as NetworkStats.Bucket?)?.rxBytes ?: 0L) +
            ((entry.b as NetworkStats.Bucket?)?.txBytes ?: 0L)
      }
      SystemClock.elapsedRealtime()
      // 対象外アプリのトラフィック取得
      SystemClock.elapsedRealtime()
      // 除外アプリパッケージ名取得
      @Suppress("UNCHECKED_CAST")
      val notIncludeAppPackageNameSet =
        MappedFlow(appContext.notIncludedAppsStore.data, 1).first() as List<String>

      val cellularBucketsAll = NetworkUsage.appTraffic(appContext, totalStartMillis, endMillis)
      // Traffic of not-included apps over the same span is subtracted from the summary.
      val cellularBucketsNotTarget =
        cellularBucketsAll.filter { traffic ->
          notIncludeAppPackageNameSet.contains(PackageResolver.packageNameOf(appContext, traffic.uid))
        }
      var cellularBytesNotTarget = 0L
      for (traffic in cellularBucketsNotTarget) {
        cellularBytesNotTarget += traffic.txBytes() + traffic.rxBytes()
      }

      // Holds bytes, not kilobytes: the summary minus not-included traffic, plus the preset.
      val cellularTotalUsageKb = cellularBytes - cellularBytesNotTarget + usedBytes

      SystemClock.elapsedRealtime()
      notIncludeAppPackageNameSet.size
      SystemClock.elapsedRealtime()

      // アプリごとの使用量取得
      // 統計情報を計算する
      val appTrafficMap = HashMap<String, AppTrafficInfo>()
      // 除外アプリ取得
      @Suppress("UNCHECKED_CAST")
      val excludedAppAppPackageNameSet =
        MappedFlow(appContext.excludedAppsStore.data, 3).first() as Set<String>

      // アプリ_トラフィック取得
      val appBuckets = NetworkUsage.appTraffic(appContext, startMillis, endMillis)
      val list = mutableListOf<Unit>()
      // Uses startMillis, not totalStartMillis, so per-app figures cover the whole period even
      // when the total starts later.
      for (traffic in appBuckets) {
        val appPackageName = PackageResolver.packageNameOf(appContext, traffic.uid)
        // Uids with no package name are skipped.
        if (appPackageName != null) {
          if (
            !excludedAppAppPackageNameSet.contains(appPackageName) // 除外アプリ設定に指定されている場合は除外
          ) {
            val bytes = traffic.rxBytes() + traffic.txBytes()
            // A package can span several buckets, so its bytes are summed.
            if (appTrafficMap.containsKey(appPackageName)) {
              // 現バケットのデータを取得
              val currentAppTrafficInfo = appTrafficMap[appPackageName]
              // パケットデータがあれば
              if (currentAppTrafficInfo != null) {
                currentAppTrafficInfo.label = currentAppTrafficInfo.label
                // バイト数を追加
                currentAppTrafficInfo.totalBytes = currentAppTrafficInfo.totalBytes + bytes
              }
            } else {
              // パケットデータがなければ
              appTrafficMap[appPackageName] =
                AppTrafficInfo(
                  appPackageName = appPackageName,
                  totalBytes = bytes,
                )
            }
          }
        }
        list.add(Unit)
      }
      SystemClock.elapsedRealtime()
      appTrafficMap.size
      SystemClock.elapsedRealtime()

      // パケット情報をソートする
      val appReportMessages =
        appTrafficMap
          .toList()
          .sortedByDescending { (_, info) -> info.totalBytes }
          .take(5)
          .map { (trafficAppPackageName, info) ->
            val appName = TrafficTexts.appName(appContext, trafficAppPackageName)
            val bytes = info.totalBytes
            // Percent with one decimal: 1,234 of 10,000 bytes gives 123.4, rounded to 123, then
            // 12.3. A zero total with a zero-byte app gives NaN, which roundToInt rejects, so the
            // report ends as ReportFailure.
            val percent = (bytes.toFloat() / cellularTotalUsageKb * 1000F).roundToInt() / 10F
            val totalBytesStr = TrafficTexts.formatBytes(appContext, bytes)
            "$appName - $totalBytesStr(${percent}%)"
          }

      val appDivisionReportMessages = appReportMessages.toList()

      // 統計情報を計算する ▲
      SystemClock.elapsedRealtime()
      appDivisionReportMessages.size

      // アプリ使用量_取得 ▲

      val pendingIntent =
        PendingIntent.getActivity(
          appContext,
          0,
          MainActivityCompose.newIntent(appContext),
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

      val b = ic4(appContext, "traffic_info")
      b.o.icon = R.drawable.ic_notification_usage
      val lastMonthCal: Calendar = Calendar.getInstance()
      lastMonthCal.get(Calendar.YEAR)
      lastMonthCal.get(Calendar.MONTH)
      b.e =
        ic4.b(
          appContext.getString(
            NPFog.d(2136502263),
            TrafficTexts.formatBytes(appContext, cellularTotalUsageKb),
          )
        )

      // 詳細アプリ表示
      b.f = ic4.b(appDivisionReportMessages.joinToString(separator = "\n"))

      val compatStyle = hc4(b)
      // Each line also goes into the expanded style, while the collapsed text joins them with
      // newlines.
      for (message in appDivisionReportMessages) {
        compatStyle.r(message)
      }
      b.d(compatStyle)

      b.c(Notification.FLAG_AUTO_CANCEL)
      b.o.`when` = System.currentTimeMillis()
      b.g = pendingIntent
      val notification = b.a()

      SystemClock.elapsedRealtime()
      oc4(appContext).a(notification)
      SystemClock.elapsedRealtime()

      EventLogger.log(appContext, "notify_last_month_report", null)

      return ReportSuccess
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      return ReportFailure(e)
    } finally {
      SystemClock.elapsedRealtime()
    }
  }
}
