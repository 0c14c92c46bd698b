/*
 * Serves as the base for a Cronet engine whose request builders call back into it.
 * newUrlRequestBuilder returns a CronetRequestBuilder that holds the URL, callback, executor and
 * this engine, and subclasses implement createUrlRequest to build the request from the collected
 * options.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UrlRequest;

public abstract class BaseCronetEngine extends ExperimentalCronetEngine {
    /**
     * Receives every builder option in one call, including the traffic stats tag with its set
     * flag, the uid, the timeout, the method, the headers, and the upload provider with its
     * executor.
     */
    public abstract ExperimentalUrlRequest createUrlRequest(
            String url,
            UrlRequest.Callback callback,
            Executor executor,
            int priority,
            ArrayList requestAnnotations,
            boolean disableCache,
            boolean disableConnectionMigration,
            boolean allowDirectExecutor,
            int trafficStatsTag,
            boolean trafficStatsTagSet,
            int trafficStatsUid,
            RequestFinishedInfo.Listener requestFinishedListener,
            long timeoutMillis,
            String httpMethod,
            ArrayList headers,
            UploadDataProvider uploadDataProvider,
            Executor uploadExecutor
    );

    @Override
    public final ExperimentalUrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor) {
        return new CronetRequestBuilder(url, callback, executor, this);
    }

}
