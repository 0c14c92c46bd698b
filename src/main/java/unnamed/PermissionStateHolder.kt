/*
 * Keeps an observable snapshot of the permission and system-setting state the app needs.
 * computeState runs each check and writes a single new PermissionState into _state, which state
 * exposes as the same object.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.PowerManager

class PermissionStateHolder(val env: PermissionEnv) : BaseViewModel() {
    val _state: MutableState<PermissionState> =
        SlotTableOps.create(PermissionState(false, false, false, false, false, false, false))
    val state: MutableState<PermissionState> = _state

    suspend fun computeState() {
        val target = this._state
        val context: Context = env.context
        val sdk = Build.VERSION.SDK_INT
        // Below API 28 this check counts as granted without querying, and the next check does the
        // same below API 29.
        val usagePerm = sdk < 28 || ResultKt.checkAppOpPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
        val backgroundPerm = sdk < 29 || ResultKt.checkAppOpPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0
        val readPhoneState = ResultKt.checkAppOpPermission(context, "android.permission.READ_PHONE_STATE") == 0
        val hasUsageAccess = CommonUtils.hasPermission(context)
        val postNotif = !SdkVersion.isAtLeastT() || ResultKt.checkAppOpPermission(context, "android.permission.POST_NOTIFICATIONS") == 0
        val systemService = context.getSystemService("power")
        // The cast works only when the power service is returned; a null from getSystemService
        // throws here.
        val isIgnoringBattery = (systemService as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
        val hasExactAlarm = CommonUtils.isOwnWidget(context)
        val newState = PermissionState(usagePerm, backgroundPerm, readPhoneState, hasUsageAccess, postNotif, isIgnoringBattery, hasExactAlarm)
        target.setValue(newState)
    }
}
