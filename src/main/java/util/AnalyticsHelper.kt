/*
 * Every accessor here resolves to FirebaseAnalytics.getInstance through get, whatever its name.
 * Every event method ends in the logEvent overload that takes a nullable instance and forwards the
 * event name and optional Bundle. Callers holding an instance pass it in; callers with only a
 * Context have the instance looked up on each call.
 */
package util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's analytics events to Firebase Analytics. */
object AnalyticsHelper {

    @JvmStatic
    fun get(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @JvmStatic
    fun getInstance(context: Context): FirebaseAnalytics = get(context)

    @JvmStatic
    fun createAnalytics(context: Context): FirebaseAnalytics = get(context)

    @JvmStatic
    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics = get(context)

    @JvmStatic
    fun getAppCenterInstance(context: Context): FirebaseAnalytics = get(context)

    /**
     * A null context yields a null instance, which the logEvent overloads then treat as a no-op.
     */
    @JvmStatic
    fun getAnalytics(context: Context?): FirebaseAnalytics? = context?.let { get(it) }

    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics?, event: String, params: Bundle?) {
        // With a null instance the event is dropped without an error, so callers need no null
        // check of their own.
        analytics?.logEvent(event, params)
    }

    @JvmStatic
    fun logAnalyticsEvent(analytics: FirebaseAnalytics?, event: String, params: Bundle?) = logEvent(analytics, event, params)

    @JvmStatic
    fun sendEvent(analytics: FirebaseAnalytics?, event: String, params: Bundle?) = logEvent(analytics, event, params)

    @JvmStatic
    fun logEvent(context: Context, event: String, params: Bundle?) = logEvent(get(context), event, params)

    @JvmStatic
    fun sendEvent(context: Context, event: String, params: Bundle?) = logEvent(context, event, params)

    @JvmStatic
    fun logContextEvent(context: Context, event: String, params: Bundle?) = logEvent(context, event, params)
}
