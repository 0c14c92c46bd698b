/*
 * Reports a duration of Long.MIN_VALUE + 1 from k() and claims seekability through d(). It maps
 * any requested time to a single seek point at position 0, used as both ends of the returned pair.
 */
package unnamed;

public final class UnseekableSeekMap implements mh5 {
    @Override
    public final long k() {
        return -9223372036854775807L;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final lh5 i(long timeUs) {
        oh5 seekPoint = new oh5(timeUs, 0L);
        return new lh5(seekPoint, seekPoint);
    }
}
