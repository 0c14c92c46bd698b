/*
 * Three pointer buttons; in declaration order, Left, Middle and Right have ordinals 0, 1 and 2.
 */
package unnamed;

public enum PointerButton
{
    Left, 
    Middle, 
    Right;
}
