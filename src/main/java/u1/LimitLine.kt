package u1

/** A horizontal reference line of graph.BarGraph at value (the bars' unit), drawn with label. */
class LimitLine(val value: Float, val label: String)
