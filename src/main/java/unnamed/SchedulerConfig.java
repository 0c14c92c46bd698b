/*
 * Value object that pairs a clock with per-priority y40 settings. It computes a retry delay that
 * grows by powers of three with the attempt number. The delay is raised to at least the time left
 * until the target, then capped by the priority's limit, so the cap wins.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final sq0 clock;
    public final HashMap values;

    public SchedulerConfig(sq0 clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    public final long computeDelay(iw4 priority, long time, int attempt, boolean minimal) {
        long remaining = time - this.clock.d();
        y40 config = (y40)this.values.get(priority);
        long delta = minimal ? 1L : config.a;
        int attempts = attempt - 1;
        long base = delta > 1L ? delta : 2L;
        // Example: attempt 2 with delta 1000 gives base 1000 and factor max(1, log 10000 / log
        // 1000) ≈ 1.33. That yields about 3 * 1000 * 1.33 ≈ 4000 before clamping. A priority
        // missing from values throws NullPointerException on config.
        double factor = Math.max(1.0, Math.log(10000.0) / Math.log(base * attempts));
        return Math.min(Math.max((long)(Math.pow(3.0, attempts) * delta * factor), remaining), config.b);
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = object == this ? true : (!(object instanceof SchedulerConfig) ? false : this.clock.equals(((SchedulerConfig)object).clock) && this.values.equals(((SchedulerConfig)object).values));
        return equal;
    }

    @Override
    public final int hashCode() {
        return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
