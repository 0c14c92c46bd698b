/*
 * Holds one shared static value built by pc0.B from ne3.NONE and mt1.j.
 */
package unnamed;

public abstract class LazyHolder2 {
    public static final db3 lazy = pc0.B(ne3.NONE, mt1.j);
}
