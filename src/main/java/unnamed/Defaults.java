/*
 * Holds one shared IndexedProvider, created with argument 18 when the class initialises.
 */
package unnamed;

public abstract class Defaults
{
    public static final IndexedProvider defaultConfig;

    static {
        defaultConfig = new IndexedProvider(18);
    }
}
