/*
 * Exposes one shared PresetValue, built with 7, as DEFAULT.
 */
package unnamed;

public final class Defaults3 implements DefaultsProvider {
    public static final PresetValue DEFAULT = new PresetValue(7);
}
