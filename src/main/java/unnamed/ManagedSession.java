/*
 * Adds no behaviour of its own and passes context and the active flag to l0.
 */
package unnamed;

public class ManagedSession extends l0 implements nl1 {
    public ManagedSession(m51 context, boolean active) {
        super(context, active);
    }
}
