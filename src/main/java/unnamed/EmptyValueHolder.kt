/*
 * Stateless singleton: e makes a fresh EmptyValueNode, h does nothing, and equality is identity.
 */
package unnamed

object EmptyValueHolder : e14<EmptyValueNode>() {
  override fun e(): EmptyValueNode = EmptyValueNode()

  override fun h(node: EmptyValueNode) {}

  override fun hashCode(): Int = 1739042953

  override fun equals(other: Any?): Boolean = other === this
}
