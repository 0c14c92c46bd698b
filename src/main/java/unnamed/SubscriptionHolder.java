/*
 * Holds a subscription that clear drops. onError rethrows whatever it receives unchanged, checked
 * exceptions included, through a generic cast that hides them from the compiler.
 */
package unnamed;

public final class SubscriptionHolder extends SubscriberBase {

    public Subscription subscription;
    
    @Override
    public final void 
    clear() {
        subscription = null;
    }
    
    private static <T extends Throwable> RuntimeException 
    sneakyThrow(Throwable e) throws T {
        throw ((T)e);
    }
    
    @Override
    public final void onError(Throwable t) {
        try {
            throw t;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
}
