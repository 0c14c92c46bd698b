package unnamed;

import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

public final class NetworkStatsStorage implements TrafficRecordWriter, PopupPositioner {
    /**
     * Each method casts this provider's result to a different type, so an instance only works for
     * the role its provider matches.
     */
    public final NullaryFunction editorProvider;

    public NetworkStatsStorage(NullaryFunction provider) {
        this.editorProvider = provider;
    }

    // Writes only the counters whose values differ from those stored in map.
    public static void putChangedCounters(SharedPreferences.Editor editor, Map map, Map map2, String str, String str2) {
        Iterator it = map2.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Per-id keys: rx comes from PrefKeyFactory, tx is id plus suffix, so id 3 with
            // "_wifi_tx" gives "3_wifi_tx".
            int iIntValue = ((Number) entry.getKey()).intValue();
            ByteCounts byteCounts = (ByteCounts) entry.getValue();
            // Ids present only in the baseline are neither written nor removed.
            if (!Equality.areEqual(map.get(iIntValue), byteCounts)) {
                editor.putLong(PrefKeyFactory.build(iIntValue, str), byteCounts.rx);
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
            editor.putLong(PrefKeyFactory.build(iIntValue, str), byteCounts.rx);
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
        putChangedCounters(editorPutLong3, baseline.wifiCounters, snapshot.wifiCounters, "_wifi_rx", "_wifi_tx");
        putChangedCounters(editorPutLong3, baseline.mobileCounters, snapshot.mobileCounters, "_mobile_rx", "_mobile_tx");
        // commit writes synchronously and returns whether the write succeeded.
        return editorPutLong3.commit();
    }

    // Packed values hold x in the high 32 bits and y in the low 32 bits.
    @Override
    public long computePosition(PixelBounds bounds, long j, ReadingDirection direction, long j2) {
        // For example 0x0000000A00000014 gives an x offset of 10 and a y offset of 20.
        long offset = ((PackedOffset) this.editorProvider.invoke()).packed;
        // Only the horizontal axis follows reading direction; the vertical call always passes
        // true.
        int x = PopupAlignment.position(bounds.left + (int) (offset >> 32), (int) (j2 >> 32), (int) (j >> 32), direction == ReadingDirection.Ltr);
        // y is masked to 32 bits so a negative y cannot overwrite the x bits shifted above it.
        return PopupAlignment.position(bounds.top + (int) (offset & 0xffffffffL), (int) (j2 & 0xffffffffL), (int) (j & 0xffffffffL), true)
                & 0xffffffffL | (long) x << 32;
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
