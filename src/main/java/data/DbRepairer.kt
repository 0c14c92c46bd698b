package data

import android.content.Context
import x1.DatabaseProvider

/** Rebuilds the traffic database file after rows were deleted. */
object DbRepairer {

    fun repair(context: Context) {
        DatabaseProvider.get(context).openHelper.writableDatabase.execSQL("VACUUM")
    }
}
