/*
 * Records network traffic for the interval since the last recorded time, and rebuilds or recovers
 * the stored baseline when it cannot be used. recordTraffic reads a baseline from the
 * "nsm_aggregate" preferences, or the one held in baselineStore, and queries current totals
 * through a per-call CachedLookup. It subtracts the baseline to build one device record plus
 * per-uid records, then hands baseline, snapshot and records to RecordTransaction for one combined
 * DB insert and preference commit. needsOverwritePrefParams decides whether that baseline must be
 * rebuilt first, and recordRecoveryTraffic either rebuilds it or records a restart-recovery
 * interval. baselineStore is the in-memory state shared by all of these calls, and shutdownRecord
 * runs recovery under shutdownMutex.
 */
package unnamed

import android.content.Context
import android.os.SystemClock

import com.synodor.app.trafficmonitor.room.TrafficsDatabase
import x1.AppRecord
import x1.DataRecord
import x1.DatabaseProvider

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * A singleton, so shutdownMutex and baselineStore are shared by every caller in the process.
 */
object TrafficRecorder {

    /**
     * Only shutdownRecord takes this mutex. When it cannot be acquired within that call's timeout,
     * the recovery run is skipped rather than queued.
     */
    val shutdownMutex = TimeoutMutex(1)

    /**
     * Holds state that outlives one call. recordTraffic sets baseline on CommitConflict and clears
     * it on CommitSuccess, needsOverwritePrefParams reads baseline and flag, and
     * recordRecoveryTraffic reads interval and calls update.
     */
    val baselineStore = BaselineStore()

