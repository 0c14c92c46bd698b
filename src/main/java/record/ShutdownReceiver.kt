package record

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking

/** Records the traffic since the last record when the device shuts down (unnamed.TrafficRecorder.shutdownRecord). */
class ShutdownReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_SHUTDOWN) {
            runBlocking { unnamed.TrafficRecorder.shutdownRecord(context) }
        }
    }
}
