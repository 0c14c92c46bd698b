/*
 * Adds received and transmitted bytes over the fTime–tTime range for a total, then sums usage
 * again, counting only entries whose mapped key is in a loaded list.
 */
package unnamed

import android.app.usage.NetworkStats
import android.content.Context

public suspend fun networkUsage(
    context: Context,
    fTime: Long,
    tTime: Long,
): t04 {
    // A missing bucket counts as 0 bytes, so a bucket with 5 received and 3 sent bytes adds 8.
    val total = uu0.B(context, fTime, tTime).sumOf {
        ((it.b as NetworkStats.Bucket?)?.rxBytes ?: 0L) + ((it.b as NetworkStats.Bucket?)?.txBytes ?: 0L)
    }
    val packages = rq6.z(lk(e22.a(context).data, 1)) as List<*>
    // With an empty list, the second value is 0, not the total.
    if (packages.isEmpty()) {
        return t04(total, 0L)
    }
    return t04(
        total,
        uu0.I(context, fTime, tTime).filter {
            ns6.a(context, it.a) in packages
        }.sumOf { it.a() + it.b() }
    )
}
