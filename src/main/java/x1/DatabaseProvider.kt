/*
 * Keeps one Room database for the application, opened with main-thread queries allowed. get is
 * synchronized, so concurrent callers share the instance; a call with a different application
 * context closes the old database and opens a new one.
 */
package x1

import android.content.Context
import androidx.room.Room
import com.synodor.app.trafficmonitor.room.TrafficsDatabase

/** Opens the one TrafficsDatabase ("traffics.db") of the application. */
object DatabaseProvider {
    private var app: Context? = null
    private var database: TrafficsDatabase? = null

    @Synchronized
    fun get(context: Context): TrafficsDatabase {
        val appContext = context.applicationContext
        val current = database
        if (current != null && app === appContext) {
            return current
        }
        current?.close()
        val opened = Room.databaseBuilder(appContext, TrafficsDatabase::class.java, "traffics.db")
            .allowMainThreadQueries()
            .build()
        app = appContext
        database = opened
        return opened
    }
}
