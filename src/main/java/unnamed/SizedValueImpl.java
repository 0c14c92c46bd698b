/*
 * A concrete SizedValue whose int argument is passed to SizedValueBase.
 */
package unnamed;

public final class SizedValueImpl extends SizedValueBase implements SizedValue
{
    public SizedValueImpl(final int n) {
        super(n);
    }
}
