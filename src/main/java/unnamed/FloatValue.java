/*
 * An immutable holder for a single float fixed at construction.
 */
package unnamed;

public final class FloatValue {

    public final float value;

    public FloatValue(float value) {

        this.value = value;
    }
}
