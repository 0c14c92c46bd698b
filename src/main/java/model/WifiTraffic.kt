package model

/** A Wi-Fi network (SSID) that carried traffic in the chosen period: one page of WifiDetailActivity. */
data class WifiTraffic(val ssid: String)
