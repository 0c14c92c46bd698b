/*
 * Creates and updates a ShapeNode that holds a shape, the current IntentFactory.defaultStyle and a
 * drawer. create leaves the drawer as the EMPTY placeholder, so the first update always builds a
 * ShapeDraw; later updates rebuild only on a change.
 */
package unnamed

internal class ShapeNodeElement(private val shape: NodeShape) : NodeElement() {
    override fun create(): ElementNode {
        val currentShape: NodeShape = shape
        val style = IntentFactory.defaultStyle
        val node = ShapeNode()
        node.shape = currentShape
        node.style = style
        node.drawer = ShapeDrawDefaults.EMPTY
        return node
    }

    override fun update(node: ElementNode) {
        val shapeNode = node as ShapeNode
        val currentShape: NodeShape = shape
        val style = IntentFactory.defaultStyle
        val previousShape: NodeShape = shapeNode.shape
        // Style is compared by reference; the drawer is rebuilt and the node invalidated only when
        // shape or style changed, or no drawer has been built yet.
        if (!IntentFactory.areEqual(previousShape, currentShape) || style !== shapeNode.style ||
            shapeNode.drawer === ShapeDrawDefaults.EMPTY
        ) {
            shapeNode.shape = currentShape
            shapeNode.style = style
            // The drawer is built from the new shape and the node's host, then the node is
            // invalidated.
            val drawer = ShapeDraw(currentShape, shapeNode.host)
            shapeNode.drawer = drawer
            NodeInvalidator.invalidate(shapeNode)
        }
    }

    override fun hashCode(): Int =
        shape.hashCode() * 31 + IntentFactory.defaultStyle.hashCode()

    /**
     * Equality compares only the shape; the style is not part of it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other !is ShapeNodeElement) {
            false
        } else {
            shape == other.shape
        }
    }
}
