package unnamed

import android.app.AlarmManager
import android.os.Build

/** Whether exact alarms may be set (from Android 12 they need the user's permission). */
object ExactAlarmSupport {
    fun canScheduleExactAlarms(alarmManager: AlarmManager): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()
}
