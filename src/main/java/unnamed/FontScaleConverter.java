/*
 * Converts between sp and dp by interpolating in two parallel tables of equal, nonzero length,
 * where the same index in each array pairs one sp value with its dp value. Each direction calls
 * TableInterpolation.lookup with the tables swapped. Equality and hashing compare array contents,
 * not array identity.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements FontScaleConversion {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] ferom, float[] to) {
        // Rejects mismatched or empty tables before any field is set, so lookups can rely on
        // matching indexes.
        if (ferom.length != to.length || ferom.length == 0) {
            ErrorReporter.throwIllegalArgument("Array lengths must match and be nonzero");
            throw null;
        }
        // The arrays are stored by reference, so later changes made through them alter both the
        // conversions and hashCode.
        this.fromSpValues = ferom;
        this.toDpValues = to;
    }

    @Override
    public final float convertDpToSp(float dp) {
        return TableInterpolation.lookup(dp, toDpValues, fromSpValues);
    }

    @Override
    public final float convertSpToDp(float sp) {
        return TableInterpolation.lookup(sp, fromSpValues, toDpValues);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && other instanceof FontScaleConverter) {
            FontScaleConverter otherConverter = (FontScaleConverter) other;
            float[] otherFromSpValues = otherConverter.fromSpValues;
            if (Arrays.equals(this.fromSpValues, otherFromSpValues) && Arrays.equals(this.toDpValues, otherConverter.toDpValues)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both content hashes with the factor 31, so it agrees with the content-based
        // equals.
        return (Arrays.hashCode(this.fromSpValues) * 31) + Arrays.hashCode(this.toDpValues);
    }

    @Override
    public final String toString() {
        String fromSpString = Arrays.toString(this.fromSpValues);
        fromSpString.getClass();
        String toDpString = Arrays.toString(this.toDpValues);
        toDpString.getClass();
        return "FontScaleConverter{fromSpValues=" + fromSpString + ", toDpValues=" + toDpString + "}";
    }
}
