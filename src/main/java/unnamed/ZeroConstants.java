/*
 * Holds constants computed once at class load: zeroCount is 0, and zeroSize is Geometry.pack
 * applied to four zeros.
 */
package unnamed;

public abstract class ZeroConstants {

    public static final long zeroSize;
    public static final int zeroCount = 0;

    static {
        long value;
        value = Geometry.pack(0, 0, zeroCount, 0);
        zeroSize = value;
    }
}
