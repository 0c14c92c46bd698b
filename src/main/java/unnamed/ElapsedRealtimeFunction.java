/*
 * Wraps SystemClock.elapsedRealtime as a reusable no-argument function object: invoke returns the
 * milliseconds since boot, sleep included, boxed as a Long. The single shared INSTANCE carries the
 * owner class, the method name and the JVM signature for bj2.
 */
package unnamed;

import android.os.SystemClock;

public final class ElapsedRealtimeFunction extends bj2 implements zh2 {
    public static final ElapsedRealtimeFunction INSTANCE;

    static {
        INSTANCE = new ElapsedRealtimeFunction(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);
    }

    @Override
    public final Object invoke() {
        return SystemClock.elapsedRealtime();
    }

    public ElapsedRealtimeFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
