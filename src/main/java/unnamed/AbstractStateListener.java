/*
 * Base StateListener with an empty onEventFired, so subclasses need not implement that callback.
 */
package unnamed;

public abstract class AbstractStateListener implements StateListener {
    @Override
    public void onEventFired(FiredEvent firedEvent, int i) {
    }
}
