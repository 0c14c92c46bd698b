/*
 * A layout modifier that lets one child be wider than its parent, as for a single-line text field
 * that scrolls sideways. The reported width is capped at the incoming maximum, and placement is
 * left to a PlacementBlock that holds this modifier, the scope, the measured child and the capped
 * width. equals and hashCode use the same four fields, so equal modifiers hash alike.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class HorizontalScrollLayoutModifier implements MeasureModifier {
   public final TextFieldScrollerPosition scrollerPosition;
   public final int cursorOffset;
   public final TransformedText transformedText;
   public final Function0 textLayoutResultProvider;

   public HorizontalScrollLayoutModifier(TextFieldScrollerPosition scrollerPosition, int cursorOffset, TransformedText transformedText, Function0 textLayoutResultProvider) {
      this.scrollerPosition = scrollerPosition;
      this.cursorOffset = cursorOffset;
      this.transformedText = transformedText;
      this.textLayoutResultProvider = textLayoutResultProvider;
   }

   @Override
   public final LayoutResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      long childConstraints;
      // If the child's intrinsic width at the maximum height fits, the original constraints are
      // kept. With maxWidth 300, an intrinsic 250 keeps them, while 500 leads to the wider measure
      // below and a 500-wide child reported as 300 wide.
      if (measurable.intrinsicWidth(Constraints.maxHeightOf(constraints)) < Constraints.maxWidthOf(constraints)) {
         childConstraints = constraints;
      } else {
         // Rebuilds the constraints through copyMaxWidth with Integer.MAX_VALUE, so the child is
         // measured at its full width instead of being squeezed.
         childConstraints = Constraints.copyMaxWidth(constraints, 0, Integer.MAX_VALUE, 0, 0, 13);
      }

      Placeable placeable = measurable.measure(childConstraints);
      int maxWidth = Constraints.maxWidthOf(constraints);
      int n = Math.min(placeable.width, maxWidth);
      int b = placeable.height;
      PlacementBlock block = new PlacementBlock(this, scope, placeable, n, 1);
      return scope.layout(n, b, SsidUnknown.UNKNOWN, block);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof HorizontalScrollLayoutModifier) {
            HorizontalScrollLayoutModifier modifier = (HorizontalScrollLayoutModifier)other;
            // The scroller position is compared by identity; the other three fields use value
            // equality.
            if (this.scrollerPosition != modifier.scrollerPosition) {
               return false;
            }

            if (this.cursorOffset == modifier.cursorOffset && this.transformedText.equals(modifier.transformedText) && Equality.areEqual(this.textLayoutResultProvider, modifier.textLayoutResultProvider)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the four fields into one hash with multiplier 31, in the same order as equals checks
      // them.
      int hashCode = this.scrollerPosition.hashCode() * 31;
      int n = MeasurementUtils.combineHash(this.cursorOffset, hashCode, 31);
      int combined = (n + this.transformedText.hashCode()) * 31;
      return this.textLayoutResultProvider.hashCode() + combined;
   }

   @Override
   public final String toString() {
      return "HorizontalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ')';
   }
}
