/*
 * Describes one ad source as eight fields: adapter name, latency, optional error, credentials, and
 * the source and instance names and ids. Equality and hash compare every field, and toString
 * serializes the object through a km2 instance set up with a Bundle type adapter factory.
 */
package unnamed

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects

internal class AdSourceInfo(
  @el5("Adapter") val adapterName: String,
  @el5("Latency") val latencyMillis: Long,
  @el5("Error") val error: ApiError?,
  @el5("Credentials") val credentials: Bundle,
  @el5("Ad Source Name") val adSourceName: String,
  @el5("Ad Source ID") val adSourceId: String,
  @el5("Ad Source Instance Name") val adSourceInstanceName: String,
  @el5("Ad Source Instance ID") val adSourceInstanceId: String,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AdSourceInfo) return false
    if (adapterName != other.adapterName) return false
    if (latencyMillis != other.latencyMillis) return false
    if (error != other.error) return false
    if (credentials != other.credentials) return false
    if (adSourceName != other.adSourceName) return false
    if (adSourceId != other.adSourceId) return false
    if (adSourceInstanceName != other.adSourceInstanceName) return false
    if (adSourceInstanceId != other.adSourceInstanceId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = adapterName.hashCode()
    result = result * 31 + latencyMillis.hashCode()
    // A null error adds 0, so two objects that both lack an error still hash alike.
    result = result * 31 + (error?.hashCode() ?: 0)
    result = result * 31 + credentials.hashCode()
    result = result * 31 + adSourceName.hashCode()
    result = result * 31 + adSourceId.hashCode()
    result = result * 31 + adSourceInstanceName.hashCode()
    result = result * 31 + adSourceInstanceId.hashCode()
    return result
  }

  // Serializes the fields under their annotated names, with a type adapter for Bundle values.
  override fun toString(): String {
    val exclusion = h22.c
    val creators = HashMap<Any?, Any?>()
    val factories = ArrayList<Any?>()
    val extraFactories = ArrayList<Any?>()
    km2.l
    val firstStyle = km2.n
    val secondStyle = km2.o
    val filters = ArrayDeque<Any?>()
    // The Bundle factory is added before the lists are copied below, so it reaches both the
    // factories copy and allFactories.
    factories.add(AndroidBundleTypeAdapterFactory())
    val formatting = df2.e
    // Throws NullPointerException if df2.e is null, before any serializer is built.
    Objects.requireNonNull(formatting)
    // The three extra slots of capacity are only an allocation hint; the list holds just the
    // factories added below.
    val allFactories = ArrayList<Any?>(factories.size + extraFactories.size + 3)
    allFactories.addAll(factories)
    // allFactories ends up holding the factories in reverse order, then the extra factories in
    // reverse order; with the single Bundle factory, reversing changes nothing.
    Collections.reverse(allFactories)
    val reversedExtraFactories = ArrayList<Any?>(extraFactories)
    Collections.reverse(reversedExtraFactories)
    allFactories.addAll(reversedExtraFactories)
    n06.a
    // Fresh HashMap and ArrayList copies are passed, so later changes to the local collections do
    // not reach the km2 instance.
    return km2(
        exclusion,
        1,
        HashMap(creators),
        true,
        formatting,
        ArrayList(factories),
        ArrayList(extraFactories),
        allFactories,
        firstStyle,
        secondStyle,
        ArrayList(filters),
      )
      .g(this)
  }
}
