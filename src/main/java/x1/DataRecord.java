package x1;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One row of TOTAL_TRAFFICS: the device's bytes of one interval (see TrafficRow). SSID is the
 * Wi-Fi network of the interval ("" when it changed, null when there was no Wi-Fi traffic).
 */
@Entity(tableName = "TOTAL_TRAFFICS")
public class DataRecord extends TrafficRow {
    @ColumnInfo(name = "SSID")
    private String ssid;

    public String getSsid() { return ssid; }
    public void setSsid(String ssid) { this.ssid = ssid; }
}
