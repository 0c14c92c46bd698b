package x1;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * One row of TRAFFICS: one app's (PROCESS_NAME = package name) bytes on one network in one
 * interval (see TrafficRow); in a mobile row the mobile columns hold the same bytes as rx/tx, in a
 * Wi-Fi row they are 0.
 */
@Entity(tableName = "TRAFFICS")
public class AppRecord extends TrafficRow {
    @ColumnInfo(name = "PROCESS_NAME")
    private String appName;

    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getPackageName() { return appName; }
}
