/*
 * Resolves colour resources to colour ints through ContextCompat.getColor, picking the dark or
 * light resource wherever ThemeHelper.isDark reports the dark theme. The theme-dependent colours
 * re-read the stored theme on every call and nothing is cached, so a changed theme shows on the
 * next call. The get-prefixed methods and barColor return the same values as the plain ones they
 * call.
 */
package util

import android.content.Context
import androidx.core.content.ContextCompat
import com.synodor.app.trafficmonitor.R

/** The colours of the app's screens, charts and widgets, following the current theme. */
object ThemeColors {

    /**
     * Holds resource ids, not colours; getIndicatorColor cycles through these five, so index 5
     * gives the wifi colour again and index 7 the total colour (7 % 5 = 2).
     */
    private val INDICATOR_COLORS = intArrayOf(
        R.color.wifi, R.color.mobile, R.color.total, R.color.indicator_4, R.color.indicator_5
    )

    private fun color(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    /**
     * The dark theme gives the dark background; the light theme gives the darker primary shade.
     */
    @JvmStatic
    fun statusBarColor(context: Context): Int =
        color(context, if (ThemeHelper.isDark(context)) R.color.dark_background else R.color.primary_dark)

    @JvmStatic
    fun primaryColor(context: Context): Int = color(context, R.color.primary)

    @JvmStatic
    fun secondaryColor(context: Context): Int = color(context, R.color.secondary)

    @JvmStatic
    fun wifiColor(context: Context): Int = color(context, R.color.wifi)

    @JvmStatic
    fun getWifiColor(context: Context): Int = wifiColor(context)

    @JvmStatic
    fun wifiSubColor(context: Context): Int = color(context, R.color.wifi_sub)

    @JvmStatic
    fun mobileColor(context: Context): Int = color(context, R.color.mobile)

    @JvmStatic
    fun getMobileColor(context: Context): Int = mobileColor(context)

    @JvmStatic
    fun mobileSubColor(context: Context): Int = color(context, R.color.mobile_sub)

    @JvmStatic
    fun totalColor(context: Context): Int = color(context, R.color.total)

    @JvmStatic
    fun totalSubColor(context: Context): Int = color(context, R.color.total_sub)

    /**
     * Bars reuse the mobile colour, so changing R.color.mobile changes both.
     */
    @JvmStatic
    fun barColor(context: Context): Int = mobileColor(context)

    /**
     * The index should be zero or more, because Kotlin's % keeps the sign: -1 % 5 is -1, and the
     * array access then throws.
     */
    @JvmStatic
    fun getIndicatorColor(context: Context, index: Int): Int =
        color(context, INDICATOR_COLORS[index % INDICATOR_COLORS.size])

    /**
     * Follows the theme, unlike getTitleTextColor: the on-dark text colour in the dark theme, the
     * on-light one otherwise.
     */
    @JvmStatic
    fun getTextColor(context: Context): Int =
        color(context, if (ThemeHelper.isDark(context)) R.color.text_on_dark else R.color.text_on_light)

    /** Toolbar titles stand on the primary colour in both themes. */
    @JvmStatic
    fun getTitleTextColor(context: Context): Int = color(context, R.color.text_on_dark)

    @JvmStatic
    fun getLineColor(context: Context): Int = color(context, R.color.line)

    /** The outline of outlined text is the screen background, so the text stays readable over charts. */
    @JvmStatic
    fun getOutlineColor(context: Context): Int =
        color(context, if (ThemeHelper.isDark(context)) R.color.dark_background else R.color.light_background)
}
