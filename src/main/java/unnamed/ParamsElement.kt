/*
 * Builds and updates ParamsNode objects from a params value, copying params and setting dirty both
 * when it creates a node and when it updates one.
 */
package unnamed

public class ParamsElement(
    public val params: NodeParams
) : e14<ParamsNode>() {
    public override fun e(): ParamsNode {
        return ParamsNode().also { node ->
            node.params = this.params
            node.dirty = true
        }
    }

    public override fun h(node: ParamsNode) {
        node.params = this.params
        node.dirty = true
    }

    public override fun equals(other: Any?): Boolean {
        if (other !is ParamsElement) return false
        return this.params == other.params
    }

    public override fun hashCode(): Int {
        var result = params.hashCode()
        // Only the fixed constants are added beyond params, so equal params give equal hashes,
        // which matches equals.
        result = 31 * result + false.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
}
