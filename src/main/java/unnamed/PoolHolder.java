/*
 * Interface constant that gives implementers ByteArrayPool.DEFAULT as byteArrayPool.
 */
package unnamed;

public interface PoolHolder {
    public static final ByteArrayPool byteArrayPool = ByteArrayPool.DEFAULT;
}
