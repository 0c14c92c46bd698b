/*
 * Immutable tap event holding one packed offset. Equality goes through OffsetUtils.offsetEquals,
 * the hash is Long.hashCode of the raw bits, and toString prints Tap(point=...).
 */
package unnamed;

public final class TapGesture extends GestureEvent {
    public final long point;

    public TapGesture(long point) {
        this.point = point;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TapGesture)) {
            return false;
        }
        long other2 = ((TapGesture) other).point;
        return OffsetUtils.offsetEquals(point, other2);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.point);
    }

    @Override
    public final String toString() {
        return TextConcat.concat("Tap(point=", OffsetUtils.offsetToString(point), ")");
    }
}
