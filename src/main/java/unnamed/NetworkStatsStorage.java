package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public final class NetworkStatsStorage implements TrafficRecordWriter {
    /** Gives a new SharedPreferences.Editor on each call. */
    public final NullaryFunction editorProvider;

    public NetworkStatsStorage(NullaryFunction provider) {
        this.editorProvider = provider;
    }

    // Writes only the counters whose values differ from those stored in map.
    public static void putChangedCounters(SharedPreferences.Editor editor, Map map, Map map2, String str, String str2) {
        Iterator it = map2.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Per-id keys are id plus suffix, so id 3 with "_wifi_tx" gives "3_wifi_tx".
            int iIntValue = ((Number) entry.getKey()).intValue();
            ByteCounts byteCounts = (ByteCounts) entry.getValue();
            // Ids present only in the baseline are neither written nor removed.
            if (!java.util.Objects.equals(map.get(iIntValue), byteCounts)) {
                editor.putLong(iIntValue + str, byteCounts.rx);
                editor.putLong(iIntValue + str2, byteCounts.tx);
            }
        }
    }

    public static void putCounters(SharedPreferences.Editor editor, Map map, String str, String str2) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            int iIntValue = ((Number) entry.getKey()).intValue();
            ByteCounts byteCounts = (ByteCounts) entry.getValue();
            editor.putLong(iIntValue + str, byteCounts.rx);
            editor.putLong(iIntValue + str2, byteCounts.tx);
        }
    }

    @Override
    public boolean saveRecord(TrafficBaseline baseline, RecordSnapshot snapshot) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editorProvider.invoke();
        long j = snapshot.recordTime;
        SharedPreferences.Editor editorPutLong = editor.putLong("last_record_time", j);
        ByteCounts byteCounts = snapshot.wifi;
        SharedPreferences.Editor editorPutLong2 = editorPutLong.putLong("wifi_rx", byteCounts.rx).putLong("wifi_tx", byteCounts.tx);
        ByteCounts byteCounts2 = snapshot.mobile;
        SharedPreferences.Editor editorPutLong3 = editorPutLong2.putLong("mobile_rx", byteCounts2.rx).putLong("mobile_tx", byteCounts2.tx);
        // Without an SSID the previously stored value is left unchanged.
        if (snapshot.hasSsid) {
            editorPutLong3.putString("ssid", snapshot.ssid);
        }
        editorPutLong3.getClass();
        putChangedCounters(editorPutLong3, baseline.uidWifi, snapshot.wifiCounters, "_wifi_rx", "_wifi_tx");
        putChangedCounters(editorPutLong3, baseline.uidMobile, snapshot.mobileCounters, "_mobile_rx", "_mobile_tx");
        // commit writes synchronously and returns whether the write succeeded.
        return editorPutLong3.commit();
    }

    public boolean saveWithPeriodStart(RecordSnapshot snapshot, Long l) {
        ByteCounts byteCounts = snapshot.mobile;
        ByteCounts byteCounts2 = snapshot.wifi;
        // SharedPreferences applies clear before the puts at commit, so every key not re-put is
        // dropped, including period_start_time when l is null.
        SharedPreferences.Editor editorClear = ((SharedPreferences.Editor) this.editorProvider.invoke()).clear();
        if (l != null) {
            editorClear.putLong("period_start_time", l.longValue());
        }
        editorClear.putLong("last_record_time", snapshot.recordTime).putLong("wifi_rx", byteCounts2.rx).putLong("wifi_tx", byteCounts2.tx).putLong("mobile_rx", byteCounts.rx).putLong("mobile_tx", byteCounts.tx);
        if (snapshot.hasSsid) {
            editorClear.putString("ssid", snapshot.ssid);
        }
        putCounters(editorClear, snapshot.wifiCounters, "_wifi_rx", "_wifi_tx");
        putCounters(editorClear, snapshot.mobileCounters, "_mobile_rx", "_mobile_tx");
        return editorClear.commit();
    }
}
