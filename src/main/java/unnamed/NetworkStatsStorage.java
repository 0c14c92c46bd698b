/*
 * Stores traffic snapshots in SharedPreferences through an editor that editorProvider gives on
 * each save. saveRecord writes the totals, the record time, the SSID if present, and only the
 * per-id Wi-Fi and mobile counters that differ from the baseline. saveWithPeriodStart clears first
 * and rewrites all keys, plus an optional period start. Each per-id counter is stored as two long
 * keys, the id followed by an rx or tx suffix, and both saves return the result of commit.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public final class NetworkStatsStorage implements TrafficRecordWriter {
    /** Gives a new SharedPreferences.Editor on each call. */
    public final Function0 editorProvider;

    public NetworkStatsStorage(Function0 provider) {
        this.editorProvider = provider;
    }

    // Writes only the counters whose values differ from those stored in map.
    public static void putChangedCounters(SharedPreferences.Editor editor, Map baseline, Map current, String rxSuffix, String txSuffix) {
        Iterator it = current.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Per-id keys are id plus suffix, so id 3 with "_wifi_tx" gives "3_wifi_tx".
            int uid = ((Number) entry.getKey()).intValue();
            ByteCounts byteCounts = (ByteCounts) entry.getValue();
            // Objects.equals counts a missing baseline entry (null) as different, so a new id is
            // always written, while an id whose counts equal its baseline is skipped; ids found
            // only in the baseline are left as stored.
            if (!java.util.Objects.equals(baseline.get(uid), byteCounts)) {
                editor.putLong(uid + rxSuffix, byteCounts.rx);
                editor.putLong(uid + txSuffix, byteCounts.tx);
            }
        }
    }

    /**
     * Writes every counter without checking, so after a clear each id gets both its keys back.
     */
    public static void putCounters(SharedPreferences.Editor editor, Map counters, String rxSuffix, String txSuffix) {
        Iterator it = counters.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int uid = ((Number) entry.getKey()).intValue();
            ByteCounts byteCounts = (ByteCounts) entry.getValue();
            editor.putLong(uid + rxSuffix, byteCounts.rx);
            editor.putLong(uid + txSuffix, byteCounts.tx);
        }
    }

    @Override
    public boolean saveRecord(TrafficBaseline baseline, RecordSnapshot snapshot) {
        // The provider is called once per save, so each save fills and commits its own editor.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editorProvider.invoke();
        editor.putLong("last_record_time", snapshot.recordTime)
                .putLong("wifi_rx", snapshot.wifi.rx).putLong("wifi_tx", snapshot.wifi.tx)
                .putLong("mobile_rx", snapshot.mobile.rx).putLong("mobile_tx", snapshot.mobile.tx);
        // Without an SSID the stored ssid key is kept as it was, since this editor removes
        // nothing.
        if (snapshot.hasSsid) {
            editor.putString("ssid", snapshot.ssid);
        }
        putChangedCounters(editor, baseline.uidWifi, snapshot.wifiCounters, "_wifi_rx", "_wifi_tx");
        putChangedCounters(editor, baseline.uidMobile, snapshot.mobileCounters, "_mobile_rx", "_mobile_tx");
        // commit writes synchronously and returns false if the write fails.
        return editor.commit();
    }

    public boolean saveWithPeriodStart(RecordSnapshot snapshot, Long periodStart) {
        // SharedPreferences applies clear before the puts at commit, so every key not re-put is
        // dropped, including period_start_time when periodStart is null.
        SharedPreferences.Editor editorClear = ((SharedPreferences.Editor) this.editorProvider.invoke()).clear();
        if (periodStart != null) {
            editorClear.putLong("period_start_time", periodStart.longValue());
        }
        editorClear.putLong("last_record_time", snapshot.recordTime).putLong("wifi_rx", snapshot.wifi.rx).putLong("wifi_tx", snapshot.wifi.tx).putLong("mobile_rx", snapshot.mobile.rx).putLong("mobile_tx", snapshot.mobile.tx);
        if (snapshot.hasSsid) {
            editorClear.putString("ssid", snapshot.ssid);
        }
        // Since clear drops every key at commit, all counters are put again rather than only the
        // changed ones.
        putCounters(editorClear, snapshot.wifiCounters, "_wifi_rx", "_wifi_tx");
        putCounters(editorClear, snapshot.mobileCounters, "_mobile_rx", "_mobile_tx");
        return editorClear.commit();
    }
}
