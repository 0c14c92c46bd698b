/*
 * Collects non-null objects into a growable Object array, with contents[0..size) holding the
 * elements in insertion order. Every single or bulk append first calls ensureCapacity. That call
 * grows the array through calculateNewCapacity or, when copyOnWrite is set, clones it so a shared
 * array is left unchanged. Subclasses supply addOne, which addAllIterable uses for elements it
 * cannot copy in bulk.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public abstract class ArrayBuilder {
    public Object[] contents;
    public int size;
    /**
     * Only ensureCapacity reads this flag, and it clears the flag once a clone or a growth has
     * given this builder an array of its own.
     */
    public boolean copyOnWrite;

    public ArrayBuilder(int initialCapacity) {
        CommonUtils.checkNonNegative(initialCapacity, "initialCapacity");
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    public abstract ArrayBuilder addOne(Object element);

    public final void add(Object element) {
        // Nulls are rejected here, while addAll copies its array without checking each element.
        Objects.requireNonNull(element);
        ensureCapacity(this.size + 1);
        Object[] contents = this.contents;
        int index = this.size;
        this.size = index + 1;
        contents[index] = element;
    }

    public final void addAll(Object... elements) {
        int i = elements.length;
        ArrayChecks.checkLength(i, elements);
        ensureCapacity(this.size + i);
        System.arraycopy(elements, 0, this.contents, this.size, i);
        this.size += i;
    }

    public final void addAllIterable(Iterable iterable) {
        if (iterable instanceof Collection<?> collection) {
            // Presizing from collection.size() lets the bulk copy or the addOne loop below append
            // without regrowing on each element.
            ensureCapacity(this.size + collection.size());
            // Array-backed collections copy their elements straight into the buffer
            if (collection instanceof ArrayBackedCollection) {
                this.size = ((ArrayBackedCollection) collection).copyInto(this.contents, this.size);
                return;
            }
        }
        Iterator<?> it = iterable.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            } else {
                addOne(it.next());
            }
        }
    }

    public final void ensureCapacity(int capacity) {
        if (this.contents.length < capacity) {
            this.contents = Arrays.copyOf(this.contents, calculateNewCapacity(this.contents.length, capacity));
            this.copyOnWrite = false;
        } else if (this.copyOnWrite) {
            this.contents = this.contents.clone();
            this.copyOnWrite = false;
        }
    }

    public static int calculateNewCapacity(int currentCapacity, int minCapacity) {
        if (minCapacity < 0) {
            ErrorReporter.error("cannot store more than MAX_VALUE elements");
            return 0;
        }
        // Grows by about half plus one, e.g. 10 becomes 16. If that is still short, the next power
        // of two at or above minCapacity is used, e.g. current 0 and min 5 gives 1, then 8. A
        // negative overflowed result becomes Integer.MAX_VALUE.
        int newCapacity = currentCapacity + (currentCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
