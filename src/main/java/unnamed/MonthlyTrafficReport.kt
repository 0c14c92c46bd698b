/*
 * Builds and posts a notification that summarizes last month's mobile data use. The run stops
 * early when notifications are off. Otherwise it sums mobile traffic for the period, subtracts
 * hidden apps and adds any preset usage. It then ranks the top five visible apps by bytes, each
 * with its share of the total. The notification goes out under id 129 and the event is logged.
 * Each run returns skipped, success or failure. Cancellation is rethrown and never reported as a
 * failure.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.synodor.app.trafficmonitor.R
import com.synodor.app.trafficmonitor.activity.MainActivity
import np.NPFog
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import util.AppControlUtils
import util.PeriodUtils
import util.PrefsProvider
import utils.SettingsRepository
import x1.DatabaseProvider

/** What one report run did. */
internal sealed interface MonthlyReportResult
internal class ReportSkipped : MonthlyReportResult
internal object ReportSuccess : MonthlyReportResult
internal class ReportFailure(val exception: Exception) : MonthlyReportResult

/** The bytes of one app over the period. */
internal class AppTrafficInfo(val appPackageName: String, var totalBytes: Long) {
  var label: String? = null
}

internal class MonthlyTrafficReport(
  private val appContext: Context,
) {

  suspend operator fun invoke(): MonthlyReportResult {
    try {
      val notificationManager = NotificationManagerCompat.from(appContext)

      // Returning here skips every database query when the user could not see the notification.
      if (!notificationManager.areNotificationsEnabled()) {
        return ReportSkipped()
      }

      // The month period that has just closed (period type 6, last month).
      val (startMillis, endMillis) = PeriodUtils.getPeriodRange(appContext, 6).let { Pair(it[0], it[1]) }

      val prefs = PrefsProvider.getPreferences(appContext)
      val block = UsedTraffic(
        SettingsRepository.loadUsedTraffics(appContext),
        SettingsRepository.loadUsedTrafficsDate(appContext),
      )
      // 利用開始時点のトラフィックデータのみ、使用量を適用して集計する
      var usedBytes =
        block.usedTrafficMb * 1024L * 1024L // 「利用開始時点で〇〇MB使用済み」は、単に〇〇Mbだとなる
      // With start 1000, end 2000 and set time 1500, counting begins at 1500 and the preset is
      // kept; with set time 2500, counting begins at 1000 and the preset is dropped.
      val totalStartMillis =
        if (block.usedTrafficSetTime in startMillis until endMillis) block.usedTrafficSetTime
        else startMillis

      // Repeats the test used for totalStartMillis, so the preset counts only when the summary
      // starts from its set time.
      val enableUsed = block.usedTrafficSetTime in startMillis until endMillis
      if (!enableUsed) {
        usedBytes = 0 // 利用開始時点のトラフィックデータが範囲外であれば使用量を0とする
      }
      // 対象アプリ・除外アプリ設定
      // トラフィック取得
      val database = DatabaseProvider.get(appContext)
      var cellularBytes = 0L
      // Only the mobile receive and transmit fields are added up.
      for (row in database.dataRecordDao().getBetween(totalStartMillis, endMillis)) {
        cellularBytes += row.mobileRx + row.mobileTx
      }
      // 対象外アプリのトラフィック取得
      // 除外アプリパッケージ名取得
      val notIncludeAppPackageNameSet =
        prefs.getStringSet(AppControlUtils.KEY_HIDDEN_APPS, emptySet()) ?: emptySet()

      // Uses the same window as the summary, so the subtracted bytes cover the same span as
      // cellularBytes.
      val cellularBucketsAll = database.appRecordDao().getBetween(totalStartMillis, endMillis)
      val cellularBucketsNotTarget =
        cellularBucketsAll.filter { traffic -> notIncludeAppPackageNameSet.contains(traffic.packageName) }
      var cellularBytesNotTarget = 0L
      for (traffic in cellularBucketsNotTarget) {
        cellularBytesNotTarget += traffic.mobileTx + traffic.mobileRx
      }

      // The summary minus not-included traffic, plus the preset.
      val cellularTotalBytes = cellularBytes - cellularBytesNotTarget + usedBytes

      notIncludeAppPackageNameSet.size

      // アプリごとの使用量取得
      // 統計情報を計算する
      val appTrafficMap = HashMap<String, AppTrafficInfo>()
      // 除外アプリ取得

      // アプリ_トラフィック取得
      val appBuckets = database.appRecordDao().getBetween(startMillis, endMillis)
      val list = mutableListOf<Unit>()
      for (traffic in appBuckets) {
        val appPackageName: String? = traffic.packageName
        // Rows without a package name are skipped and never counted.
        if (appPackageName != null) {
          if (
            !notIncludeAppPackageNameSet.contains(appPackageName) // 除外アプリ設定に指定されている場合は除外
          ) {
            val bytes = traffic.mobileRx + traffic.mobileTx
            // The first bucket for a package creates its entry and later buckets add their bytes
            // to it; the label stays null.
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

      // パケット情報をソートする
      val appReportMessages =
        appTrafficMap
          .toList()
          .sortedByDescending { (_, info) -> info.totalBytes }
          .take(5)
          .map { (trafficAppPackageName, info) ->
            val appName = appLabel(appContext, trafficAppPackageName)
            val bytes = info.totalBytes
            // Percent with one decimal: 1,234 of 10,000 bytes gives 123.4, rounded to 123, then
            // 12.3. When the total is not positive, the percent is shown as 0.
            val percent =
              if (cellularTotalBytes > 0L) {
                (bytes.toFloat() / cellularTotalBytes * 1000F).roundToInt() / 10F
              } else {
                0F
              }
            val totalBytesStr = formatBytes(bytes)
            "$appName - $totalBytesStr(${percent}%)"
          }

      val appDivisionReportMessages = appReportMessages.toList()

      // 統計情報を計算する ▲

      // アプリ使用量_取得 ▲

      val pendingIntent =
        PendingIntent.getActivity(
          appContext,
          0,
          MainActivity.createLastMonthReportIntent(appContext),
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

      // Runs before the builder, which names the TRAFFIC_INFO channel.
      NotificationChannels.createChannels(appContext)
      val builder = NotificationCompat.Builder(appContext, NotificationChannels.TRAFFIC_INFO)
      builder.setSmallIcon(R.drawable.ic_notification_usage)
      builder.setContentTitle(
          appContext.getString(
            NPFog.d(2136502263),
            formatBytes(cellularTotalBytes),
          )
        )

      // 詳細アプリ表示
      builder.setContentText(appDivisionReportMessages.joinToString(separator = "\n"))

      val compatStyle = NotificationCompat.InboxStyle(builder)
      for (message in appDivisionReportMessages) {
        compatStyle.addLine(message)
      }
      builder.setStyle(compatStyle)

      builder.setAutoCancel(true)
      builder.setWhen(System.currentTimeMillis())
      builder.setContentIntent(pendingIntent)
      val notification = builder.build()

      // The !! throws if the service is missing; that exception is caught below and returned as
      // ReportFailure.
      appContext.getSystemService(NotificationManager::class.java)!!.notify(NOTIFICATION_ID, notification)

      TrafficLogger.logEvent("notify_last_month_report")

      return ReportSuccess
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      return ReportFailure(e)
    } finally {
    }
  }

  /**
   * Holds the preset usage in MB and the time it was set; both are read from SettingsRepository.
   */
  private class UsedTraffic(val usedTrafficMb: Int, val usedTrafficSetTime: Long)

  companion object {
    /** The report's own id, beside the yesterday report's 128. */
    const val NOTIFICATION_ID = 129
  }
}
