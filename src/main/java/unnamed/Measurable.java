/*
 * Reports whether it is enabled, along with its minimum and maximum float values.
 */
package unnamed;

public interface Measurable {
	boolean isEnabled();

	float getMinValue();

	float getMaxValue();
}
