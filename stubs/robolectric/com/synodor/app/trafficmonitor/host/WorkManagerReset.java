package com.synodor.app.trafficmonitor.host;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Host part: a device process starts once, a Robolectric test run starts the application once per
 * test in one JVM. WorkManager keeps its instance in static fields, so before each application
 * start this forgets the previous test's instance, and MyWorkManagerInitializer, created with the
 * manifest's providers (ProviderInstallingEnvironment), initializes it anew. The device's traffic
 * of ShadowNetworkStatsManager is static too: it is cleared here as well.
 */
public final class WorkManagerReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowNetworkStatsManager.clearBuckets();
    }
}
