package unnamed;

/** Stores the baseline of a recording; false when it could not be written. */
public interface TrafficRecordWriter {
    boolean saveRecord(TrafficBaseline baseline, RecordSnapshot snapshot);
}
