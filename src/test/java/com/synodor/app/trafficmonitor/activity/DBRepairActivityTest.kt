/*
 * Robolectric test that the repair screen lists the TOTAL_TRAFFICS rows with the newest first. Two
 * rows are inserted through DatabaseProvider before the activity starts. The test then polls for
 * up to ten seconds, idling the main looper, until the adapter has items.
 */
package com.synodor.app.trafficmonitor.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synodor.app.trafficmonitor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import x1.DataRecord
import x1.DatabaseProvider

@RunWith(RobolectricTestRunner::class)
class DBRepairActivityTest {

    @Test
    fun listsTheRecordedRowsNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        DatabaseProvider.get(app).dataRecordDao().insert(listOf(
            DataRecord().apply { endTime = 1000 }, DataRecord().apply { endTime = 2000 }))
        val activity = Robolectric.buildActivity(DBRepairActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The rows are read on an Rx io thread and shown on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Stops at the first nonzero item count or at the deadline; if the rows never arrive, the
        // assertions below fail.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Measuring and laying out the list at a fixed size creates its child views, so getChildAt
        // can read the ids shown; the row inserted second is expected at the top.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("ID:2", list.getChildAt(0).findViewById<TextView>(R.id.id_text).text.toString())
        assertEquals("ID:1", list.getChildAt(1).findViewById<TextView>(R.id.id_text).text.toString())
    }
}
