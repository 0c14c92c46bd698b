/*
 * Holds one process-wide instance carrying a mutable count and an fw buffer.
 */
package unnamed;

public final class SharedCounter {

  public static final SharedCounter INSTANCE = new SharedCounter();

  public int count;
  public final fw buffer = new fw();
}
