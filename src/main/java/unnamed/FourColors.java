/*
 * Holds four long color values. The copy method builds a new instance in which any argument equal
 * to 16L falls back to the existing field. Equality and hashing both use all four fields.
 */
package unnamed;

public final class FourColors {
   public final long first;
   public final long second;
   public final long third;
   public final long fourth;

   public FourColors(long first, long second, long third, long fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   // A value of 16L keeps the current color.
   public final FourColors copy(long first, long second, long third, long fourth) {
      // For example, copy(16L, 5L, 16L, 16L) keeps first, third and fourth and sets second to 5.
      long newFirst = first != 16L ? first : this.first;
      long newSecond = second != 16L ? second : this.second;
      long newThird = third != 16L ? third : this.third;
      long newFourth = fourth != 16L ? fourth : this.fourth;
      return new FourColors(newFirst, newSecond, newThird, newFourth);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other == null || !(other instanceof FourColors)) {
            return false;
         }

         FourColors that = (FourColors)other;
         int stability = ColorValue.stability;
         // Fields are compared in order through LongCompare.equal, and the first mismatch returns
         // false. The identical-reference case skips every comparison and returns true.
         if (!LongCompare.equal(this.first, that.first) || !LongCompare.equal(this.second, that.second) || !LongCompare.equal(this.third, that.third) || !LongCompare.equal(this.fourth, that.fourth)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      int stability = ColorValue.stability;
      // The hashes of the first three fields are folded through HashUtils.combine with multiplier
      // 31, and the Long.hashCode of the fourth is then added to the result.
      int partial = HashUtils.combine(HashUtils.combine(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
      return Long.hashCode(this.fourth) + partial;
   }
}
