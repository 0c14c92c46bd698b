package tweak.startup

import android.app.Activity
import util.ThemeHelper

/** Start-up adjustments made before an activity's super.onCreate. */
object ActivityTweak {
    /** Applies the app theme before the window is set up, so window attributes come from it. */
    @JvmStatic
    fun apply(activity: Activity) {
        activity.setTheme(ThemeHelper.getThemeResId(activity))
    }
}
