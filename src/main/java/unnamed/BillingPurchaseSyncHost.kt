/*
 * Converts billing purchases into purchase records and reduces those records to one status per
 * canonical ticket key. The shared syncRef must hold a BillingPurchaseSync before runSync or
 * runSyncAll is called, or currentSync throws. sync maps each purchase through toRecord and passes
 * the list to BatchRunner. buildPurchaseMap uses ticketPrefixMap so that base and v2 product IDs
 * fall under the same key.
 */
package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.suspendCancellableCoroutine

object BillingPurchaseSyncHost {
    val syncRef = AtomicReference<BillingPurchaseSync>()

    /** 구매를 기록으로 변환한 뒤 일괄 처리 */
    suspend fun sync(target: SyncTarget, list: List<BillingPurchase>) {
        val records = list.map { it.toRecord() }
        BatchRunner.runAll(records, PurchaseSyncStep(target, null, 0), SharedLambda(20))
    }

    /**
     * Product IDs missing from ticketPrefixMap are skipped, so an empty or unmatched list yields
     * an empty map, and key order follows first appearance.
     */
    fun buildPurchaseMap(list: ArrayList<PurchaseRecord>): Map<String, PurchaseStatus> {
        val map = LinkedHashMap<String, PurchaseRecord>()
        list.forEach { record ->
            record.productIds.forEach { freeTicketId ->
                val canonicalKey = ticketPrefixMap[freeTicketId]
                if (canonicalKey != null) {
                    val existing = map[canonicalKey]
                    // 상태 1인 기록을 우선하고, 상태가 같으면 더 최근 기록을 택함
                    val purchased = record.state == 1
                    // For example, an existing state-2 record at time 500 loses to a new state-1
                    // record at time 100. Two state-1 records with equal times keep the earlier
                    // one, since the comparison is strict.
                    val replace = existing == null ||
                        if (purchased == (existing.state == 1)) record.purchaseTime > existing.purchaseTime else purchased
                    if (replace) {
                        map[canonicalKey] = record
                    }
                }
            }
        }
        return map.mapValues { (_, r) ->
            PurchaseStatus(r.state, r.purchaseTime, r.token, r.state == 1)
        }
    }

    // 티켓 ID → 정규 키
    val ticketPrefixMap = mapOf(
        "hide_ad" to "hide_ad_",
        "status_bar_ticket" to "status_bar_ticket_",
        "status_bar_ticket_v2" to "status_bar_ticket_",
        "widget_ticket" to "widget_ticket_",
        "widget_ticket_v2" to "widget_ticket_",
        "ad_hide_ticket" to "ad_hide_ticket_",
        "ad_hide_ticket_v2" to "ad_hide_ticket_",
        "premium_ticket" to "premium_ticket_",
        "premium_ticket_v2" to "premium_ticket_",
        "premium_ticket_20off" to "premium_ticket_20_off_"
    )

    /**
     * Holds the distinct canonical keys; because base and v2 IDs share a value, six entries
     * remain.
     */
    val ticketPrefixes = ticketPrefixMap.values.toHashSet()

    /* ────────────────  Billing → Record 변환  ──────────────── */

    fun BillingPurchase.toRecord(): PurchaseRecord {
        val j = json
        // A missing purchaseState defaults to 1 and so maps to 1, token falls back to
        // purchaseToken when absent, and acknowledged defaults to true.
        return PurchaseRecord(
            productIds(),
            // purchaseState 4는 2로, 그 외는 1로 매핑
            if (j.optInt("purchaseState", 1) != 4) 1 else 2,
            j.optLong("purchaseTime"),
            j.optString("token", j.optString("purchaseToken")),
            j.optBoolean("acknowledged", true)
        )
    }

    suspend fun runSync(context: Context) = currentSync().execute(PurchaseQueryTask(context, null))

    /** [runSync]에 그대로 위임 */
    suspend fun runSyncAll(context: Context) = runSync(context)

    fun currentSync(): BillingPurchaseSync =
        syncRef.get() ?: error("BillingPurchaseSync not initialized")
}

/**
 * Suspends the caller until the registered ContinuationListener resumes the continuation it wraps.
 */
suspend fun ResultSource.awaitCallback() = suspendCancellableCoroutine<Any?> { cont ->
    addListener(ContinuationListener(cont))
}
