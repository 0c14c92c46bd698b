// Stand-in for the data-collection SDK's consent record (outside code that can't be had).
package com.lorsatia.tbird.sdk.model;

public class DataConsent {
    /** 0 unknown, 1 stopped, 2 started. */
    public int state;
    public boolean synced;
    private int appId;

    public void setAppId(int appId) {
        this.appId = appId;
    }
}
