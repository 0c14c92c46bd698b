/*
 * Builds the data for a cumulative usage chart in one mode and refreshes app widgets in the other,
 * both as resumable suspend bodies. In chart mode the time range from TrafficSources is cut into
 * buckets, and each usage is spread across the buckets it overlaps in proportion to time. Running
 * totals are then formed, and after the data limit is loaded the chart scale is chosen. In widget
 * mode the work goes to WidgetHelper.updateWidgetsInternal, and any failure other than
 * cancellation is logged. create rebuilds an instance of the same mode from the captured fields.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.Range
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Two coroutine bodies in one class, chosen by [mode]:
 * 0 builds the usage chart data, 1 refreshes the home screen widgets.
 * In mode 0 [widgetId] holds the resume state, [label] the current bucket
 * and [manager] the cumulative totals across the suspension.
 */
class WidgetUsageUpdater : SuspendLambda, Function2<Any?, Continuation<Unit>, Any?> {
    var label: Int = 0
    val mode: Int
    val context: Context
    var manager: Any? = null
    val payload: Any?
    val target: Comparable<*>?
    var widgetId: Int = 0

    /**
     * Widget mode stores manager, ids and name in the shared manager, payload and target fields,
     * and create and invokeSuspendWidget read them back from there.
     */
    constructor(
        widgetId: Int,
        completion: Continuation<Any?>?,
        manager: AppWidgetManager,
        name: ComponentName,
        context: Context,
        ids: IntArray
    ) : super(2, completion) {
        this.mode = 1
        this.context = context
        this.manager = manager
        this.payload = ids
        this.target = name
        this.widgetId = widgetId
    }

