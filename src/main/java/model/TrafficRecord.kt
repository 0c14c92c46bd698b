package model

/** The device's mobile bytes of one recorded interval ending at time (MobileDetailActivity's rows). */
data class TrafficRecord(val time: Long?, val tx: Long?, val rx: Long?)
