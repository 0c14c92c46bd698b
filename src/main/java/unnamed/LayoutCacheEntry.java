/*
 * Holds a fixed density lambda plus mutable velocity, offset and constraints, with constraints
 * starting from ConstraintsFactory.create(0, 0, 0, 0, 15).
 */
package unnamed;

public final class LayoutCacheEntry
{
    public float velocity;
    public InstantiableChecker offset;
    public final ComposeLambda density;
    public long constraints;

    public LayoutCacheEntry(final ComposeLambda density) {
        this.density = density;
        this.constraints = ConstraintsFactory.create(0, 0, 0, 0, 15);
    }
}
