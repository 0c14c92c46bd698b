/*
 * Starts a single shared wait for a bring-into-view request. The first call to bringIntoView
 * creates an Equality and keeps it in bringIntoViewChild. If the rect observer node is attached at
 * that moment, the call also appends a CallbackEntry to the host view's rect manager chain for the
 * node's layout id, flags the node's rect data, marks the manager dirty and schedules a dispatch.
 * Every call, first or later, then awaits that same Equality, so concurrent callers share one
 * registration.
 */
package unnamed

class BringIntoViewNode : NodeElement() {
    var node: RectObserverNode? = null

    var bringIntoViewChild: Equality? = null

    override fun create(): ElementNode = RectObserverNode(this)

    /**
     * Equality is by identity and hashCode is constant, so equal instances always share a hash,
     * and distinct instances collide but are never equal.
     */
    override fun equals(other: Any?): Boolean = other === this

    /**
     * update only casts, so a node of another type throws ClassCastException, and no state is
     * copied onto the node.
     */
    override fun update(elementNode: ElementNode) {
        elementNode as RectObserverNode
    }

    override fun hashCode(): Int = 234

    suspend fun bringIntoView() {
        // The Equality is created once and reused. If the node was detached on that first call,
        // nothing is registered, and later calls do not try again.
        var target = bringIntoViewChild
        if (target == null) {
            target = Equality()
            bringIntoViewChild = target
            val attached = node
            if (attached != null && attached.isAttached) {
                val element = attached.element
                val callback = RectChangeLambda(5, attached, element)
                val layoutNode = Nodes.layoutNodeOf(attached)
                val id = layoutNode.id
                val rectTracker = (Owners.ownerOf(layoutNode) as HostView).rectManager
                val registry = rectTracker.callbacks
                val entries = registry.entries
                val entry = CallbackEntry(registry, id, attached, callback)
                // The id may already map to a chain started by another entry. When it is absent,
                // the new entry becomes the head and the append below is skipped.
                var existing = entries.get(id)
                if (existing == null) {
                    entries.set(id, entry)
                    existing = entry
                }
                // Append the new entry at the end of the chain registered for this id.
                var last = existing as CallbackEntry
                if (last !== entry) {
                    while (true) {
                        val next = last.next ?: break
                        last = next
                    }
                    last.next = entry
                }
                val ownLayoutNode = Nodes.layoutNodeOf(attached.node)
                // The metadata word is only touched when slot is not -4; dirty and
                // scheduleDispatch run either way.
                if (ownLayoutNode.slot != -4) {
                    val rects = rectTracker.rects
                    val index = rectTracker.indexOf(ownLayoutNode)
                    val data = rects.data as LongArray
                    // The flags word sits two longs past the rect's index in data.
                    val flagsIndex = index + 2
                    // Set the flag bits in the packed metadata word of this rect.
                    data[flagsIndex] = data[flagsIndex] and 0x6fffffffffffffffL or 0x9000000000000000uL.toLong()
                }
                rectTracker.dirty = true
                rectTracker.scheduleDispatch()
                attached.rectCallback = entry
            }
        }
        // Suspends until the shared Equality is completed elsewhere; every caller awaits the same
        // instance.
        target.await()
    }
}
