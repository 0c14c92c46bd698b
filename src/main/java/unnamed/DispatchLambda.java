package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;

import org.xmlpull.v1.XmlPullParser;
import kotlin.jvm.functions.Function0;

/**
 * No-argument function that runs one of eight actions chosen by kind, using two stored objects and
 * a boolean whose meaning depends on the case. The three constructors differ only in parameter
 * order and store the same three values. Cases 1, 6 and the default return the result of the call
 * they make; every other case returns zs6.a.
 */
public final class DispatchLambda implements Function0 {
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;

    public DispatchLambda(View view, Object second, boolean flag, int kind) {
        this.kind = kind;
        this.arg1 = view;
        this.arg2 = second;
        this.flag = flag;
    }

    public DispatchLambda(Object first, boolean flag, Object second, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.flag = flag;
        this.arg2 = second;
    }

    public DispatchLambda(boolean flag, Object first, Object second, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        zs6 unit = zs6.a;
        boolean flag = this.flag;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (kind) {
            case 0:
                String sessionId = (String) second;
                EntryStoreHandle handle = (EntryStoreHandle) first;
                // When flag is set, removes the entry for sessionId from the store's map while
                // holding the store's lock; the removed value is not used.
                if (flag) {
                    EntryStore store = handle.store;
                    synchronized (store.lock) {
                        StoreEntry removed = (StoreEntry) store.entries.remove(sessionId);
                    }
                }
                return unit;
            case 1:
                return InMobiBanner.a((InMobiBanner) first, (PublisherCallbacks) second, flag);
            case 2:
                w51 scope = (w51) second;
                xt1 state = (xt1) first;
                // Launches kp3 in scope only when flag is true and state.a accepts yt1.Closed. The
                // invoke result is unboxed, so it must be a non-null Boolean.
                if (flag && (Boolean) state.a.invoke(yt1.Closed)) {
                    v81.z(scope, null, null, new kp3(state, null, 1), 3);
                }
                return unit;
            case 3:
                View this_performHapticFeedback = (View) first;
                bi2 this_toggleable = (bi2) second;
                boolean checked = flag;
                // Plays a click sound on the view, then passes the inverse of the current checked
                // value to the toggle callback.
                this_performHapticFeedback.playSoundEffect(0);
                this_toggleable.invoke(Boolean.valueOf(!checked));
                return unit;
            case 4:
                View this_systemStyledView = (View) first;
                ys0 systemBarStyle = (ys0) second;
                boolean enabled = flag;
                Context context = this_systemStyledView.getContext();
                // The view's context must be an Activity, or this cast throws.
                Window window = ((Activity) context).getWindow();
                window.setStatusBarColor(mg7.f0(systemBarStyle.a));
                // Below API 26 only the status bar colour changes. From 26 up, the window
                // controller is chosen by SDK level (35, 30 or 26), and l receives the inverse of
                // enabled.
                if (Build.VERSION.SDK_INT >= 26) {
                    TrafficsDaoWrapper controller = new TrafficsDaoWrapper(this_systemStyledView);
                    int sdk = Build.VERSION.SDK_INT;
                    (sdk >= 35 ? new d67(window, controller)
                            : sdk >= 30 ? new c67(window, controller)
                                    : sdk >= 26 ? new a67(window, controller) : new z57(window, controller))
                            .l(!enabled);
                }
                return unit;
            case 5:
                Context context2 = (Context) first;
                boolean trackScreen = flag;
                AppAnalyticsService appAnalyticsService = (AppAnalyticsService) second;
                // The open event is always logged; the screen is logged only when trackScreen is
                // true.
                EventLogger.logEvent(context2, "activity_open_wifi_detail", null);
                if (trackScreen) {
                    AppAnalyticsService.logScreen(appAnalyticsService, "wifi_detail");
                }
                return unit;
            case 6:
                uf5 sharedValue = xw1.H;
                ErrorReporter reporter = xw1.q;
                h06 firstValue = (h06) first;
                h06 secondValue = (h06) second;
                // Builds ky6 with xw1.H passed twice, xw1.q as the reporter, and fixed 0 and false
                // trailing arguments.
                return new ky6(flag, sharedValue, sharedValue, reporter, firstValue, secondValue, 0.0F, false);
            default:
                // Every kind above 6 lands here and delegates to ph0.a with the parser.
                return com.inmobi.media.ph0.a((XmlPullParser) first, flag, (com.inmobi.media.ph0) second);
        }
    }
}
