package unnamed;

import java.util.Objects;

public final class NamedPair {
    public final Object first;
    public final Object second;

    public NamedPair(CharSequence first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof NamedPair)) {
            return false;
        }
        NamedPair pair = (NamedPair) o;
        // Both parts are compared with null-safe equals.
        return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        int firstHash = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // XOR means swapped parts hash alike, and two equal parts always hash to 0.
        return firstHash ^ i;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
