/*
 * Wraps a CommandFlags value so that equality and hashing delegate to it.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class ValueHolder {
    public final CommandFlags value;

    static {
        new SparseBooleanArray();
        Checks.checkState(!false);
        KeyStrings.fromInt(0);
    }

    public ValueHolder(CommandFlags value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueHolder)) {
            return false;
        }
        ValueHolder other = (ValueHolder) obj;
        // value must not be null, because equals and hashCode call it directly.
        return value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
