/*
 * Reacts to each fd2 state whose flag differs from the provider's current flag by storing the new
 * flag. It then calls bi7.W when the stored flag is true and suspension is allowed, and bi7.z
 * otherwise. It also launches an AdSuspendTask in the coroutine scope when the flag is true and a
 * layout exists, and clears the background-detection flow when the flag is false.
 */
package unnamed;

public final class StateChangeCollector
implements SelectState {
    public final LayoutProvider $adErrorLogger;
    public final boolean $allowSuspendAd;
    public final fc6 $backgroundDetectionFlow;
    public final w51 $coroutineScope;
    public final ot2 $httpClient;
    public final ge4 $isSuspendStateFlow;
    public final od0 $logger;
    public final pc6 $secureRng;
    public final uc6 $urlOpener;

    public StateChangeCollector(LayoutProvider adErrorLogger, boolean allowSuspendAd, uc6 urlOpener, pc6 secureRng, ot2 httpClient, ge4 isSuspendStateFlow, fc6 backgroundDetectionFlow, w51 coroutineScope, od0 logger) {
        this.$adErrorLogger = adErrorLogger;
        this.$allowSuspendAd = allowSuspendAd;
        this.$urlOpener = urlOpener;
        this.$secureRng = secureRng;
        this.$httpClient = httpClient;
        this.$isSuspendStateFlow = isSuspendStateFlow;
        this.$backgroundDetectionFlow = backgroundDetectionFlow;
        this.$coroutineScope = coroutineScope;
        this.$logger = logger;
    }

    @Override
    public final Object invoke(Object value) {
        fd2 state = (fd2)value;
        LayoutProvider provider = this.$adErrorLogger;
        boolean current = provider.b();
        boolean stateValue = state.a();
        zs6 unit = zs6.a;
        // Equal flags make this a no-op, so repeated identical states do nothing. The unit value
        // is returned either way.
        if (current != stateValue) {
            ((fy5)provider.f).setValue(Boolean.valueOf(state.a()));
            // The flag is read back from the provider after the write, so this branch sees the new
            // value.
            if (provider.b() && this.$allowSuspendAd) {
                bi7.W(this.$urlOpener, provider, this.$secureRng, this.$httpClient, this.$isSuspendStateFlow);
            } else {
                bi7.z(provider);
            }
            if (state.a()) {
                ed6 layout = provider.d();
                // Without a current layout no task is launched.
                if (layout != null) {
                    AdSuspendTask task = new AdSuspendTask(this.$logger, this.$secureRng, provider, layout, this.$isSuspendStateFlow, null, 4);
                    v81.z(this.$coroutineScope, null, null, task, 3);
                }
            }
            if (!state.a()) {
                this.$backgroundDetectionFlow.d(null);
            }
        }
        return unit;
    }
}
