// Stand-in for the data-collection SDK's update callback type (outside code that can't be had).
package com.lorsatia.tbird.sdk.callback;

public interface IValueUpdateCallback {
    void updateSucceeded();

    void updateFailed();
}
