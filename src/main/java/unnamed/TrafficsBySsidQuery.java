/*
 * Loads every TOTAL_TRAFFICS row for one SSID whose measured interval overlaps a time window,
 * returning DeviceTrafficRecord objects ordered by measure time and then id. invoke receives the
 * database, prepares a statement and binds the window and SSID. It then resolves each column index
 * by name once and steps through the rows, turning each SQL NULL into a null field. The statement
 * is closed in a finally block whether reading succeeds or fails, and any thrown exception leaves
 * unwrapped.
 */
package unnamed;

import java.util.ArrayList;

public final class TrafficsBySsidQuery implements SelectState {
    public final long startTime;
    public final long endTime;
    public final String ssid;

    /**
     * The argument order differs from the field order, with ssid first here.
     */
    public TrafficsBySsidQuery(String ssid, long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.ssid = ssid;
    }

    @Override
    public final Object invoke(final Object critical) {
        try {
            final long time = this.startTime;
            final long time2 = this.endTime;
            final String ssidFilter = this.ssid;
            final SupportDatabase supportSQLiteDatabase = (SupportDatabase) critical;
            // A row matches when startTime < MEASURE_TIME and PREVIOUS_MEASURE_TIME < endTime,
            // both strict. With a window of 100 to 200, a row spanning 150 to 250 is included, but
            // one spanning 50 to 100 is not, since 100 < 100 fails. Ordering by _id breaks ties
            // between rows with equal MEASURE_TIME.
            final String sql = "SELECT * FROM TOTAL_TRAFFICS WHERE ? < MEASURE_TIME AND PREVIOUS_MEASURE_TIME < ? AND SSID = ? ORDER BY MEASURE_TIME ASC, _id ASC";
            final SqlStatement query = supportSQLiteDatabase.prepare(sql);
            ArrayList<DeviceTrafficRecord> array;
            try {
                // Parameters are 1-based and follow the order of the question marks: start, end,
                // then SSID.
                query.bindLong(1, time);
                query.bindLong(2, time2);
                query.bindText(3, ssidFilter);
                int idColumn;
                int previousTime;
                int measureTime;
                int rxBytes;
                int txBytes;
                int mobileRxBytes;
                int mobileTxBytes;
                int compressedFirstTime;
                int compressedSecondTime;
                int column;
                boolean p;
                Long value;
                Long value2;
                Long value3;
                Long value4;
                Long value5;
                Long value6;
                Long value7;
                Long value8;
                Long value9;
                String d;
                // Indices are looked up once by column name, so the loop does not depend on the
                // column order of SELECT *.
                idColumn = CursorUtils.columnIndex(query, "_id");
                previousTime = CursorUtils.columnIndex(query, "PREVIOUS_MEASURE_TIME");
                measureTime = CursorUtils.columnIndex(query, "MEASURE_TIME");
                rxBytes = CursorUtils.columnIndex(query, "RX_BYTES");
                txBytes = CursorUtils.columnIndex(query, "TX_BYTES");
                mobileRxBytes = CursorUtils.columnIndex(query, "MOBILE_RX_BYTES");
                mobileTxBytes = CursorUtils.columnIndex(query, "MOBILE_TX_BYTES");
                compressedFirstTime = CursorUtils.columnIndex(query, "COMPRESSED_FIRST_TIME");
                compressedSecondTime = CursorUtils.columnIndex(query, "COMPRESSED_SECOND_TIME");
                column = CursorUtils.columnIndex(query, "SSID");
                array = new ArrayList<DeviceTrafficRecord>();
                while (query.step()) {
                    // Every value is reset for each row, so a NULL column yields null instead of
                    // keeping the previous row's value.
                    value = null;
                    value2 = null;
                    value3 = null;
                    value4 = null;
                    value5 = null;
                    value6 = null;
                    value7 = null;
                    value8 = null;
                    value9 = null;
                    d = null;
                    p = !query.isNull(idColumn);
                    if (p) {
                        value = query.getLong(idColumn);
                    }
                    p = !query.isNull(previousTime);
                    if (p) {
                        value2 = query.getLong(previousTime);
                    }
                    p = !query.isNull(measureTime);
                    if (p) {
                        value3 = query.getLong(measureTime);
                    }
                    p = !query.isNull(rxBytes);
                    if (p) {
                        value4 = query.getLong(rxBytes);
                    }
                    p = !query.isNull(txBytes);
                    if (p) {
                        value5 = query.getLong(txBytes);
                    }
                    p = !query.isNull(mobileRxBytes);
                    if (p) {
                        value6 = query.getLong(mobileRxBytes);
                    }
                    p = !query.isNull(mobileTxBytes);
                    if (p) {
                        value7 = query.getLong(mobileTxBytes);
                    }
                    p = !query.isNull(compressedFirstTime);
                    if (p) {
                        value8 = query.getLong(compressedFirstTime);
                    }
                    p = !query.isNull(compressedSecondTime);
                    if (p) {
                        value9 = query.getLong(compressedSecondTime);
                    }
                    p = !query.isNull(column);
                    if (p) {
                        d = query.getText(column);
                    }
                    // The constructor argument order must match: id, previous time, measure time,
                    // rx, tx, mobile rx, mobile tx, the two compressed times, then SSID.
                    array.add(new DeviceTrafficRecord(value, value2, value3, value4, value5, value6, value7, value8, value9, d));
                }
            } finally {
                // This runs before the array is returned or an exception propagates.
                query.close();
            }
            return array;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets any Throwable pass through a method that is declared to return
        // RuntimeException.
        throw (T) thrown;
    }
}
