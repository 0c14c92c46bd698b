package unnamed;

/**
 * One home-screen widget size: the settings key that tells whether one is placed, its layout and
 * its provider class.
 */
public final class WidgetSpec {
    public final String enabledKey;
    public final int layoutId;
    public final Class<?> providerClass;

    public WidgetSpec(String enabledKey, int layoutId, Class<?> providerClass) {
        this.enabledKey = enabledKey;
        this.layoutId = layoutId;
        this.providerClass = providerClass;
    }
}