    /**
     * With input null, the wifi and mobile totals are queried from the sources for
     * periodStart..now. Otherwise input's timestamp, periodStart and baseline counts serve as the
     * current values. The per-uid maps are queried in both cases. Returns RecordDone or a
     * RecordFailure after a commit attempt, or an error mapped by ExceptionMapper if a query
     * fails, in which case nothing is written. Cancellation is always rethrown.
     */
    fun recordTraffic(
        context: Context,
        input: RecordInput?,
        scope: RecordScope
    ): RecordResult {
        val callContext = scope.context
        // Start of the whole call, used for the final elapsed time logged at the end.
        val start = SystemClock.elapsedRealtime()
        val deviceRecords = mutableListOf<DataRecord>()
        val uidRecords = mutableListOf<AppRecord>()
        // Absent keys read as 0, so on a fresh store the baseline counts are zero. The first delta
        // is then the full total since the period start, and the record's startTime is 0.
        val prefs = context.getSharedPreferences("nsm_aggregate", Context.MODE_PRIVATE)
        val storedBaseline = TrafficBaseline(
            prefs.getLong("last_record_time", 0L),
            ByteCounts(prefs.getLong("wifi_rx", 0L), prefs.getLong("wifi_tx", 0L)),
            ByteCounts(prefs.getLong("mobile_rx", 0L), prefs.getLong("mobile_tx", 0L)),
            prefs.getString("ssid", ""),
            emptyMap(),
            emptyMap()
        )
        // A baseline whose commit failed earlier takes precedence over the stored one
        val baselineBundle = baselineStore.baseline ?: storedBaseline
        val lastTime = baselineBundle.lastRecordTime
        // The end of this interval. It also becomes lastTime in the snapshot, so the next interval
        // starts here.
        val now = input?.timestamp ?: System.currentTimeMillis()
        val periodStartTime = input?.periodStart ?: getPeriodStartTime(context)
        val baselineWifi = baselineBundle.wifi
        val baselineMobile = baselineBundle.mobile
        // Mutable copies, because the uid loops below add the baselines they read from
        // preferences, and these maps then go into newBaseline.
        val baselineUidWifi = baselineBundle.uidWifi.toMutableMap()
        val baselineUidMobile = baselineBundle.uidMobile.toMutableMap()

        // The device-wide record for lastTime..now. It is filled in inside the try and added even
        // when every delta is zero.
        val recordRecord = DataRecord()
        recordRecord.startTime = lastTime
        recordRecord.endTime = now
        recordRecord.recordCount = 1L
        recordRecord.recordVersion = 1L

        // Per-call cache, so a uid seen in both the wifi and the mobile map has its name resolved
        // once.
        val appNameCache = mutableMapOf<Int, String>()
        val cache = CachedLookup()
        val ssidSource = SsidSource(context)
        val sources = TrafficSources(
            TrafficSource(context, 0),
            TrafficSource(context, 1),
            TrafficSource(context, 2),
            TrafficSource(context, 3),
            ssidSource,
            cache
        )

        // These stay as the supplied values when input is given. When input or its baseline is
        // null they start at zero and are replaced by queries below.
        var wifiBytes = input?.baseline?.wifi ?: ByteCounts(0, 0)
        var mobileBytes = input?.baseline?.mobile ?: ByteCounts(0, 0)
        var isWiFi = false
        var current_ssid: String? = null
        val currentWifiUids: Map<Int, ByteCounts>
        val currentMobileUids: Map<Int, ByteCounts>
        // Any non-cancellation failure in this block returns early, before the database, the
        // preferences or baselineStore are touched. The next call therefore measures again from
        // the same baseline.
        try {
            // Checked before each query so a cancelled caller stops between steps; the
            // CancellationException is rethrown at the first catch.
            callContext.ensureActive()
            if (input == null) {
                wifiBytes = cache.lookup<ByteCounts>(
                    "wifi_summary",
                    SummaryQuery(sources, periodStartTime, now, 1)
                )
            }
            val wifiDiff = DeltaCalculator.delta(wifiBytes, baselineWifi)
            val wifi_diff_rx = wifiDiff.rx
            val wifi_diff_tx = wifiDiff.tx

            // The SSID is looked up only when wifi traffic occurred in the interval. Otherwise
            // recordRecord.ssid keeps its default and isWiFi stays false.
            if (wifi_diff_rx > 0 || wifi_diff_tx > 0) {
                callContext.ensureActive()
                current_ssid = ssidSource.invoke() as String?
                // Differing SSIDs within one interval leave the SSID blank; "0x" counts as unknown
                var final_ssid = baselineBundle.ssid
                if (!current_ssid.isNullOrEmpty()) {
                    if (final_ssid.isNullOrEmpty()) {
                        final_ssid = current_ssid
                    } else if (current_ssid != final_ssid && !current_ssid.equals("0x", ignoreCase = true)) {
                        final_ssid = if (final_ssid.equals("0x", ignoreCase = true)) {
                            current_ssid
                        } else {
                            ""
                        }
                    }
                }
                // Example: baseline "A" and current "B" gives "". Baseline "0x" and current "B"
                // gives "B". Baseline "A" and current "0x" keeps "A". An empty current SSID keeps
                // the baseline value.
                recordRecord.ssid = final_ssid
                isWiFi = true
            }

            callContext.ensureActive()
            if (input == null) {
                mobileBytes = cache.lookup<ByteCounts>(
                    "mobile_summary",
                    SummaryQuery(sources, periodStartTime, now, 0)
                )
            }
            val mobileDiff = DeltaCalculator.delta(mobileBytes, baselineMobile)
            val mobile_diff_rx = mobileDiff.rx
            val mobile_diff_tx = mobileDiff.tx

            // rx and tx are device totals across both networks, and the mobile fields hold the
            // mobile share. Example: a wifi diff of 100 rx and a mobile diff of 50 rx give rxBytes
            // 150 and mobileRxBytes 50.
            recordRecord.rxBytes = wifi_diff_rx + mobile_diff_rx
            recordRecord.txBytes = wifi_diff_tx + mobile_diff_tx
            recordRecord.mobileRxBytes = mobile_diff_rx
            recordRecord.mobileTxBytes = mobile_diff_tx
            deviceRecords.add(recordRecord)

            callContext.ensureActive()

            // Per-uid totals are always queried, even when input supplied the device totals.
            currentWifiUids = cache.lookup<Map<Int, ByteCounts>>(
                "uid_wifi",
                SummaryQuery(sources, periodStartTime, now, 3)
            )
            for ((uid, current) in currentWifiUids) {
                // The map holds baselines, not current totals. A uid missing from the map falls
                // back to its prefs keys (0 when absent), and getOrPut writes that value into the
                // map that is later passed on in newBaseline.
                val base = baselineUidWifi.getOrPut(uid) {
                    ByteCounts(
                        prefs.getLong("${uid}_wifi_rx", 0L),
                        prefs.getLong("${uid}_wifi_tx", 0L)
                    )
                }
                // A counter below its baseline was reset; skip it
                if (current.rx >= base.rx && current.tx >= base.tx) {
                    // The check above already ensures both differences are at least 0. Example:
                    // base rx 1000 with current rx 1500, and tx unchanged, gives 500 and 0, so a
                    // record is created.
                    val wifi_uid_diff_rx = Math.max(current.rx - base.rx, 0L)
                    val wifi_uid_diff_tx = Math.max(current.tx - base.tx, 0L)
                    // A uid whose counters have not moved produces no record.
                    if (wifi_uid_diff_rx <= 0 && wifi_uid_diff_tx <= 0) {
                        continue
                    }
                    // Uid records share the device record's interval bounds.
                    val uidRecord = createUidRecord(lastTime, now)
                    val packageName =
                        appNameCache.getOrPut(uid) {
                            // The cancellation check runs only when a name is not yet cached, just
                            // before each resolver call.
                            callContext.ensureActive()
                            AppNameResolver.resolve(
                                context,
                                uid
                            )
                        }
                    uidRecord.appName = packageName
                    uidRecord.rxBytes = wifi_uid_diff_rx
                    uidRecord.txBytes = wifi_uid_diff_tx
                    // Wifi uid records carry zero mobile bytes, while mobile uid records set their
                    // mobile fields equal to their totals. This matches how the device record
                    // splits rx and tx.
                    uidRecord.mobileRxBytes = 0L
                    uidRecord.mobileTxBytes = 0L
                    uidRecords.add(uidRecord)
                }
            }

            callContext.ensureActive()
            currentMobileUids = sources.cache.lookup<Map<Int, ByteCounts>>(
                "uid_mobile",
                SummaryQuery(sources, periodStartTime, now, 2)
            )
            // Same rules as the wifi loop, using the "_mobile_" preference keys and filling
            // baselineUidMobile.
            for ((uid, current) in currentMobileUids) {
                val base = baselineUidMobile.getOrPut(uid) {
                    ByteCounts(
                        prefs.getLong("${uid}_mobile_rx", 0L),
                        prefs.getLong("${uid}_mobile_tx", 0L)
                    )
                }
                if (current.rx >= base.rx && current.tx >= base.tx) {
                    val mobile_uid_diff_rx = Math.max(current.rx - base.rx, 0L)
                    val mobile_uid_diff_tx = Math.max(current.tx - base.tx, 0L)
                    if (mobile_uid_diff_rx <= 0 && mobile_uid_diff_tx <= 0) {
                        continue
                    }
                    val uidRecord = createUidRecord(lastTime, now)
                    val packageName =
                        appNameCache.getOrPut(uid) {
                            callContext.ensureActive()
                            AppNameResolver.resolve(
                                context,
                                uid
                            )
                        }
                    uidRecord.appName = packageName
                    uidRecord.rxBytes = mobile_uid_diff_rx
                    uidRecord.txBytes = mobile_uid_diff_tx
                    uidRecord.mobileRxBytes = mobile_uid_diff_rx
                    uidRecord.mobileTxBytes = mobile_uid_diff_tx
                    uidRecords.add(uidRecord)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val appError = ExceptionMapper.map(e)
            val originalCause = unwrapException(e)
            when (appError) {
                RecordDone, is StatsAccessDenied, is UnexpectedRecordError -> Unit
                is RecordFailure -> "retry_" + originalCause.javaClass.simpleName
            }
            // Only StatsAccessDenied and UnexpectedRecordError produce a report; the other results
            // are just returned.
            logRecordError("actualRecordCore", e, appError)
            SystemClock.elapsedRealtime()
            return appError
        }
        // Times the combined DB insert and preference commit, which is logged separately from the
        // whole call.
        val dbInsertAndCommitStart = SystemClock.elapsedRealtime()
        TrafficLogger.setTrace("record_traffic")
        TrafficLogger.setStep("db_insert_and_commit")

        // The baseline this interval was measured against, not the new totals. It holds the old
        // lastTime and counts, plus any uid entries read from preferences above. On CommitConflict
        // it is kept in baselineStore, so the next recordTraffic starts from this same point.
        val newBaseline = TrafficBaseline(
            lastTime,
            baselineWifi,
            baselineMobile,
            baselineBundle.ssid,
            baselineUidWifi,
            baselineUidMobile
        )
        // Carries the values measured in this call, with now as the next lastTime, alongside the
        // baseline they were compared to.
        val snapshot = RecordSnapshot(
            lastTime = now,
            currentWifi = wifiBytes,
            currentMobile = mobileBytes,
            currentSsid = current_ssid,
            isWiFi = isWiFi,
            currentWifiUids = currentWifiUids, currentMobileUids = currentMobileUids
        )
        // The last cancellation point before anything is written.
        callContext.ensureActive()
        // Exceptions from opening the database or from the transaction become CommitError instead
        // of propagating, so logging and the result mapping below still run.
        val commitOutcome = try {
            val database: TrafficsDatabase = DatabaseProvider.get(context)
            val dao = TrafficsDaoWrapper(database)
            val prefsStorage = NetworkStatsStorage(
                SharedPreferencesEditorProvider(prefs, 1)
            )
            RecordTransaction(10, dao, prefsStorage).insertAndCommit(
                newBaseline,
                snapshot,
                deviceRecords,
                uidRecords
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CommitError(e)
        }
        // CommitSuccess clears a pending baseline and CommitConflict stores this one. CommitError
        // leaves baselineStore as it was, so a baseline pending from an earlier conflict survives.
        when (commitOutcome) {
            CommitSuccess -> baselineStore.baseline = null
            CommitConflict -> baselineStore.baseline = newBaseline
            is CommitError -> {}
        }
        val result: RecordResult = when (commitOutcome) {
            CommitSuccess -> RecordDone
            CommitConflict -> RecordFailure(
                Exception("Failed to commit traffic baseline after DB insert")
            )
            is CommitError -> RecordFailure(commitOutcome.exception)
        }
        // For a CommitError these differ. Example: an IOException gives logResult
        // "error_IOException" and resultDetail "IOException". In the other cases both hold the
        // same word.
        val logResult: String
        val resultDetail: String
        when (commitOutcome) {
            CommitSuccess -> {
                logResult = "success"
                resultDetail = logResult
            }
            CommitConflict -> {
                // The cast holds because the CommitConflict branch above builds result as a
                // RecordFailure.
                ErrorReporter.logException((result as RecordFailure).exception)
                logResult = "commit_failed"
                resultDetail = logResult
            }
            is CommitError -> {
                val error = commitOutcome.exception
                resultDetail = error.javaClass.simpleName
                logResult = "error_" + error.javaClass.simpleName
                ErrorReporter.logException(error)
            }
        }
        SystemClock.elapsedRealtime()
        val dbInsertAndCommitDuration =
            SystemClock.elapsedRealtime() - dbInsertAndCommitStart
        TrafficLogger.setElapsedMs(dbInsertAndCommitDuration)
        TrafficLogger.setDetail(logResult)
        // Only CommitError produces the "error_" prefix. The event then carries the bare class
        // name, for example "IOException", under "error" instead of "detail".
        if (logResult.startsWith("error_")) {
            TrafficLogger.logEvent(
                "record_db_insert_and_commit_error",
                LogParam("elapsed_ms", dbInsertAndCommitDuration.toString()),
                LogParam("error", logResult.removePrefix("error_"))
            )
        } else {
            TrafficLogger.logEvent(
                "record_db_insert_and_commit_done",
                LogParam("elapsed_ms", dbInsertAndCommitDuration.toString()),
                LogParam("detail", logResult)
            )
        }
        // Final trace entry, with the elapsed time of the whole call measured from start.
        TrafficLogger.setStep("actual_record_done")
        TrafficLogger.setElapsedMs(SystemClock.elapsedRealtime() - start)
        TrafficLogger.setDetail(resultDetail)
        SystemClock.elapsedRealtime()
        return result
    }

    /**
     * The fallback is wall-clock now minus time since boot, which is roughly the boot time.
     * Example: now 1,000,000 and elapsedRealtime 300,000 give 700,000.
     */
    fun getPeriodStartTime(context: Context): Long {
        return context.getSharedPreferences("nsm_aggregate", Context.MODE_PRIVATE)
            .getLong("period_start_time", System.currentTimeMillis() - SystemClock.elapsedRealtime())
    }

    /**
     * Builds a per-uid record with the same interval bounds and count and version values as the
     * device record.
     */
    fun createUidRecord(
        lastTime: Long,
        now: Long
    ): AppRecord {
        val uidRecord = AppRecord()
        uidRecord.startTime = lastTime
        uidRecord.endTime = now
        uidRecord.recordCount = 1L
        uidRecord.recordVersion = 1L
        return uidRecord
    }

    /**
     * Logs the overwrite step as done with the given detail, then sets the trace detail to
     * "overwrite_failed" and wraps the failure for the caller.
     */
    fun overwriteFailed(
        context: Context,
        start: Long,
        detail: String,
        failure: RecordResult
    ): OverwriteFailure {
        logOverwriteDone(start, detail)
        TrafficLogger.setDetail("overwrite_failed")
        TrafficLogger.logEvent("record_overwrite_pref_params_failed")
        SystemClock.elapsedRealtime()
        return OverwriteFailure(failure)
    }

    /**
     * Elapsed time is measured from the caller's start, so it covers the whole overwrite attempt.
     */
    fun logOverwriteDone(start: Long, detail: String) {
        val duration = SystemClock.elapsedRealtime() - start
        TrafficLogger.setTrace("record_traffic")
        TrafficLogger.setStep("overwrite_pref_params")
        TrafficLogger.setElapsedMs(duration)
        TrafficLogger.setDetail(detail)
        TrafficLogger.logEvent(
            "record_overwrite_pref_params_done",
            LogParam("elapsed_ms", duration.toString()),
            LogParam("detail", detail)
        )
    }

    /**
     * Returns whether the stored baseline must be rebuilt and, when not, possibly a RecordInput
     * holding freshly measured totals of the type recordTraffic accepts. The checks run in order:
     * a pending baseline, the store flag, the "need_overwrite" preference, default values, and
     * finally a comparison against live totals.
     */
    fun needsOverwritePrefParams(
        context: Context,
        scope: RecordScope
    ): OverwriteCheck {
        // The first two checks return before the try, so they log no "needs_overwrite" event.
        if (baselineStore.baseline != null) {
            return OverwriteCheck(false, null)
        }
        if (baselineStore.flag) {
            return OverwriteCheck(true, null)
        }
        val callContext = scope.context
        val start = SystemClock.elapsedRealtime()
        var detail = "false"
        try {
            val prefs = context.getSharedPreferences("nsm_aggregate", Context.MODE_PRIVATE)
            // Returning inside the try still runs the finally block, which logs the detail set
            // here.
            if (prefs.getBoolean("need_overwrite", false)) {
                detail = "need_overwrite_flag"
                return OverwriteCheck(true, null)
            }

            val lastRecordTime = prefs.getLong("last_record_time", 0L)
            // -2 distinguishes a missing key from a stored 0. recordTraffic reads the same keys
            // with a default of 0.
            val wifiRx = prefs.getLong("wifi_rx", -2L)
            val mobileRx = prefs.getLong("mobile_rx", -2L)

            if (lastRecordTime <= 0 || wifiRx == -2L || mobileRx == -2L) {
                detail = "default_value"
                return OverwriteCheck(true, null)
            }

            // Failures here report no overwrite needed and no input, so a stats error never forces
            // a rebuild.
            try {
                val periodStartTime = getPeriodStartTime(context)
                val endTime = System.currentTimeMillis()
                val wifiSource = TrafficSource(context, 0)
                val mobileSource = TrafficSource(context, 1)
                val checkActive = { callContext.ensureActive() }
                checkActive()
                val wifiTotals = wifiSource.invoke(periodStartTime, endTime) as ByteCounts
                checkActive()
                val mobileTotals = mobileSource.invoke(periodStartTime, endTime) as ByteCounts
                // Only rx is compared, not tx. Example: a stored wifi_rx of 5000 against a current
                // 4000 gives "baseline_decreased".
                val baseline = BaselinePair(wifiTotals, mobileTotals)
                // Totals below the stored baseline mean the counters were reset
                return if (
                    wifiTotals.rx < wifiRx || mobileTotals.rx < mobileRx
                ) {
                    detail = "baseline_decreased"
                    OverwriteCheck(true, null)
                } else {
                    OverwriteCheck(
                        false,
                        RecordInput(periodStartTime, endTime, baseline)
                    )
                }
            } catch (timeout: StatsTimeoutError) {
                detail = unwrapException(timeout).javaClass.simpleName
                return OverwriteCheck(false, null)
            } catch (denied: StatsAccessError) {
                val cause = unwrapException(denied)
                detail = cause.javaClass.simpleName
                ErrorReporter.logException(
                    Exception(
                        "NetworkStatsManager access denied in needsOverwritePrefParams",
                        cause
                    )
                )
                return OverwriteCheck(false, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                detail = e.javaClass.simpleName
                ErrorReporter.logException(
                    Exception(
                        "Unexpected error in needsOverwritePrefParams: ${e.javaClass.simpleName} - ${e.message}",
                        e
                    )
                )
                return OverwriteCheck(false, null)
            }
        } finally {
            val duration = SystemClock.elapsedRealtime() - start
            TrafficLogger.setTrace("record_traffic")
            TrafficLogger.setStep("needs_overwrite")
            TrafficLogger.setElapsedMs(duration)
            TrafficLogger.setDetail(detail)
            TrafficLogger.logEvent(
                "record_needs_overwrite_done",
                LogParam("elapsed_ms", duration.toString()),
                LogParam("detail", detail)
            )
        }
    }

    /**
     * The source text and the unwrapped cause go into the reported exception. Other results are
     * not reported.
     */
    fun logRecordError(source: String, original: Exception, failure: RecordResult) {
        val cause = unwrapException(original)
        when (failure) {
            is StatsAccessDenied -> {
                ErrorReporter.logException(
                    Exception("NetworkStatsManager access denied in $source", cause)
                )
            }
            is UnexpectedRecordError -> {
                ErrorReporter.logException(
                    Exception(
                        "Unexpected error in $source: ${cause.javaClass.simpleName} - ${cause.message}",
                        cause
                    )
                )
            }
            else -> Unit
        }
    }

    /**
     * The result of recordRecoveryTraffic is discarded. A false return from the mutex is reported
     * as busy, and other exceptions are reported rather than thrown, so only cancellation leaves
     * this method.
     */
    suspend fun shutdownRecord(context: Context) {
        try {
            val locked = shutdownMutex.runWithTimeout(500L) {
                recordRecoveryTraffic(context)
            }
            if (!locked) {
                ErrorReporter.logException(
                    Exception("Shutdown record skipped - mutex busy")
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.logException(
                Exception("Shutdown record failed", e)
            )
        }
    }

    /**
     * Strips at most one WrappedRecordError layer, then one cause layer for stats errors. Example:
     * a WrappedRecordError around a StatsTimeoutError caused by an IOException returns the
     * IOException. A stats error whose cause is null or not an Exception is returned itself.
     */
    fun unwrapException(e: Exception): Exception {
        val error = if (e is WrappedRecordError) e.exception else e
        if (error is StatsTimeoutError) {
            val cause = error.cause
            return cause as? Exception ?: error
        }
        if (error is StatsAccessError) {
            val cause = error.cause
            return cause as? Exception ?: error
        }
        return error
    }

    /**
     * Returns OverwriteSuccess or OverwriteFailure from the rebuild branch, or a RecoverResult
     * wrapping a RecordResult from the restart branch.
     */
    suspend fun recordRecoveryTraffic(
        context: Context
    ): Any {
        val callContext = coroutineContext
        val start = SystemClock.elapsedRealtime()
        val prefs = context.getSharedPreferences("nsm_aggregate", Context.MODE_PRIVATE)
        val lastTime = prefs.getLong("last_record_time", 0L)
        val wifiReal = prefs.getLong("wifi_rx", -2L)
        val mobileReal = prefs.getLong("mobile_rx", -2L)
        // With no recorded time, the interval starts at the period start.
        val baseline_start = if (lastTime != 0L) lastTime else getPeriodStartTime(context)
        val baseline = IntervalBaseline(lastTime, baseline_start)
        val store = baselineStore
        // An interval held in baselineStore takes precedence over the one from preferences, but
        // the -2 checks below still read preferences.
        val pending = store.interval ?: baseline
        val lastRecordTime = pending.lastRecordTime

        // Without a usable baseline it is rebuilt from the current totals
        if (lastRecordTime <= 0 || wifiReal == -2L || mobileReal == -2L) {
            TrafficLogger.setTrace("record_traffic")
            TrafficLogger.setStep("overwrite_pref_params")
            TrafficLogger.setDetail("start")
            TrafficLogger.logEvent("record_overwrite_pref_params_start")
            val now = System.currentTimeMillis()
            // For a fresh store this is getPeriodStartTime's value, so the rebuilt totals cover
            // the whole period.
            val periodStartTime = pending.startTime
            val cache = CachedLookup()
            val sources = TrafficSources(
                TrafficSource(context, 0),
                TrafficSource(context, 1),
                TrafficSource(context, 2),
                TrafficSource(context, 3),
                SsidSource(context),
                cache
            )
            val totals = try {
                // On failure, the detail comes from the WrappedRecordError's source. Example:
                // "overwrite_wifi" becomes "wifi_failed", and a plain exception gives
                // "traffic_stats_failed".
                sources.recordAll(periodStartTime, now, "overwrite_", callContext::ensureActive)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val appError = ExceptionMapper.map(e)
                logRecordError("overwritePrefParams", e, appError)
                val wrapped = if (e is WrappedRecordError) e else null
                return overwriteFailed(
                    context,
                    start,
                    (wrapped?.source ?: "traffic_stats").removePrefix("overwrite_") + "_failed",
                    appError
                )
            }
            // A rebuilt baseline carries no SSID and no wifi flag.
            val snapshot = RecordSnapshot(
                now,
                totals.wifi,
                totals.mobile,
                null,
                false, totals.uidWifi, totals.uidMobile
            )
            SystemClock.elapsedRealtime()
            callContext.ensureActive()
            val committed = try {
                val storage = NetworkStatsStorage(SharedPreferencesEditorProvider(prefs, 0))
                // A lastRecordTime of 0 passes null as the period start.
                storage.saveWithPeriodStart(snapshot, if (lastRecordTime == 0L) null else lastRecordTime)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                store.update(false, pending)
                ErrorReporter.logException(e)
                return overwriteFailed(context, start, "commit_failed", RecordFailure(e))
            }
            // The store is updated with the commit result before returning, whether or not the
            // commit succeeded.
            store.update(committed, pending)
            if (!committed) {
                val failure = Exception("Failed to commit overwritten traffic baseline")
                ErrorReporter.logException(failure)
                return overwriteFailed(context, start, "commit_failed", RecordFailure(failure))
            }
            SystemClock.elapsedRealtime()
            SystemClock.elapsedRealtime()
            logOverwriteDone(start, "success")
            return OverwriteSuccess
        }
        // Restart branch: the baseline is usable, so traffic from lastRecordTime up to now is
        // recorded as one recovered interval.
        TrafficLogger.setStep("restart_recovery")
        val restartContext = coroutineContext
        val restartPrefs = context.getSharedPreferences("nsm_aggregate", Context.MODE_PRIVATE)
        val end_time = System.currentTimeMillis()
        val baselineSsid = restartPrefs.getString("ssid", "")
        val cache = CachedLookup()
        val ssidSource = SsidSource(context)
        val sources = TrafficSources(
            TrafficSource(context, 0),
            TrafficSource(context, 1),
            TrafficSource(context, 2),
            TrafficSource(context, 3),
            ssidSource,
            cache
        )
        val restartResult: RecordResult = run {
            var current_ssid: String? = null
            val recovered = try {
                // Totals are queried from lastRecordTime, not from the period start, so they cover
                // only the interval being recovered.
                val totals = sources.recordAll(
                    lastRecordTime,
                    end_time,
                    "restart_",
                    restartContext::ensureActive
                )
                // As in recordTraffic, the SSID is queried only when wifi traffic was seen.
                if (totals.wifi.rx > 0L || totals.wifi.tx > 0L) {
                    restartContext.ensureActive()
                    current_ssid = ssidSource.invoke() as String?
                }
                RecoveryCalculator.recover(
                    lastRecordTime,
                    end_time,
                    totals,
                    current_ssid,
                    baselineSsid,
                    RestartSource(restartContext, context)
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The mapped error leaves the run block as its result, so nothing is written and
                // the store is not updated.
                val appError = ExceptionMapper.map(e)
                logRecordError("recordRestartRecoveryInterval", e, appError)
                return@run appError
            }
            val recoveredTotals = recovered.totals
            val recoveredWifi = recoveredTotals.wifi
            val recordSnapshot = RecordSnapshot(
                lastTime = end_time,
                currentWifi = recoveredWifi,
                currentMobile = recoveredTotals.mobile,
                currentSsid = current_ssid,
                isWiFi = recoveredWifi.rx > 0L || recoveredWifi.tx > 0L,
                currentWifiUids = recoveredTotals.uidWifi,
                currentMobileUids = recoveredTotals.uidMobile
            )
            // Both fields are lastRecordTime, and this interval is handed to the store after a
            // commit attempt.
            val restartBaseline = IntervalBaseline(
                lastRecordTime,
                lastRecordTime
            )
            restartContext.ensureActive()
            val commitOutcome = try {
                val database: TrafficsDatabase = DatabaseProvider.get(context)
                val dao = TrafficsDaoWrapper(database)
                // The baseline here has zero counts and empty uid maps, and the preference side is
                // RestartBaselinePrefs bound to lastRecordTime instead of NetworkStatsStorage.
                RecordTransaction(
                    10,
                    dao,
                    RestartBaselinePrefs(lastRecordTime, restartPrefs)
                ).insertAndCommit(
                    TrafficBaseline(
                        lastRecordTime,
                        ByteCounts(0, 0),
                        ByteCounts(0, 0),
                        baselineSsid,
                        emptyMap(),
                        emptyMap()
                    ),
                    recordSnapshot,
                    recovered.records,
                    recovered.uidRecords
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                CommitError(e)
            }
            // Success and conflict both update the store, with true and false respectively. A
            // CommitError leaves the store untouched and is only reported.
            when (commitOutcome) {
                CommitSuccess -> {
                    store.update(true, restartBaseline)
                    RecordDone
                }
                CommitConflict -> {
                    store.update(false, restartBaseline)
                    val failure = Exception(
                        "Failed to commit restart recovery baseline after DB insert"
                    )
                    ErrorReporter.logException(failure)
                    RecordFailure(failure)
                }
                is CommitError -> {
                    ErrorReporter.logException(commitOutcome.exception)
                    RecordFailure(commitOutcome.exception)
                }
            }
        }
        return RecoverResult(restartResult)
    }
}
