package util

import android.content.Context
import x1.DatabaseProvider

/** Deletes every stored traffic record, per device and per app. */
object TrafficDeleter {

    fun clearAll(context: Context) {
        val database = DatabaseProvider.get(context)
        database.dataRecordDao().deleteAll()
        database.appRecordDao().deleteAll()
    }
}
