/*
 * Passes each wj5 event given to z0 on to the stored handler, unchanged.
 */
package unnamed;

public final class ForwardingListener extends w04 implements nj5 {
    public final bi2 handler;

    public ForwardingListener(bi2 handler) {
        this.handler = handler;
    }

    @Override
    public final void z0(wj5 event) {
        this.handler.invoke(event);
    }
}
