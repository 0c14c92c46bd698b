/*
 * Groups the executor, timer, clock and two encoder stores passed in together, plus one class-wide
 * logger. The logger is named after SchedulerRuntime rather than this class, so its output appears
 * under that name.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class SchedulerContext
{
    public static final Logger logger;
    public final Executor executor;
    public final BackendTimer timer;
    public final Module clock;
    public final EncoderStore phoneticEncoder;
    public final EncoderStore shortCodeEncoder;

    public SchedulerContext(final Executor executor, final BackendTimer timer, final Module clock, final EncoderStore phoneticEncoder, final EncoderStore shortCodeEncoder) {
        this.executor = executor;
        this.timer = timer;
        this.clock = clock;
        this.phoneticEncoder = phoneticEncoder;
        this.shortCodeEncoder = shortCodeEncoder;
    }

    static {
        logger = Logger.getLogger(SchedulerRuntime.class.getName());
    }
}
