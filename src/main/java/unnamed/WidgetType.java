/*
 * Defines four widget specs, each pairing a key string, a layout resource and a provider class,
 * and lists them in ALL. findByClassName walks ALL in order and returns the first spec whose
 * provider class has the given canonical name, or null if none does.
 */
package unnamed;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor1x1WidgetProvider;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor2x1WidgetProvider;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor3x1WidgetProvider;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor4x1WidgetProvider;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Description: This class contains 1x1, 2x1, 3x1, 4x1 widget types.
 */
public abstract class WidgetType {

    public static final WidgetSpec widget1x1 = new WidgetSpec("widget_1x1_enabled", R.layout.widget_1x1, TrafficMonitor1x1WidgetProvider.class);
    public static final WidgetSpec widget2x1 = new WidgetSpec("widget_2x1_enabled", R.layout.widget_2x1, TrafficMonitor2x1WidgetProvider.class);
    public static final WidgetSpec widget3x1 = new WidgetSpec("widget_3x1_enabled", R.layout.widget_3x1, TrafficMonitor3x1WidgetProvider.class);
    public static final WidgetSpec widget4x1 = new WidgetSpec("widget_4x1_enabled", R.layout.widget_4x1, TrafficMonitor4x1WidgetProvider.class);

    /**
     * The order 1x1, 2x1, 3x1, 4x1 is also the order findByClassName checks.
     */
    public static final List ALL = CollectionsKt.listOf(new WidgetSpec[]{widget1x1, widget2x1, widget3x1, widget4x1});

    public static WidgetSpec findByClassName(String className) {
        Object obj;
        Iterator it = ALL.iterator();
        while (true) {
            // obj is reset to null on each pass, so leaving the loop without a match returns null
            // and not the last spec seen.
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            // getCanonicalName uses dots for nested classes rather than '$', so the caller must
            // pass that form; areEqual also takes a null className without throwing.
            if (Intrinsics.areEqual(((WidgetSpec) next).providerClass.getCanonicalName(), className)) {
                obj = next;
                break;
            }
        }
        return (WidgetSpec) obj;
    }
}
