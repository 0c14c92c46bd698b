/*
 * Declares ad loading in two forms, a direct result or a callback, plus an event hook that does
 * nothing unless overridden.
 */
package unnamed;

public interface AdLoader {
    AdLoadResult load(ads_mobile_sdk.ec3 request, ads_mobile_sdk.i2 config, AdLoadOptions options);

    void loadWithCallback(ads_mobile_sdk.ec3 request, ads_mobile_sdk.i2 config, AdLoadOptions options, ads_mobile_sdk.do3 callback);

    default void onEvent(AdEvent event) {}
}
