package util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

object IconUtils {
    /** The installed app's icon; throws NameNotFoundException when no package has that name. */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppIcon(context: Context, processName: String): Drawable =
        context.packageManager.getApplicationIcon(processName)
}
