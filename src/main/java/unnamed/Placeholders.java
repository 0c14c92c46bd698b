/*
 * Holds one shared instance each of FirstPlaceholderType and SecondPlaceholderType, both built
 * with 0.
 */
package unnamed;

public final class Placeholders {
   public static final FirstPlaceholderType FIRST = new FirstPlaceholderType(0);
   public static final SecondPlaceholderType SECOND = new SecondPlaceholderType(0);
}
