/*
 * Immutable SelectUnit that holds one boolean flag. equals, hashCode and toString all depend only
 * on that flag, so two instances with the same flag compare equal and hash alike.
 */
package unnamed;

public final class SelectUnitGB implements SelectUnit {
    public final boolean value;

    public SelectUnitGB(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectUnitGB)) {
            return false;
        }
        SelectUnitGB selectUnitGB = (SelectUnitGB) obj;
        return this.value == selectUnitGB.value;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "SelectUnitGB(value=" + this.value + ")";
    }
}
