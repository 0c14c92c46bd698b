package u1

/** A label under graph.BarGraph's x axis; value is the bar index (or day offset) it stands at. */
class AxisLabel(val value: Int, val label: String)
