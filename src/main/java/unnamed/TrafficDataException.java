/*
 * A checked exception with no fields or message of its own.
 */
package unnamed;

public final class TrafficDataException extends Exception {
}
