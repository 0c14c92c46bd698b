package com.synodor.app.trafficmonitor.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.net.ConnectivityFrameworkInitializerTiramisu;
import android.net.INetworkStatsService;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stand-in (host part, test scope): Robolectric has no "netstats" binder, so
 * getSystemService(NETWORK_STATS_SERVICE) gave null. While the platform registers its network
 * services, this adds a "netstats" binder whose service is never called: every query of the
 * NetworkStatsManager it yields is answered by ShadowNetworkStatsManager.
 */
@Implements(value = ConnectivityFrameworkInitializerTiramisu.class, isInAndroidSdk = false)
public class ShadowNetworkStatsInitializer {
    @Implementation
    protected static void registerServiceWrappers() {
        INetworkStatsService unused = (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[]{INetworkStatsService.class},
                (proxy, method, args) -> {
                    throw new UnsupportedOperationException("answered by ShadowNetworkStatsManager: " + method.getName());
                });
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, unused);
        reflector(InitializerReflector.class).registerServiceWrappers();
    }

    @ForType(ConnectivityFrameworkInitializerTiramisu.class)
    interface InitializerReflector {
        @Static
        @Direct
        void registerServiceWrappers();
    }
}
