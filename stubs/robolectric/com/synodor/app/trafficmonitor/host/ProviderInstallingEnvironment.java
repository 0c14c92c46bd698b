package com.synodor.app.trafficmonitor.host;

import javax.inject.Inject;
import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Host part: Android creates every content provider of the manifest when the app's process starts,
 * before Application.onCreate (so worker.MyWorkManagerInitializer initializes WorkManager and
 * registers the periodic work). Robolectric does the same only when its test environment is told
 * to; this spec, found by Robolectric's plugin lookup (META-INF/services), gives it that
 * environment, so the providers are created at each application start.
 */
public final class ProviderInstallingEnvironment extends AndroidSandbox.TestEnvironmentSpec {
    public ProviderInstallingEnvironment() {
        super(Environment.class);
    }

    public static final class Environment extends AndroidTestEnvironment {
        @Inject
        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
            setInstallContentProviders(true);
        }
    }
}