    /**
     * In chart mode, manager and widgetId start as null and 0; a widgetId of 0 marks the first
     * entry.
     */
    constructor(sources: TrafficSources, context: Context, type: String, completion: Continuation<Any?>?) : super(2, completion) {
        this.mode = 0
        this.payload = sources
        this.context = context
        this.target = type
    }

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return when (mode) {
            0 -> WidgetUsageUpdater(payload as TrafficSources, context, target as String, completion as Continuation<Any?>)
            else -> {
                val x = manager as AppWidgetManager
                val ids = payload as IntArray
                val name = target as ComponentName
                WidgetUsageUpdater(widgetId, completion as Continuation<Any?>, x, name, context, ids)
            }
        }
    }

    override fun invoke(scope: Any?, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as WidgetUsageUpdater).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? = when (mode) {
        0 -> invokeSuspendTraffic(result)
        else -> invokeSuspendWidget(result)
    }

    private fun invokeSuspendTraffic(result: Any?): Any? {
        val type = target as String
        val sources = payload as TrafficSources
        val state = this.widgetId
        val cumulative: DoubleArray
        val currentBucket: Int
        val limitResult: Any?
        if (state == 0) {
            ResultKt.throwIfFailure(result)
            val period = sources.period
            val start = sources.startTime
            val end = sources.endTime
            // Periods 0 to 3 give 24 buckets, 4 and 5 keep 28, 6 and 7 count the days in the
            // range, and any other period gets 12.
            var bucketCount = 28
            when (period) {
                0, 1, 2, 3 -> bucketCount = 24
                4, 5 -> {}
                6, 7 -> {
                    if (end <= start) {
                        bucketCount = 1
                    } else {
                        // one bucket per day of the range
                        val instance = Calendar.getInstance()
                        instance.timeInMillis = start
                        var days = 0
                        while (instance.timeInMillis < end) {
                            days++
                            instance.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        bucketCount = Math.max(days, 1)
                    }
                }
                else -> {
                    val instance = Calendar.getInstance()
                    when (period) {
                        0, 1, 2, 3 -> bucketCount = 24
                        4, 5 -> {}
                        6 -> bucketCount = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
                        7 -> {
                            instance.add(Calendar.MONTH, -1)
                            bucketCount = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
                        }
                        else -> bucketCount = 12
                    }
                }
            }
            // A 24-hour range of 86,400,000 ms over 24 buckets gives 3,600,000 ms each; a range
            // shorter than bucketCount is raised to 1 ms.
            val bucketLength = Math.max((end - start) / bucketCount, 1L)
            val buckets = ArrayList<Range<Long>>(bucketCount)
            for (index in 0 until bucketCount) {
                val bucketStart = index * bucketLength + start
                // Clamped so a bucket never ends past end or before its own start; integer
                // division can leave the last bucket ending short of end.
                val bucketEnd = Math.max(bucketStart, Math.min(end, bucketStart + bucketLength))
                buckets.add(Range(bucketStart, bucketEnd))
            }
            // find the bucket that contains the current time
            val bucketTotal = buckets.size
            // nowIndex counts the buckets passed before the first one containing now, with now
            // capped at end. Range.contains includes both bounds, so a time on a shared boundary
            // falls in the earlier bucket. No match gives -1.
            var nowIndex = 0
            var position = 0
            while (true) {
                if (position >= bucketTotal) {
                    nowIndex = -1
                    break
                }
                val bucket = buckets[position]
                position++
                val now = Math.min(end, System.currentTimeMillis())
                if (bucket.contains(now)) {
                    break
                }
                nowIndex++
            }
            // Clamped to the range 0 to bucketCount - 1, so the no-match value -1 maps to bucket
            // 0.
            currentBucket = Math.min(Math.max(nowIndex, 0), bucketCount - 1)
            val perBucket = DoubleArray(bucketCount)
            cumulative = DoubleArray(bucketCount)
            // Every usage is cast to UsageBucket and copied into matching; an item of any other
            // type throws ClassCastException.
            val usages = sources.usages as Iterable<*>
            val matching = ArrayList<Any?>()
            for (item in usages) {
                item as UsageBucket
                type.equals("WIFI")
                matching.add(item)
            }
            val matchingCount = matching.size
            var usageIndex = 0
            var cursor = 0
            while (cursor < matchingCount) {
                val item = matching[cursor]
                cursor++
                val nextIndex = usageIndex + 1
                if (usageIndex < 0) {
                    CommonUtils.throwIndexOverflow()
                }
                val usage = item as UsageBucket
                val usageStart = usage.startTime
                val usageEnd = usage.endTime
                // Usages with a non-positive end or an end before their start are skipped and add
                // nothing.
                if (usageEnd > 0L && usageEnd >= usageStart) {
                    val usageRange = Range(usageStart, usageEnd)
                    val overlapping = ArrayList<Range<Long>>()
                    val count = buckets.size
                    var k = 0
                    while (k < count) {
                        val bucket = buckets[k]
                        k++
                        val before = bucket.upper < usageRange.lower
                        val after = bucket.lower > usageRange.upper
                        if (!before && !after) {
                            overlapping.add(bucket)
                        }
                    }
                    val bytes: Long
                    // "WIFI" sums the wifi counters, "mobile" the mobile ones, and any other type
                    // uses the totals.
                    if (type.equals("WIFI")) {
                        val received = usage.wifiRx()
                        bytes = usage.wifiTx() + received
                    } else {
                        val first: Long
                        val second: Long
                        if (type.equals("mobile")) {
                            first = usage.mobileRx
                            second = usage.mobileTx
                        } else {
                            first = usage.totalRx
                            second = usage.totalTx
                        }
                        bytes = first + second
                    }
                    // spread the usage over the buckets it overlaps, in megabytes
                    val shares = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(overlapping, 10))
                    for (bucket in overlapping) {
                        val overlapEnd = Math.min(bucket.upper, usageEnd)
                        // Bytes are split by the fraction of the usage's span that lies inside
                        // this bucket. For example, 209,715,200 bytes over 7,200,000 ms with
                        // 3,600,000 ms inside gives 104,857,600 bytes, stored as 100.0 after
                        // dividing by 1,048,576. Negative shares add 0.
                        val share = bytes *
                                ((overlapEnd - Math.max(bucket.lower, usageStart)).toDouble() / Math.max(usageEnd - usageStart, 1L))
                        // indexOf finds the bucket by equal bounds, and the range check keeps the
                        // write inside perBucket.
                        val bucketIndex = buckets.indexOf(bucket)
                        if (bucketIndex >= 0 && bucketIndex < bucketCount) {
                            val previous = perBucket[bucketIndex]
                            perBucket[bucketIndex] = Math.max(share / 1048576.0, 0.0) + previous
                        }
                        shares.add(Unit)
                    }
                    // Running totals are rebuilt over all buckets after each usage, so at the end
                    // cumulative[i] is the sum of perBucket[0..i]; per-bucket values 1, 2, 3 give
                    // 1, 3, 6.
                    var running = 0.0
                    for (k2 in 0 until bucketCount) {
                        running += perBucket[k2]
                        cumulative[k2] = running
                    }
                }
                usageIndex = nextIndex
            }
            val provider = DataLimitProvider.INSTANCE
            // Saved before loadLimit may suspend: manager holds the totals, label holds the
            // current bucket, and widgetId 1 sends the resume to the else branch.
            this.manager = cumulative
            this.label = currentBucket
            this.widgetId = 1
            limitResult = provider.loadLimit(context, period, this)
            if (limitResult === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else {
            if (state != 1) {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            currentBucket = this.label
            cumulative = this.manager as DoubleArray
            ResultKt.throwIfFailure(result)
            limitResult = result
        }
        // Limit bytes are cut to whole mebibytes by integer division before becoming a Double, so
        // 1,500,000 gives 1.0; a result of 0 makes showLimit false.
        val limit = ((limitResult as Number).toLong() / 1048576L).toDouble()
        val showLimit = type.equals("mobile") && limit != 0.0
        val peak = ArrayUtils.max(cumulative)
        // smallest scale step above the peak, else the largest step
        val steps = ChartScale.steps
        val stepCount = steps.size
        var stepIndex = 0
        var found: Any? = null
        // Takes the first step strictly greater than peak; for steps 10, 50, 100 and a peak of 50,
        // this is 100. If no step is greater, the last step is used.
        do {
            if (stepIndex >= stepCount) {
                found = null
                break
            }
            found = steps[stepIndex]
            stepIndex++
        } while (!(peak < (found as Number).toDouble()))
        val foundStep = found as Double?
        var scaleMax = foundStep ?: (IterableUtils.last(ChartScale.steps) as Number).toDouble()
        if (showLimit) {
            // Among the steps ScaleStepFilter passes for upperBound, picks the one whose
            // limit-to-step ratio is nearest targetRatio, which is 0.8 when peak exceeds the limit
            // and 0.7 otherwise.
            val targetRatio = if (peak > limit) 0.8 else 0.7
            val upperBound = Math.max(peak, limit)
            val allSteps = ChartScale.steps
            val sequence = ListSequence(allSteps, 0)
            val filter = ScaleStepFilter(upperBound)
            val filtered = FilteringSequence(sequence, true, filter)
            val iterator = FilteringIterator(filtered)
            // step whose limit ratio is closest to the target ratio
            var best: Any?
            if (!iterator.hasNext()) {
                best = null
            } else {
                best = iterator.next()
                if (iterator.hasNext()) {
                    // Only a strictly smaller distance replaces best, so on ties the earlier step
                    // wins; with a limit of 700 and a target of 0.7, a step of 1000 gives distance
                    // 0.
                    var bestDistance = Math.abs(limit / (best as Number).toDouble() - targetRatio)
                    do {
                        val candidate = iterator.next()
                        val distance = Math.abs(limit / (candidate as Number).toDouble() - targetRatio)
                        if (java.lang.Double.compare(bestDistance, distance) > 0) {
                            best = candidate
                            bestDistance = distance
                        }
                    } while (iterator.hasNext())
                }
            }
            // This can only raise scaleMax above the peak-based step, never lower it; with no
            // candidate, the last step is used.
            val bestStep = best as Double?
            scaleMax = Math.max(
                scaleMax,
                bestStep ?: (IterableUtils.last(ChartScale.steps) as Number).toDouble()
            )
        }
        // Points begin with 0.0, followed by the cumulative totals sliced by IndexRange(0,
        // currentBucket, 1); points.size - 1 is passed as the index of the last point.
        val points = CommonUtils.arrayListOf(arrayOf<Double?>(0.0))
        @Suppress("UNCHECKED_CAST")
        points.addAll(
            IterableUtils.toList(ArrayUtils.slice(cumulative, IndexRange(0, currentBucket, 1)) as Iterable<*>) as Collection<Nothing>
        )
        return UsageChartData(points, points.size - 1, scaleMax, showLimit, limit)
    }

    /**
     * Runs the widget refresh and returns Unit whether it succeeds or fails. Cancellation is
     * rethrown, and any other exception from the call or from a resumed failure is logged, wrapped
     * as "Widget update failed".
     */
    private fun invokeSuspendWidget(result: Any?): Any? {
        val a: Any? = Unit
        var e: Exception? = null
        if (label != 0) {
            if (label != 1) {
                ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                ResultKt.throwIfFailure(result)
                return a
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (exception: Exception) {
                e = exception
            }
        } else {
            ResultKt.throwIfFailure(result)
            try {
                val helper = WidgetRegistry.helper
                val b = context
                val manager = manager as AppWidgetManager
                val ids = payload as IntArray
                val name = target as ComponentName
                val id = widgetId
                // Set before the call, so a resume lands in the label 1 branch, which only
                // rethrows cancellation or records the failure.
                label = 1
                if (WidgetHelper.updateWidgetsInternal(helper, b, manager, ids, name, id, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return a
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (exception: Exception) {
                e = exception
            }
        }
        IntArrayPool.logException(Exception("Widget update failed", e))
        return a
    }
}
