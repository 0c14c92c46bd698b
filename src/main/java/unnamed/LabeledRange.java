/*
 * A mutable range with start, end and an optional label; the no-arg constructor leaves zeros and a
 * null label.
 */
package unnamed;

public final class LabeledRange {
   public String label;
   public int start;
   public int end;

   public LabeledRange(int start, int end) {
      this.start = start;
      this.end = end;
   }

   public LabeledRange() {
   }
}
