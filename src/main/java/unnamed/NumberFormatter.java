/*
 * Turns a double into text using the supplied format context.
 */
package unnamed;

public interface NumberFormatter {
    String format(FormatContext context, double value);
}
