/*
 * Plain data holder for one stored row: an app's process name, a measurement time, received and
 * sent byte totals overall and on mobile, and two compression flags. The getters and setters read
 * and write the fields directly with no checks, so callers get back exactly what was stored.
 */
package com.synodor.app.trafficmonitor.dao;

/**
 * Entity of the legacy table "TRAFFICS" (greenDAO): one app's (processName) bytes up to
 * measureTime.
 */
public class Traffics {
    /**
     * Every field is a boxed type, so any of them may be null, including the id of a row not yet
     * stored.
     */
    private Long id;
    private String processName;
    private Long measureTime;
    private Long rxBytes;
    private Long txBytes;
    private Long mobileRxBytes;
    private Long mobileTxBytes;
    private Boolean compressedFirstTime;
    private Boolean compressedSecondTime;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Traffics() {
    }

    /**
     * Stores each argument as given, in field order, with no validation.
     */
    public Traffics(Long id, String processName, Long measureTime, Long rxBytes, Long txBytes, Long mobileRxBytes,
                    Long mobileTxBytes, Boolean compressedFirstTime, Boolean compressedSecondTime) {
        this.id = id;
        this.processName = processName;
        this.measureTime = measureTime;
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.mobileRxBytes = mobileRxBytes;
        this.mobileTxBytes = mobileTxBytes;
        this.compressedFirstTime = compressedFirstTime;
        this.compressedSecondTime = compressedSecondTime;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getProcessName() { return processName; }
    public void setProcessName(String processName) { this.processName = processName; }
    public Long getMeasureTime() { return measureTime; }
    public void setMeasureTime(Long measureTime) { this.measureTime = measureTime; }
    public Long getRxBytes() { return rxBytes; }
    public void setRxBytes(Long rxBytes) { this.rxBytes = rxBytes; }
    public Long getTxBytes() { return txBytes; }
    public void setTxBytes(Long txBytes) { this.txBytes = txBytes; }
    public Long getMobileRxBytes() { return mobileRxBytes; }
    public void setMobileRxBytes(Long mobileRxBytes) { this.mobileRxBytes = mobileRxBytes; }
    public Long getMobileTxBytes() { return mobileTxBytes; }
    public void setMobileTxBytes(Long mobileTxBytes) { this.mobileTxBytes = mobileTxBytes; }
    public Boolean getCompressedFirstTime() { return compressedFirstTime; }
    public void setCompressedFirstTime(Boolean compressedFirstTime) { this.compressedFirstTime = compressedFirstTime; }
    public Boolean getCompressedSecondTime() { return compressedSecondTime; }
    public void setCompressedSecondTime(Boolean compressedSecondTime) { this.compressedSecondTime = compressedSecondTime; }
}
