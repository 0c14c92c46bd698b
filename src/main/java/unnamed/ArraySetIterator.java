/*
 * Walks the elements of an av0 set by index over the array returned by set.d(), stopping once the
 * index reaches set.e. It checks for concurrent modification by comparing the set's counter field
 * d against a snapshot taken at construction. remove() deletes the element last returned by next()
 * through set.remove and then moves the cursor state so that iteration can continue.
 */
package unnamed;

import java.util.Iterator;

public final class ArraySetIterator implements Iterator {
    public final av0 set;
    /**
     * Snapshot of set.d; next() and remove() proceed only while the two values are equal.
     */
    public int expectedModCount;
    /**
     * Index of the element the next call to next() returns; any negative value means the iteration
     * is exhausted.
     */
    public int nextIndex;
    /**
     * Index returned by the latest next(), or -1 once remove() has consumed it, so two removes in
     * a row fail the check.
     */
    public int lastIndex;

    public ArraySetIterator(av0 set) {
        this.set = set;
        this.expectedModCount = set.d;
        // An empty set starts at -1, so hasNext() is false from the first call.
        this.nextIndex = set.isEmpty() ? -1 : 0;
        this.lastIndex = -1;
    }

    @Override
    public final boolean hasNext() {
        boolean result;
        if(this.nextIndex >= 0) {
            result = true;
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final Object next() {
        av0 set = this.set;
        // A changed counter sends control to ra.c() instead of returning an element.
        if(set.d == this.expectedModCount) {
            if(!this.hasNext()) {
                bc7.b();
                return null;
            }

            int index = this.nextIndex;
            this.lastIndex = index;
            Object element = set.d()[index];
            index = this.nextIndex + 1;
            // Example: with set.e of 3, returning index 2 makes the next index 3, which is stored
            // as -1 to end the walk.
            if(index >= set.e) {
                index = -1;
            }

            this.nextIndex = index;
            return element;
        }

        ra.c();
        return null;
    }

    @Override
    public final void remove() {
        boolean hasLast = true;
        av0 set = this.set;
        if(set.d == this.expectedModCount) {
            if(this.lastIndex < 0) {
                hasLast = false;
            }

            jc0.s("no calls to next() since the last call to remove()", hasLast);
            // Raises the snapshot by 0x20 before calling set.remove, so it must match the amount
            // set.remove adds to set.d or the next call takes the ra.c() path.
            this.expectedModCount += 0x20;
            set.remove(set.d()[this.lastIndex]);
            // If the walk had already ended, nextIndex goes from -1 to -2, which is still
            // negative, so hasNext() stays false.
            --this.nextIndex;
            this.lastIndex = -1;
            return;
        }

        ra.c();
    }
}
