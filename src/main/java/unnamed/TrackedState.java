/*
 * Reports whether a state is tracked and returns its sb4 record.
 */
package unnamed;

public interface TrackedState {
    boolean isTracked();

    sb4 getRecord();
}
