/*
 * Each call returns the same shared HolderSerializer.INSTANCE.
 */
package unnamed;

public final class SerializerHolder {
    public final ValueSerializer serializer() {
        return HolderSerializer.INSTANCE;
    }
}
