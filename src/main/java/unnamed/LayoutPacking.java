/*
 * Computes start offsets for a row of items inside a given amount of space, in three packing
 * styles: one centered block, leftover space only between items, or leftover space also before the
 * first and after the last item. Each style sums the sizes, derives a float start or gap from the
 * leftover, then walks the items adding size plus gap. It rounds each start separately into target
 * at the item's own index, so rounding error never builds up along the row. With reversed set, the
 * walk runs from the last index down, so the last item gets the smallest offset.
 */
package unnamed;

public abstract class LayoutPacking {
    /**
     * Static final instances, so every user of the class shares the same pools.
     */
    public static final SparseArrayCache centeredPool = new SparseArrayCache(3);
    public static final SparseArrayCache smallCenteredPool = new SparseArrayCache(2);
    public static final PoolSet stringPool = new PoolSet();
    public static final IntArrayPool intArrayPool = new IntArrayPool(26);
    public static final ByteArrayPool byteArrayPool = new ByteArrayPool(26);
    public static final ObjectPool objectPool = new ObjectPool(26);

    /**
     * Half the leftover space becomes the first start. For example, space 100 and sizes {20, 30}
     * give starts 25 and 45; reversed, index 1 gets 25 and index 0 gets 55. When the items
     * overflow, the leftover is negative, so the first start is negative too. An empty array
     * writes nothing.
     */
    public static void centerItems(int availableSpace, int[] itemSizes, int[] target, boolean reversed) {
        int itemIndex = 0;
        int packedSize = 0;
        for (int size : itemSizes) {
            packedSize += size;
        }
        float currentOffset = (availableSpace - packedSize) / 2.0F;
        if (!reversed) {
            int count = itemSizes.length;
            int positionIndex = 0;
            while (itemIndex < count) {
                int size = itemSizes[itemIndex];
                target[positionIndex] = Math.round(currentOffset);
                currentOffset += (float) size;
                itemIndex++;
                positionIndex++;
            }
        } else {
            for (int idx = itemSizes.length - 1; -1 < idx; idx--) {
                int size = itemSizes[idx];
                target[idx] = Math.round(currentOffset);
                currentOffset += (float) size;
            }
        }
    }

    /**
     * The gap is the leftover divided by one less than the item count, with a divisor of at least
     * one. For example, space 100 and sizes {20, 30, 10} give a gap of 20 and starts 0, 40 and 90.
     * An empty array returns before any work.
     */
    public static void spaceBetweenItems(int availableSpace, int[] itemSizes, int[] target, boolean reversed) {
        if (itemSizes.length != 0) {
            int itemIndex = 0;
            int packedSize = 0;
            for (int size : itemSizes) {
                packedSize += size;
            }
            float extraSpacePerGap = (float) (availableSpace - packedSize) / Math.max(itemSizes.length - 1, 1);
            float currentOffset;
            // A single reversed item is pushed to the far end.
            if (reversed && itemSizes.length == 1) {
                // Example: space 100 and sizes {30} give a gap of 70, so the single reversed item
                // starts at 70.
                currentOffset = extraSpacePerGap;
            } else {
                currentOffset = 0.0F;
            }
            if (!reversed) {
                int count = itemSizes.length;
                int positionIndex = 0;
                while (itemIndex < count) {
                    int size = itemSizes[itemIndex];
                    target[positionIndex] = Math.round(currentOffset);
                    currentOffset += size + extraSpacePerGap;
                    itemIndex++;
                    positionIndex++;
                }
            } else {
                for (int idx = itemSizes.length - 1; -1 < idx; idx--) {
                    int size = itemSizes[idx];
                    target[idx] = Math.round(currentOffset);
                    currentOffset += size + extraSpacePerGap;
                }
            }
        }
    }

    /**
     * The gap is the leftover divided by the count plus one, so the same space sits before,
     * between and after items. Space 100 and sizes {20, 30} give a gap of about 16.67 and rounded
     * starts 17 and 53. An empty array divides by one and writes nothing.
     */
    public static void spaceAroundItems(int availableSpace, int[] itemSizes, int[] target, boolean reversed) {
        int itemIndex = 0;
        int packedSize = 0;
        for (int size : itemSizes) {
            packedSize += size;
        }
        float extraSpacePerGap = (float) (availableSpace - packedSize) / (itemSizes.length + 1);
        if (!reversed) {
            int count = itemSizes.length;
            float currentOffset = extraSpacePerGap;
            int positionIndex = 0;
            while (itemIndex < count) {
                int size = itemSizes[itemIndex];
                target[positionIndex] = Math.round(currentOffset);
                currentOffset += size + extraSpacePerGap;
                itemIndex++;
                positionIndex++;
            }
        } else {
            int idx = itemSizes.length - 1;
            float currentOffset = extraSpacePerGap;
            for (; -1 < idx; idx--) {
                int size = itemSizes[idx];
                target[idx] = Math.round(currentOffset);
                currentOffset += size + extraSpacePerGap;
            }
        }
    }
}
