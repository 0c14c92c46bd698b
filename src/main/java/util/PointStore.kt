package util

import android.content.Context

/** The premium points earned by watching reward videos, stored under `point` in the settings store. */
object PointStore {

    @JvmStatic
    fun getPoint(context: Context): Int = PrefsProvider.getPreferences(context).getInt("point", 0)
}
