package unnamed

/**
 * The counters a recording measured from: the totals read at lastRecordTime (device Wi-Fi and
 * mobile, and per uid), with the SSID then stored.
 */
class TrafficBaseline(
    @JvmField val lastRecordTime: Long,
    @JvmField val wifi: ByteCounts,
    @JvmField val mobile: ByteCounts,
    @JvmField val ssid: String?,
    @JvmField val uidWifi: Map<Int, ByteCounts>,
    @JvmField val uidMobile: Map<Int, ByteCounts>,
)
