package unnamed

/** The totals read by a recording at lastTime, stored as the next baseline. */
class RecordSnapshot(
    lastTime: Long,
    currentWifi: ByteCounts,
    currentMobile: ByteCounts,
    currentSsid: String?,
    isWiFi: Boolean,
    currentWifiUids: Map<Int, ByteCounts>,
    currentMobileUids: Map<Int, ByteCounts>,
) {
    @JvmField val recordTime = lastTime
    @JvmField val wifi = currentWifi
    @JvmField val mobile = currentMobile
    @JvmField val ssid = currentSsid
    @JvmField val hasSsid = isWiFi
    @JvmField val wifiCounters = currentWifiUids
    @JvmField val mobileCounters = currentMobileUids
}
