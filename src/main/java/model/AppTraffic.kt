package model

/** One app's traffic over a period, in bytes. */
data class AppTraffic(val processName: String, val wifiTraffic: Long, val mobileTraffic: Long)

/** One app's bytes of one recorded interval ending at time. */
data class AppTrafficRecord(
    val processName: String?,
    val time: Long?,
    val wifiRxBytes: Long,
    val wifiTxBytes: Long,
    val mobileRxBytes: Long?,
    val mobileTxBytes: Long?
)
