/*
 * Compose modifier element whose host node wraps one component built by the factory for the key
 * and attached as a delegate; equality over key and factory lets Compose decide whether update
 * must run.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ComponentNode(
    val key: ComponentKey,
    val factory: ComponentFactory,
) : ModifierNodeElement<ComponentHostNode>() {

    override fun create(): ComponentHostNode {
        val component = this.factory.create(this.key)
        val node = ComponentHostNode()
        node.current = component
        node.attachDelegate(component)
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentNode) return false
        return this.key == other.key && this.factory == other.factory
    }

    override fun update(node: ComponentHostNode) {
        // Replace the previously attached component with a freshly created one.
        val component = this.factory.create(this.key)
        // Detach before reassigning current, or the old component would stay attached with no
        // reference left to remove it.
        node.detachDelegate(node.current)
        node.current = component
        node.attachDelegate(component)
    }

    override fun hashCode(): Int =
        this.key.hashCode() * 31 + this.factory.hashCode()
}
