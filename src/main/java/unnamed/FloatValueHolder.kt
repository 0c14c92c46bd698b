/*
 * Pairs any value with a float scale: e builds a FloatValueNode holding both, h writes both onto
 * an existing node, and equality needs an equal scale and value.
 */
package unnamed

private class FloatValueHolder(val value: Any?, val scale: Float) :
  e14<FloatValueNode>() {
  override fun e(): FloatValueNode {
    return FloatValueNode().also {
      it.scale = scale
      it.value = value
    }
  }

  override fun h(node: FloatValueNode) {
    node.scale = scale
    node.value = value
  }

  override fun hashCode(): Int {
    var result = scale.hashCode()
    // A null value hashes to 0 through Kotlin's nullable hashCode extension.
    result = 31 * result + value.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (other !is FloatValueHolder) return false
    return other.scale == scale && other.value == value
  }
}
