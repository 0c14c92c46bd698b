/*
 * Exposes one shared TrafficsDaoWrapper, created with argument 23.
 */
package unnamed;

public interface SharedConstants {
    public static final TrafficsDaoWrapper sharedHolder = new TrafficsDaoWrapper(23);
}
