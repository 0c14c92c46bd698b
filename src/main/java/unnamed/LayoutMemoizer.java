/*
 * Wraps a NetworkStatsStorage and remembers the result of its last b call, returning it again when
 * start, direction and end all match. The four cache fields are written together after each
 * delegate call and are not synchronized.
 */
package unnamed;

public final class LayoutMemoizer implements zs4 {
    public vy2 lastStart;
    public Listener lastDirection;
    public vy2 lastEnd;
    public ny2 cachedResult;
    public final NetworkStatsStorage delegate;

    public LayoutMemoizer(NetworkStatsStorage delegate) {
        this.delegate = delegate;
    }

    @Override // unnamed.zs4
    public final long b(ry2 measurable, long start, Listener direction, long end) {
        ny2 cached = this.cachedResult;
        if (cached != null) {
            vy2 lastStart = this.lastStart;
            // Reuse the previous result only when all inputs are unchanged
            if ((lastStart == null ? false : vy2.a(lastStart.a, start)) && this.lastDirection == direction) {
                vy2 lastEnd = this.lastEnd;
                if (lastEnd != null ? vy2.a(lastEnd.a, end) : false) {
                    return cached.a;
                }
            }
        }
        long result = this.delegate.b(measurable, start, direction, end);
        // Inputs are stored boxed, so a null field means nothing has been cached yet.
        this.lastStart = new vy2(start);
        this.lastDirection = direction;
        this.lastEnd = new vy2(end);
        this.cachedResult = new ny2(result);
        return result;
    }
}
