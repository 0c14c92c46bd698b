/*
 * Builds ColorNode instances from defaultPalette and defaultColorSource and keeps them in step
 * with the palette. update acts only when the node's palette reference differs, then copies the
 * holder's color and calls onColorChanged only on an actual change. All ColorElement instances
 * compare equal.
 */
package unnamed

internal class ColorElement : EditorFragment<ColorNode>() {
    override fun create(): ColorNode {
        val palette = defaultPalette
        val source = defaultColorSource
        val node = ColorNode(source)
        node.palette = palette
        return node
    }

    override fun update(node: ColorNode) {
        val palette = defaultPalette
        if (node.palette !== palette) {
            node.palette = palette
            val holder = node.holder
            if (holder != null) {
                val color = holder.color
                if (color != node.color) {
                    node.color = color
                    node.onColorChanged()
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColorElement) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return defaultPalette.hashCode()
    }
}
