/*
 * Chooses, once at class load, the DelaySource stored in mainDispatcher. It uses the loaded main
 * dispatcher when the kotlinx.coroutines.main.delay system property is true and a dispatcher is
 * available, and FallbackExecutor.INSTANCE otherwise.
 */
package unnamed;

public abstract class MainDispatcherHolder {

    public static final DelaySource mainDispatcher;

    static {
        DelaySource delay;
        int defaultValue = Config.value;
        String str = null;
        // If a security manager forbids reading the property, the exception is swallowed and str
        // stays null, which selects the fallback.
        try {
            str = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ex) {
        }
        // The main dispatcher is used only when the property is explicitly set to true.
        if (str != null ? !Boolean.parseBoolean(str) : true) {
            delay = FallbackExecutor.INSTANCE;
        } else {
            ck1 defaultDispatcher = lp1.a;
            MainDispatcher dispatcherEdt = MainLoader.dispatcher;
            delay = dispatcherEdt;
            MainDispatcher immediate = dispatcherEdt != null ? dispatcherEdt.immediate : null;
            // Even with the property set to true, the fallback is used when no main dispatcher was
            // loaded.
            if (delay == null) {
                delay = FallbackExecutor.INSTANCE;
            }
        }
        mainDispatcher = delay;
    }
}
