package u1

/**
 * One bar of graph.BarGraph: its colour and its height, in the unit the caller chose for the
 * whole graph (the detail screens use KiB).
 */
class BarEntry2 {
    var color: Int = 0
    var value: Float = 0f
}
