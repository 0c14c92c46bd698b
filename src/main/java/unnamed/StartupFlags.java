/*
 * Two process-wide atomic flags, both false until some caller sets them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StartupFlags
{
    public static final AtomicBoolean initialized;
    public static final AtomicBoolean started;

    static {
        initialized = new AtomicBoolean(false);
        started = new AtomicBoolean(false);
    }
}
