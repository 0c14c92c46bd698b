// Stand-in for the data-collection SDK's ready callback type (outside code that can't be had).
package com.lorsatia.tbird.sdk.callback;

public interface ITweetyBirdCallback {
    void onReady();
}
