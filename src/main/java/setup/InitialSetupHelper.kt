package setup

import android.app.Activity
import com.synodor.app.trafficmonitor.setup.SetupActivity

/** Runs the initial setting again (after the settings were cleared): opens the setup screen. */
class InitialSetupHelper(private val activity: Activity) {
    fun run() {
        SetupActivity.start(activity)
    }
}
