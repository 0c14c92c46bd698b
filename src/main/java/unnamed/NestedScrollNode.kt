/*
 * Links one node into a nested scroll chain. Pre-scroll and pre-fling offers (M, F) go to the
 * nearest matching ancestor first, and what is left goes to o. Post-scroll and post-fling offers
 * (m0, y0) go to o first, and the leftover goes to that ancestor. Q0 finds the ancestor by walking
 * up the tree for a node of exactly this class whose n() equals r. H0 fills the p object, I0
 * clears it and caches the ancestor in q.
 */
package unnamed

class NestedScrollNode(
    var o: z94?,
    ca: ca4?,
) : w04(), wn6, z94 {
    /**
     * Set only in I0 and cleared in H0. Only y0 reads it, and only when n is false.
     */
    var q: NestedScrollNode? = null
    var p: ca4 = ca ?: ca4()
    val r: String = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override fun H0() {
        val p = this.p
        // I0 clears these fields only while p.a is still this node, so if p is later bound by
        // another node, this node's I0 leaves that node's values alone.
        p.a = this
        p.b = null
        q = null
        p.c = ActionRunnable(this, 9)
        p.d = D0()
    }

    override fun I0() {
        // Remember the nearest ancestor node before detaching.
        val ref = v45()
        p46.i(this, AncestorVisitor(ref, 4))
        val parent = ref.a as NestedScrollNode?
        q = parent
        val p = this.p
        p.b = parent
        if (p.a === this) {
            p.a = null
            p.d = null
            p.c = jc0.O
        }
    }

    override fun M(source: Int, available: Long): Long {
        // The ancestor is offered the full amount first. o only sees what de4.e leaves after the
        // ancestor's share, and both shares are merged with de4.f.
        val parent = if (n) Q0() else null
        val parentConsumed = parent?.M(source, available) ?: 0L
        val remaining = de4.e(available, parentConsumed)
        // o must be set before any dispatch; the !! throws a NullPointerException otherwise.
        val childConsumed = o!!.M(source, remaining)
        return de4.f(parentConsumed, childConsumed)
    }

    override fun m0(source: Int, consumed: Long, available: Long): Long {
        // This is the reverse of M's order: o consumes first. The ancestor then gets the consumed
        // amount merged with o's share, plus whatever o left of available.
        val childConsumed = o!!.m0(source, consumed, available)
        val parent = if (n) Q0() else null
        val surviving = de4.f(consumed, childConsumed)
        val remaining = de4.e(available, childConsumed)
        val parentConsumed = parent?.m0(source, surviving, remaining) ?: 0L
        return de4.f(childConsumed, parentConsumed)
    }

    override suspend fun F(available: Long): hx6 {
        val parent = if (n) Q0() else null
        val parentValue = if (parent != null) parent.F(available).a else 0L
        val remaining = hx6.d(available, parentValue)
        val childResult = o!!.F(remaining)
        return hx6(hx6.e(parentValue, (childResult as hx6).a))
    }

    override suspend fun y0(consumed: Long, available: Long): hx6 {
        val childResult = o!!.y0(consumed, available)
        val childValue = (childResult as hx6).a
        // Detached nodes fall back to the parent remembered on detach.
        val parent = if (n) Q0() else q
        val parentValue = if (parent != null) {
            val surviving = hx6.e(consumed, childValue)
            val remaining = hx6.d(available, childValue)
            parent.y0(surviving, remaining).a
        } else {
            0L
        }
        return hx6(hx6.e(childValue, parentValue))
    }

    override fun n(): Any = r

    fun P0(): w51? {
        val parent = Q0()
        // Recurses up the chain, so the outermost ancestor scope that passes uu0.R wins over any
        // closer one and over this node's own p.d.
        val parentScope = if (parent != null) parent.P0() else null
        if (parentScope != null && uu0.R(parentScope)) {
            return parentScope
        }
        // Falls back to this node's own p.d, which H0 set from D0().
        val d = p.d
        if (d != null) {
            return d
        }
        ra.p("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return null
    }

    // Walks the ancestors for the nearest node of this class with the same traverse key.
    fun Q0(): NestedScrollNode? {
        if (!n) {
            return null
        }
        if (!a.n) {
            jw2.b("visitAncestors called on an unattached node")
        }
        var node: w04? = a.e
        // The outer loop climbs layout nodes via v(), and the inner loop walks each one's node
        // chain. A chain is scanned only when its aggregate d has bit 0x40000 set, and a node only
        // when its c has it.
        var layoutNode: ka3? = mg7.b0(this)
        while (layoutNode != null) {
            if (((layoutNode.F.g as w04).d and 0x40000) != 0) {
                while (node != null) {
                    if ((node.c and 0x40000) != 0) {
                        var current: w04? = node
                        var stack: k54? = null
                        while (current != null) {
                            if (current is wn6) {
                                if (r == current.n()) {
                                    // Requires an exact class match, so subclasses carrying the
                                    // same key are passed over.
                                    if (NestedScrollNode::class.java == current.javaClass) {
                                        return current as NestedScrollNode
                                    }
                                }
                            }
                            // An xl1 node's delegates that carry the bit are visited too. With
                            // exactly one, the walk moves straight into it. With two or more, all
                            // of them are pushed onto a k54 stack created with room for 16.
                            if ((current.c and 0x40000) != 0 && current is xl1) {
                                var delegate: w04? = current.p
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = k54(arrayOfNulls<w04>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Takes the next pending node from the stack via mg7.S. When there is
                            // none, the walk moves on to node.e.
                            current = mg7.S(stack)
                        }
                    }
                    node = node.e
                }
            }
            layoutNode = layoutNode.v()
            val chain = layoutNode?.F
            // Scanning of the parent layout node restarts from its chain's f entry.
            node = if (chain != null) chain.f as w86 else null
        }
        return null
    }
}
