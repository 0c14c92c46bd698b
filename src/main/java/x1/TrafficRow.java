/*
 * Room base class for the two traffic tables, holding the shared columns with plain getters and
 * setters and derived accessors that split the totals into Wi-Fi and mobile parts. Subclasses add
 * their table name and their own columns. Queries must use the column names, which differ from
 * several field names.
 */
package x1;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;

/**
 * The columns TOTAL_TRAFFICS (DataRecord) and TRAFFICS (AppRecord) share: the bytes measured
 * between PREVIOUS_MEASURE_TIME (startTime) and MEASURE_TIME (endTime). rx/tx hold Wi-Fi plus
 * mobile; the mobile columns hold the mobile share.
 */
public abstract class TrafficRow {
    /**
     * Boxed so that a new row can leave it null, and Room then assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private Long id;
    @ColumnInfo(name = "PREVIOUS_MEASURE_TIME")
    private long startTime;
    @ColumnInfo(name = "MEASURE_TIME")
    private long endTime;
    @ColumnInfo(name = "RX_BYTES")
    private long rxBytes;
    @ColumnInfo(name = "TX_BYTES")
    private long txBytes;
    @ColumnInfo(name = "MOBILE_RX_BYTES")
    private long mobileRxBytes;
    @ColumnInfo(name = "MOBILE_TX_BYTES")
    private long mobileTxBytes;
    /**
     * Stored under the COMPRESSED_FIRST_TIME column, so SQL against the table must use that name,
     * not recordCount.
     */
    @ColumnInfo(name = "COMPRESSED_FIRST_TIME")
    private long recordCount;
    /**
     * Stored under COMPRESSED_SECOND_TIME; the field name and the column name differ here too.
     */
    @ColumnInfo(name = "COMPRESSED_SECOND_TIME")
    private long recordVersion;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public long getRxBytes() { return rxBytes; }
    public void setRxBytes(long rxBytes) { this.rxBytes = rxBytes; }
    public long getTxBytes() { return txBytes; }
    public void setTxBytes(long txBytes) { this.txBytes = txBytes; }
    public long getMobileRxBytes() { return mobileRxBytes; }
    public void setMobileRxBytes(long mobileRxBytes) { this.mobileRxBytes = mobileRxBytes; }
    public long getMobileTxBytes() { return mobileTxBytes; }
    public void setMobileTxBytes(long mobileTxBytes) { this.mobileTxBytes = mobileTxBytes; }
    public long getRecordCount() { return recordCount; }
    public void setRecordCount(long recordCount) { this.recordCount = recordCount; }
    public long getRecordVersion() { return recordVersion; }
    public void setRecordVersion(long recordVersion) { this.recordVersion = recordVersion; }

    /** MEASURE_TIME, the end of the interval. */
    public long getTimestamp() { return endTime; }
    /**
     * The Wi-Fi share is the total minus the mobile share: RX_BYTES of 10 MiB with MOBILE_RX_BYTES
     * of 3 MiB gives 7 MiB of Wi-Fi bytes received.
     */
    public long getWifiRx() { return rxBytes - mobileRxBytes; }
    public long getWifiTx() { return txBytes - mobileTxBytes; }
    /**
     * Return the same values as getMobileRxBytes and getMobileTxBytes, named to pair with
     * getWifiRx and getWifiTx.
     */
    public long getMobileRx() { return mobileRxBytes; }
    public long getMobileTx() { return mobileTxBytes; }
}
