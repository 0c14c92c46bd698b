/*
 * Single-method interface: apply takes any object and returns a boolean.
 */
package unnamed;

public interface Predicate {
    boolean apply(Object obj);
}
