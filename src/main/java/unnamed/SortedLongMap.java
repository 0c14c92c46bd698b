/*
 * Maps long keys to values through parallel arrays sorted by key, and null values count as absent.
 * indexOfKey binary-searches the first size keys. withValue builds a new instance with one entry
 * added in key order instead of changing this one.
 */
package unnamed;

public final class SortedLongMap {
  public final int size;
  public final long[] keys;
  public final Object[] values;

  public SortedLongMap(int size, long[] keys, Object[] values) {
    this.size = size;
    this.keys = keys;
    this.values = values;
  }

  /**
   * Returns the key's index, or -(insertion point + 1) when absent. Example: with keys 10, 20, 30,
   * searching 25 ends with lo at 2 and returns -3.
   */
  public int indexOfKey(long key) {
    int lo = 0;
    int hi = this.size - 1;
    if (hi == -1) {
      return -1;
    }
    // Single-key shortcut: -1 means insert before that key, and -2 means insert after it.
    if (hi == 0) {
      long keyAtIndex = this.keys[0];
      if (keyAtIndex == key) {
        return 0;
      }
      return keyAtIndex > key ? -1 : -2;
    }
    while (lo <= hi) {
      int mid = (lo + hi) >>> 1;
      long comp = keys[mid] - key;
      if (comp < 0) {
        lo = mid + 1;
      } else if (comp <= 0) {
        return mid;
      } else {
        hi = mid - 1;
      }
    }
    return -(lo + 1);
  }

  public SortedLongMap withValue(long key, Object value) {
    int newSize = 0;
    // Counts non-null values over the whole values array, then adds one for the new entry.
    for (Object obj : values) {
      if (obj != null) newSize++;
    }
    newSize++;
    long[] newKeys = new long[newSize];
    Object[] newValues = new Object[newSize];
    if (newSize <= 1) {
      newKeys[0] = key;
      newValues[0] = value;
      return new SortedLongMap(newSize, newKeys, newValues);
    }
    int sourceIndex = 0;
    int targetIndex = 0;
    while (targetIndex < newSize && sourceIndex < size) {
      long currentKey = keys[sourceIndex];
      Object currentValue = values[sourceIndex];
      // The new entry goes before the first larger existing key, and null-valued entries are
      // dropped while copying.
      if (currentKey > key) {
        newKeys[targetIndex] = key;
        newValues[targetIndex] = value;
        targetIndex++;
        break;
      }
      if (currentValue != null) {
        newKeys[targetIndex] = currentKey;
        newValues[targetIndex] = currentValue;
        targetIndex++;
      }
      sourceIndex++;
    }
    // Every source key was no larger than the new key, so the new entry goes last.
    if (sourceIndex == size) {
      newKeys[newSize - 1] = key;
      newValues[newSize - 1] = value;
    } else {
      while (targetIndex < newSize) {
        long currentKey = keys[sourceIndex];
        Object currentValue = values[sourceIndex];
        if (currentValue != null) {
          newKeys[targetIndex] = currentKey;
          newValues[targetIndex] = currentValue;
          targetIndex++;
        }
        sourceIndex++;
      }
    }
    return new SortedLongMap(newSize, newKeys, newValues);
  }
}
