/*
 * Calls NativeLoader.load once when the class initialises; the constructor ignores its config.
 */
package unnamed;

public final class NativeLibraryInitializer implements Initializable
{
    static {
        NativeLoader.load();
    }

    public NativeLibraryInitializer(final InitConfig config) {
    }
}
