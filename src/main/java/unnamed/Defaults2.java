/*
 * Exposes LayoutSpec.DEFAULT as a shared constant named DefaultSpec.
 */
package unnamed;

public abstract class Defaults2 {
   public static final LayoutSpec DefaultSpec = LayoutSpec.DEFAULT;
}
