/*
 * Adds nothing to yr1: its constructor forwards the base loader, inner loader, adapter-loader
 * factory, coroutine scope and helper factory unchanged to the superclass.
 */
package unnamed;

import ads_mobile_sdk.ex0;
import ads_mobile_sdk.g83;
import ads_mobile_sdk.ks3;
import ads_mobile_sdk.o21;
import ads_mobile_sdk.yr1;

public final class ConfiguredAdLoader extends yr1 {
  public ConfiguredAdLoader(
      g83 baseAdLoader,
      ks3 innerAdLoader,
      o21 adAdapterLoaderFactory,
      ConfigurableCoroutineScope adapterContext,
      ex0 ldctHelperFactory) {
    super(baseAdLoader, innerAdLoader, adAdapterLoaderFactory, adapterContext, ldctHelperFactory);
  }
}
