/*
 * Holds ad data for an AdResponseNode: e creates a node carrying it, h copies it onto an existing
 * node, and equality and hash depend on adData alone.
 */
package unnamed

class AdResponseHolder(val adData: AdData) : e14<AdResponseNode>() {
  override fun e(): AdResponseNode {
    return AdResponseNode().also { it.adData = adData }
  }

  override fun h(node: AdResponseNode) {
    node.adData = adData
  }

  override fun hashCode(): Int {
    return adData.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    val holder = other as? AdResponseHolder ?: return false
    return adData == holder.adData
  }
}
