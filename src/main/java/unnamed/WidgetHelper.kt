/*
 * Gathers unrelated helpers into one class whose variant field selects the behaviour of a(number)
 * and toString. Widget refresh flows from updateWidgets, which looks up the placed ids for a
 * type's widget class, to updateWidgetsAsync, which launches renderWidgets on the IO dispatcher in
 * the application scope. updateWidgetsSuspend does the same lookup but waits for rendering.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.net.Uri
import android.os.IBinder
import android.os.SystemClock
import android.provider.Settings
import com.synodor.app.trafficmonitor.App
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import np.NPFog

class WidgetHelper(val variant: Int) : z56, sq0, i81, bd7, aw7, qx7 {

    companion object {
        @JvmField
        val INSTANCE: WidgetHelper = WidgetHelper(17)

        @JvmStatic
        fun appendMsParam(uri: Uri, adjustedElapsed: String): Uri {
            val url = uri.toString()
            val idx = url.indexOf("&adurl").takeIf { it != -1 } ?: url.indexOf("?adurl=")
            return if (idx != -1) {
                val prefix = url.substring(0, idx + 1)
                val suffix = url.substring(idx + 1)
                Uri.parse("${prefix}ms=$adjustedElapsed&$suffix")
            } else {
                uri.buildUpon()
                    .appendQueryParameter("ms", adjustedElapsed)
                    .build()
            }
        }

        @JvmStatic
        fun getDeviceHash(context: Context): String? {
            val deviceHash = ads_mobile_sdk.o21.g
            val cache = deviceHash.get() as String?
            if (cache != null) return cache

            val isAutomatedTest = p86.b()

            val computed = if (isAutomatedTest) {
                "B3EEABB8EE11C2BE770B684D95219ECB"
            } else {
                val androidId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                if (androidId.isNullOrEmpty()) {
                    "B3EEABB8EE11C2BE770B684D95219ECB"
                } else {
                    md5Hex(androidId)
                }
            }

            deviceHash.set(computed)
            return deviceHash.get() as String?
        }

        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean =
            context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun findFirstMatchGroup(patternStr: String, inputStr: String): String? {
            Regex(patternStr).find(inputStr)?.let { matchResult ->
                val groups = matchResult.groupValues
                if (groups.size >= 2) {
                    for (i in 1 until groups.size) {
                        val potential = groups[i]
                        if (!potential.isBlank()) {
                            return potential
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun extractFirstMatch(input: String): String? {
            // Returns null when there is no match or group 1 did not take part.
            return ads_mobile_sdk.o21.i.find(input)?.groups?.get(1)?.value
        }

        @JvmStatic
        fun scaleForFontSize(fontSize: Int, baseScale: Float): Float {
            // Example: size 4 with baseScale 10 gives 13. Unknown sizes keep the base scale.
            val timelineFontScale = when (fontSize) {
                0 -> 0.7f
                1 -> 0.85f
                2 -> 1.0f
                3 -> 1.15f
                4 -> 1.3f
                else -> 1.0f
            }
            return baseScale * timelineFontScale
        }

        @JvmStatic
        fun md5Hex(input: String): String? {
            // Makes up to two attempts and returns null only if both throw. The digest becomes 32
            // zero-padded uppercase hex digits of the UTF-8 bytes.
            repeat(2) {
                try {
                    val bytes = MessageDigest.getInstance("MD5")
                        .apply { update(input.toByteArray()) }
                        .digest()
                    return String.format(Locale.US, "%032X", BigInteger(1, bytes))
                } catch (e: NoSuchAlgorithmException) {
                    // 2回だけリトライ
                }
            }
            return null
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            return Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        @JvmStatic
        fun buildTrafficLabel(
            context: Context,
            widget: ComponentName,
            useGbFormat: Boolean,
            rxBytes: Long,
            txBytes: Long
        ): so6 {
            // The upload figure appears only for a known, non-DEFAULT type with non-zero txBytes.
            val type = WidgetTypes.find(widget.className)
            val isTarget = if (type != null) type != WidgetTypes.DEFAULT else false

            val primary: String
            val secondary: String
            val unit: String

            // GB divides by 2^30 and MB by 2^20. Example: 157286400 bytes in MB gives "150.0".
            // format uses the default locale, so the decimal separator can vary.
            if (useGbFormat) {
                val g = rxBytes / 1_073_741_824f
                primary = if (g >= 100f) "%.1f".format(g) else "%.2f".format(g)
                secondary = if (txBytes != 0L && isTarget)
                    " / " + "%.2f".format(txBytes / 1_073_741_824f) else ""
                unit = context.getString(NPFog.d(2136501985))
            } else {
                val m = rxBytes / 1_048_576f
                primary = if (m >= 1000f) "%.0f".format(m) else "%.1f".format(m)
                secondary = if (txBytes != 0L && isTarget)
                    " / " + "%.1f".format(txBytes / 1_048_576f) else ""
                unit = context.getString(NPFog.d(2136501982))
            }

            return so6(primary, secondary, unit)
        }

        @JvmStatic
        fun isOwnWidget(widget: ComponentName): Boolean {
            return widget.className == WidgetTypes.DEFAULT.widgetClass.canonicalName
        }

        @JvmStatic
        fun updateWidgets(context: Context, type: WidgetType) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, type.widgetClass)
            // An empty id array is still passed on.
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
            updateWidgetsAsync(context, appWidgetManager, appWidgetIds, type)
        }

        @JvmStatic
        fun updateWidgetsAsync(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray,
            type: WidgetType
        ) {
            val cn = ComponentName(context, type.widgetClass)
            val timelineFontSize = type.fontSize
            App.instance
            // Returns at once, so callers cannot await the rendering.
            ApplicationScope.get().launch(Dispatchers.IO) {
                renderWidgets(context, appWidgetManager, cn, appWidgetIds, timelineFontSize)
            }
        }
    }

    override fun a(bytes: ads_mobile_sdk.p34, index: Int): Byte = bytes.a(index)

    /**
     * Copies the range [start, end): start 2 and end 5 copies 3 bytes, and start == end gives an
     * empty array. A negative start, start > end, or an end past the array throws
     * IndexOutOfBoundsException.
     */
    override fun a(bytes: ads_mobile_sdk.p34, start: Int, end: Int): ads_mobile_sdk.p34 {
        if (start >= 0 && start <= end) {
            val data = bytes.a
            if (end <= data.size) {
                if (start > end || end > data.size) {
                    throw IndexOutOfBoundsException()
                }
                val length = end - start
                val copy: ByteArray
                if (length == 0) {
                    copy = ByteArray(0)
                } else {
                    copy = ByteArray(length)
                    System.arraycopy(data, start, copy, 0, length)
                }
                return ads_mobile_sdk.p34(copy)
            }
        }
        throw IndexOutOfBoundsException()
    }

    override fun a(): bd7 = WidgetHelper(9)

    /**
     * Both branches fall back to a constant, so an unknown number never yields null.
     */
    override fun a(number: Int): Any = when (variant) {
        15 -> ads_mobile_sdk.wo2.a(number) ?: ads_mobile_sdk.wo2.USER_POPULATION_UNSPECIFIED
        else -> ads_mobile_sdk.mt1.a(number) ?: ads_mobile_sdk.mt1.UNRECOGNIZED
    }

    /**
     * A local yx7 object found in the same process is returned directly; otherwise the binder is
     * wrapped in zw7.
     */
    override fun c(binder: IBinder?): Any? {
        px7.a
        if (binder == null) {
            return null
        }
        val local = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        if (local is yx7) {
            return local
        }
        return zw7(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService")
    }

    override fun d(): Long = SystemClock.elapsedRealtime()

    /**
     * A timeout is turned into an r01 value after clearing flag m and reporting the exception.
     * Other exceptions propagate.
     */
    suspend fun withTimeoutResult(timeoutMillis: Long, block: suspend () -> Any?): Any {
        try {
            val value = withTimeout(timeoutMillis) { block() }
            return ads_mobile_sdk.q01(value)
        } catch (e: TimeoutCancellationException) {
            val failure = ads_mobile_sdk.r01(e, 1)
            val reporter = ads_mobile_sdk.hs3.a()
            reporter.e().m = false
            reporter.a(e)
            return failure
        }
    }

    /**
     * Every format gets 1 here and false from s, and r throws for every format.
     */
    override fun i(format: androidx.media3.common.b): Int = 1

    override fun r(format: androidx.media3.common.b): b66 =
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")

    override fun s(format: androidx.media3.common.b): Boolean = false

    /**
     * Only variant 6 prints the hex hashCode with a type name from y45.
     */
    override fun toString(): String = when (variant) {
        6 -> "CreationExtras.Key@" + hashCode().toString(16) + "<" + y45.a(String::class.java).f() + ">"
        else -> super.toString()
    }

    suspend fun updateWidgetsInternal(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        cn: ComponentName,
        timelineFontSize: Int
    ) {
        // Suspends the caller until renderWidgets finishes.
        withContext(Dispatchers.IO) {
            renderWidgets(context, appWidgetManager, cn, appWidgetIds, timelineFontSize)
        }
    }

    suspend fun updateWidgetsSuspend(
        context: Context,
        type: WidgetType
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, type.widgetClass)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        updateWidgetsInternal(
            context,
            appWidgetManager,
            appWidgetIds,
            componentName,
            type.fontSize
        )
    }
}
