/*
 * The three placement states of a layout node: placed in lookahead, placed in approach, or not
 * placed.
 */
package unnamed;

public enum Placement {
   IsPlacedInLookahead,
   IsPlacedInApproach,
   IsNotPlaced;
}
