/*
 * Interface for filling outPositions from sizes and totalSize; spacing defaults to zero.
 */
package unnamed;

public interface Arrangement {
    default float getSpacing() {
        return 0;
    }

    void arrange(sm1 density, int totalSize, int[] sizes, int[] outPositions);
}
