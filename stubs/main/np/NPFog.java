package np;

import com.synodor.app.trafficmonitor.R;

/**
 * Stand-in for the NPFog runtime (resource-id hiding, not served by any registry). It decodes
 * nothing: every hidden id resolves to one empty placeholder string, so that the code showing
 * these strings runs.
 */
public final class NPFog {
    private NPFog() {
    }

    public static int d(int hiddenId) {
        return R.string.npfog_placeholder;
    }
}
