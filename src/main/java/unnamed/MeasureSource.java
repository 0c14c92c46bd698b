/*
 * Defines measuring from a context and packed constraints, plus an optional reset.
 */
package unnamed;

public interface MeasureSource {
    MeasureOutcome measure(MeasureContext context, long constraints);

    default void onReset() {}
}
