/*
 * A gate whose default isActive reports inactive unless an implementation overrides it.
 */
package unnamed;

public interface FeatureGate {
    default boolean isActive() {
        return false;
    }
}
