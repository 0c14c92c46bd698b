/*
 * Keeps context elements as a left-nested chain in which each node pairs one element with a left
 * context, and equals expects the chain to end in a bare element. Lookup and equality walk the
 * left links in loops, while fold, hashCode and minusKey recurse through them. No node is changed
 * after construction: minusKey and plus either reuse a chain or build a new one.
 */
package unnamed;

import java.io.Serializable;

public final class CombinedContext implements CoroutineContext, Serializable {
    public final CoroutineContext left;
    public final k51 element;

    public CombinedContext(k51 element, CoroutineContext coroutineContext) {
        // Calling getClass on a null left throws NullPointerException before any field is set.
        coroutineContext.getClass();
        this.left = coroutineContext;
        this.element = element;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean matches;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinedContext)) {
            return false;
        }
        CombinedContext other = (CombinedContext) obj;
        // Both counts start at 2 because a node whose left is a bare element already holds two
        // elements, and each nested node adds one, so node(a, node(b, c)) counts 3.
        int thisSize = 2;
        CombinedContext otherCursor = other;
        int otherSize = 2;
        while (true) {
            CoroutineContext otherLeft = otherCursor.left;
            otherCursor = otherLeft instanceof CombinedContext ? (CombinedContext) otherLeft : null;
            if (otherCursor == null) {
                break;
            }
            otherSize++;
        }
        CombinedContext thisCursor = this;
        while (true) {
            CoroutineContext thisLeft = thisCursor.left;
            thisCursor = thisLeft instanceof CombinedContext ? (CombinedContext) thisLeft : null;
            if (thisCursor == null) {
                break;
            }
            thisSize++;
        }
        if (otherSize != thisSize) {
            return false;
        }
        // Each element of this chain is looked up in other by its key and checked with v03.r, so
        // the nesting order of other is never compared step by step with this one.
        CombinedContext node = this;
        while (true) {
            k51 current = node.element;
            if (!v03.r(other.get(current.getKey()), current)) {
                matches = false;
                break;
            }
            CoroutineContext rest = node.left;
            if (rest instanceof CombinedContext) {
                node = (CombinedContext) rest;
            } else {
                rest.getClass();
                k51 last = (k51) rest;
                matches = v03.r(other.get(last.getKey()), last);
                break;
            }
        }
        return matches;
    }

    @Override
    public final Object fold(Object initial, pi2 operation) {
        // The left part is folded first, so operation meets the innermost element first and this
        // node's element last.
        return operation.invoke(this.left.fold(initial, operation), this.element);
    }

    @Override
    public final k51 get(l51 key) {
        CombinedContext combinedContext = this;
        key.getClass();
        // Each node's element is asked before moving left, and the final non-node context answers
        // the last lookup; its result, possibly null, is returned as is.
        while (true) {
            k51 found = combinedContext.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext coroutineContext = combinedContext.left;
            if (!(coroutineContext instanceof CombinedContext)) {
                return coroutineContext.get(key);
            }
            combinedContext = (CombinedContext) coroutineContext;
        }
    }

    @Override
    public final int hashCode() {
        // The recursion adds up the hash of every element, so the result does not depend on
        // nesting order.
        return this.element.hashCode() + this.left.hashCode();
    }

    @Override
    public final CoroutineContext minusKey(l51 key) {
        key.getClass();
        k51 element = this.element;
        k51 found = element.get(key);
        CoroutineContext coroutineContext = this.left;
        // On a match here the left chain is returned as is, and it is not searched for further
        // elements with the same key.
        if (found != null) {
            return coroutineContext;
        }
        CoroutineContext coroutineContextMinusKey = coroutineContext.minusKey(key);
        // An unchanged left keeps this, a left reduced to dz1.a leaves only the lone element, and
        // any other result gets a new node wrapped around the reduced left.
        return coroutineContextMinusKey == coroutineContext ? this : coroutineContextMinusKey == dz1.a ? (CoroutineContext) element : new CombinedContext(element, coroutineContextMinusKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        coroutineContext.getClass();
        // Adding dz1.a returns this; otherwise the elements of the argument are folded onto this
        // through dy0(4).
        return coroutineContext == dz1.a ? this : (CoroutineContext) coroutineContext.fold(this, new dy0(4));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        // Every element is folded through nm(7), starting from an empty string, and rg6.q adds the
        // surrounding brackets.
        return rg6.q(sb, (String) fold("", new nm(7)), ']');
    }
}
