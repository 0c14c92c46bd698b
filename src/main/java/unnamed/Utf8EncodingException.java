/*
 * Checked exception with no fields or methods of its own.
 */
package unnamed;

public final class Utf8EncodingException extends Exception {}
