/*
 * Wraps a list of columns; equality, hash and text form all come from that list.
 */
package unnamed;

import java.util.List;

public final class DataSeries {
    public final List columns;

    public DataSeries(List columns) {
        this.columns = columns;
    }

    @Override
    public final boolean equals(Object obj) {
        // An object is equal to itself at once. Otherwise it equals only another DataSeries with
        // an equal columns list, and null fails the instanceof test.
        if (this != obj) {
            if (obj instanceof DataSeries) {
                if (columns.equals(((DataSeries) obj).columns)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return columns.hashCode();
    }

    @Override
    public final String toString() {
        return "Series(columns=" + columns + ")";
    }
}
