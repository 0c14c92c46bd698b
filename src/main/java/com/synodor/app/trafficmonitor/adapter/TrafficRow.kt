package com.synodor.app.trafficmonitor.adapter

/** One row of a detail screen's traffic table: the time range and its tx and rx amounts. */
class TrafficRow(val title: String, val tx: String, val rx: String)
