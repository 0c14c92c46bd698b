package x1

/** One app's bytes of one recorded interval ending at time, split into Wi-Fi and mobile (AppDetailActivity). */
data class TrafficEntry(
    val time: Long?,
    val wifiTxBytes: Long,
    val wifiRxBytes: Long,
    val mobileTxBytes: Long?,
    val mobileRxBytes: Long?
)
