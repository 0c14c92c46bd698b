/*
 * Spreads each usage entry's traffic over equal time buckets of the query period in proportion to
 * overlap, then returns chart data up to the current bucket with a threshold and a quota. The
 * bucket count depends on the period type, Wi-Fi entries can be limited to one subscriber, and all
 * values are divided by 2^20.
 */
package unnamed

import android.content.Context
import android.util.Range
import java.util.Calendar

internal suspend fun bucketNetworkUsage(
    query: UsageQuery,
    context: Context,
    networkType: String,
    subscriberId: String?
): BucketResult {
    val periodType = query.periodType
    val periodStart = query.periodStart
    val periodEnd = query.periodEnd

    // Types 0–3 give 24 buckets, 4–5 give 28, 6–7 one per calendar day stepped from the start (at
    // least one), anything else 12.
    val bucketCount = when (periodType) {
        0, 1, 2, 3 -> 24
        4, 5 -> 28
        6, 7 -> when {
            periodEnd <= periodStart -> 1
            else -> {
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(periodStart)
                var count = 0
                while (calendar.getTimeInMillis() < periodEnd) {
                    count++
                    calendar.add(Calendar.DATE, 1)
                }
                maxOf(count, 1)
            }
        }
        else -> 12
    }

    // Integer division: a 2400 ms span over 24 buckets gives size 100 and ranges [0,100] to
    // [2300,2400]; Range bounds are inclusive, so neighbours share an endpoint.
    val bucketSize = maxOf((periodEnd - periodStart) / bucketCount, 1L)
    val ranges = (0 until bucketCount).map { index ->
        val start = periodStart + index * bucketSize
        val end = minOf(periodEnd, start + bucketSize)
        Range(start, end)
    }

    // Finds the bucket holding the current time, capped at the period end; when none matches,
    // indexOfFirst gives -1, which is raised to 0.
    val currentBucketIndex = minOf(
        maxOf(ranges.indexOfFirst { it.contains(minOf(periodEnd, System.currentTimeMillis())) }, 0),
        bucketCount - 1
    )
    
    val accumulatedValues = DoubleArray(bucketCount)
    val cumulativeSums = DoubleArray(bucketCount)
    
    // Wi-Fi queries with a subscriber id keep only entries for that subscriber; every other query
    // keeps all entries.
    val filteredTimelines = query.entries.filter { timeline ->
        !(networkType == "WIFI" && subscriberId != null) || timeline.subscriberId == subscriberId
    }

    filteredTimelines.forEach { timeline ->
        val startTime = timeline.startTime
        val endTime = timeline.endTime
        
        // Entries with a non-positive end or an end before their start are skipped.
        if (endTime > 0 && endTime >= startTime) {
            val dataPeriod = Range(startTime, endTime)
            
            val overlappingRanges = ranges.filter { r ->
                !(r.upper < dataPeriod.lower || r.lower > dataPeriod.upper)
            }
            
            val durationInMs = dataPeriod.upper - dataPeriod.lower
            
            val value: Long = when (networkType) {
                "WIFI" -> {
                    val downloaded = timeline.wifiDownloaded()
                    val uploaded = timeline.wifiUploaded()
                    downloaded + uploaded
                }
                "mobile" -> timeline.mobileDownloaded + timeline.mobileUploaded
                else -> timeline.totalDownloaded + timeline.totalUploaded
            }
            
            // With size-100 buckets, an entry from 50 to 250 gets fractions 0.25, 0.5 and 0.25; a
            // bucket that only touches an endpoint overlaps for zero length and adds nothing.
            overlappingRanges.forEach { bucketRange ->
                val overlapEnd = minOf(bucketRange.upper, dataPeriod.upper)
                val overlapStart = maxOf(bucketRange.lower, dataPeriod.lower)
                val intersectionDuration = overlapEnd - overlapStart
                
                // Share of the entry's traffic that falls into this bucket
                val fraction = if (durationInMs > 0L) {
                    // A zero-length entry puts its whole value into the first overlapping bucket.
                    intersectionDuration.toDouble() / durationInMs.toDouble()
                } else if (bucketRange === overlappingRanges.first()) 1.0 else 0.0
                val scaledValue = value * fraction
                val bucketIndex = ranges.indexOf(bucketRange)
                
                if (bucketIndex >= 0 && bucketIndex < bucketCount) {
                    val currentAccumulated = accumulatedValues[bucketIndex]
                    // Divides by 2^20, the same divisor applied to the data limit, and drops
                    // negative shares to zero.
                    val valueToAdd = maxOf(scaledValue / 1.048576E6, 0.0)
                    accumulatedValues[bucketIndex] = currentAccumulated + valueToAdd
                }
            }
            
            // Running totals over all buckets are rebuilt after each entry.
            var runningTotal = 0.0
            for (k in 0 until bucketCount) {
                val current = accumulatedValues[k]
                val newTotal = runningTotal + current
                cumulativeSums[k] = newTotal
                runningTotal = newTotal
            }
        }
    }

    val totalDataLimit = IntArrayPool.getDataLimit(context, periodType) / 1048576L
    
    // Takes the first level above rw.B0 of the bucket values, or else as0.o0 applied to the whole
    // list.
    var thresholdToUse = Thresholds.levels.firstOrNull { rw.B0(accumulatedValues) < it } ?: as0.o0(Thresholds.levels)

    return BucketResult(
        chartData = as0.B0(rw.E0(accumulatedValues, 0..currentBucketIndex)),
        cricleChartDataThreshold = thresholdToUse.toDouble(),
        userDataQuotaInMb = totalDataLimit.toDouble()
    )
}
