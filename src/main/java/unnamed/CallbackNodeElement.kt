/*
 * Builds a CallbackNode carrying the given callback, and on update installs a different callback
 * object and calls onCallbackChanged; equality compares callbacks by reference.
 */
package unnamed

internal class CallbackNodeElement(val callback: UnaryFunction) : e14<CallbackNode>() {
    override fun e(): CallbackNode {
        return CallbackNode().also { it.callback = callback }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CallbackNodeElement && other.callback === callback
    }

    /**
     * An identical callback object leaves the node untouched and skips the change hook.
     */
    override fun h(node: CallbackNode) {
        val oldCallback = node.callback
        val newCallback = callback
        if (newCallback !== oldCallback) {
            node.callback = newCallback
            node.onCallbackChanged()
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
