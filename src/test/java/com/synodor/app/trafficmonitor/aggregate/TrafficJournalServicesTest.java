/*
 * Runs the traffic journal pipeline end to end under Robolectric. The output service writes twice
 * and the aggregate service then runs once. The check activity's list must then hold exactly two
 * entries: an .aggregate entry first and a .journal entry after it.
 */
package com.synodor.app.trafficmonitor.aggregate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrafficJournalServicesTest {

    @Test
    public void journalsAreWrittenAggregatedAndListed() throws Exception {
        Intent output = new Intent(RuntimeEnvironment.getApplication(), TrafficJournalOutputService.class);
        TrafficJournalOutputService outputService = Robolectric.buildService(TrafficJournalOutputService.class).create().get();
        outputService.onHandleIntent(output);
        // Sleeping 2 ms puts the two writes at different clock readings, so the two calls never
        // share a millisecond.
        Thread.sleep(2);
        outputService.onHandleIntent(output);
        // onHandleIntent is called directly, so the aggregate work runs on the test thread and has
        // finished before the list is read; it is given a null intent.
        Robolectric.buildService(TrafficJournalAggregateService.class).create().get().onHandleIntent(null);

        ListView list = Robolectric.buildActivity(TrafficJournalCheckActivity.class).setup().get().mListView;
        assertEquals(2, list.getAdapter().getCount());
        String newest = ((TrafficJournalCheckActivity.JournalEntry) list.getAdapter().getItem(0)).title;
        String kept = ((TrafficJournalCheckActivity.JournalEntry) list.getAdapter().getItem(1)).title;
        assertTrue(newest, newest.endsWith(".aggregate"));
        assertTrue(kept, kept.endsWith(".journal"));
    }
}
