/*
 * Exposes one shared AppHelper, created once at class initialisation with argument 12.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final AppHelper defaultPool = new AppHelper(12);
}
