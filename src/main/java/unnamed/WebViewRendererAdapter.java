/*
 * Links WebView render processes and boundary invocation handlers to WebViewRendererAdapter
 * objects. forRenderProcess keeps one adapter per process in a static WeakHashMap.
 * forInvocationHandler casts the handler to the boundary interface and asks it for its peer,
 * passing a PeerSupplier to create one when none exists yet.
 */
package unnamed;

import android.webkit.WebViewRenderProcess;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class WebViewRendererAdapter extends RenderProcessCompat {
    public WebViewRendererBoundaryInterface boundaryInterface;
    /**
     * WeakHashMap holds its keys weakly, so an entry drops out once its render process is not
     * strongly reachable elsewhere; the map is not synchronized.
     */
    public static final WeakHashMap<WebViewRenderProcess, WebViewRendererAdapter> renderProcessPeers = new WeakHashMap<>();

    // Returns the adapter cached for the given render process, creating one if needed.
    public static WebViewRendererAdapter forRenderProcess(final WebViewRenderProcess webViewRenderProcess) {
        WeakHashMap<WebViewRenderProcess, WebViewRendererAdapter> weakHashMap = renderProcessPeers;
        // Repeated calls with the same process return the same adapter for as long as that entry
        // stays in the map.
        WebViewRendererAdapter webViewRendererAdapter = weakHashMap.get(webViewRenderProcess);
        if (webViewRendererAdapter != null) {
            return webViewRendererAdapter;
        }
        WebViewRendererAdapter webViewRendererAdapter2 = new WebViewRendererAdapter();
        new WeakReference(webViewRenderProcess);
        weakHashMap.put(webViewRenderProcess, webViewRendererAdapter2);
        return webViewRendererAdapter2;
    }

    public static WebViewRendererAdapter forInvocationHandler(InvocationHandler invocationHandler) {
        WebViewRendererBoundaryInterface webViewRendererBoundaryInterface = (WebViewRendererBoundaryInterface) BoundaryReflection.castToSupportLibClass(WebViewRendererBoundaryInterface.class, invocationHandler);
        // The peer is cast to WebViewRendererAdapter, so a peer of any other type throws
        // ClassCastException here.
        return (WebViewRendererAdapter) webViewRendererBoundaryInterface.getOrCreatePeer(new PeerSupplier(webViewRendererBoundaryInterface, 8));
    }
}
