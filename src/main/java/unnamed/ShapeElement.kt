/*
 * Builds an s60 node holding a time value and an xr5 shape, and updates an existing node in place.
 * Equality and hashing both use these two properties.
 */
package unnamed

/**
 * Shape element
 *
 * @property shape Shape
 */
internal class ShapeElement(
    val timeMillis: Long,
    val shape: xr5
) : e14() {
    override fun e(): w04 = s60().apply {
        o = timeMillis
        p = shape
        // Two packed NaN floats.
        q = 9205357640488583168L
    }

    override fun h(node: w04) {
        val uwbNode = node as s60
        uwbNode.o = timeMillis
        // fe7.D runs only when the shape actually changed, while ag1.t runs on every update.
        if (uwbNode.p != shape) {
            uwbNode.p = shape
            fe7.D(uwbNode)
        }
        ag1.t(uwbNode)
    }

    override fun equals(other: Any?): Boolean = when {
        other is ShapeElement -> {
            timeMillis == other.timeMillis && shape == other.shape
        }

        else -> false
    }

    override fun hashCode(): Int {
        var result = timeMillis.hashCode() * 961
        result = (result + 1.0f.hashCode()) * 31
        result += shape.hashCode()
        return result
    }
}
