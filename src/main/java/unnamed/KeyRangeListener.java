/*
 * Callback interface with one method that receives a comparator, a drag position and a new row
 * index, and returns a boolean.
 */
package unnamed;

public interface KeyRangeListener {
    boolean onKeyRange(gr7 alphanumericComparator, int dragPosition, int newRowIndex);
}
