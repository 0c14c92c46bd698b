/*
 * Compose modifier element holding an x and y offset for an OffsetDpNode: create copies both into
 * a new node and update copies them into a reused one.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class OffsetDpElement(
        val offsetX: Float,
        val offsetY: Float,
) : ModifierNodeElement<OffsetDpNode>() {
    override fun create() =
            OffsetDpNode().apply {
                this.offsetX = this@OffsetDpElement.offsetX
                this.offsetY = this@OffsetDpElement.offsetY
            }

    /**
     * Float.compareTo treats NaN as equal to NaN and tells 0.0 from -0.0, which matches
     * Float.hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is OffsetDpElement &&
            offsetX.compareTo(other.offsetX) == 0 &&
            offsetY.compareTo(other.offsetY) == 0

    override fun update(node: OffsetDpNode) {
        node.offsetX = offsetX
        node.offsetY = offsetY
    }

    override fun hashCode(): Int = offsetX.hashCode() * 31 + offsetY.hashCode()
}
