/*
 * Keeps TimedEntry ranges in a list sorted by start time and answers timeline queries over them.
 * addRange inserts stably, so equal starts keep arrival order. The query and removal methods scan
 * from the front and stop at the first range that starts after the query time, which relies on
 * that order. getActiveRanges reorders its matches by RANGE_ORDER before returning their cues.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class TimeRangeList implements RangeResolver {
    /**
     * Compares by one extracted key and breaks ties with a second; getActiveRanges applies it
     * before collecting cues.
     */
    public static final ChainedComparator RANGE_ORDER;

    static {
        ValueOrder primaryOrder = ValueOrder.PRIMARY;

        FieldExtractor firstKey = new FieldExtractor(6);

        KeyComparator firstComparator = new KeyComparator(firstKey, primaryOrder);

        ValueOrder secondaryOrder = ValueOrder.SECONDARY;
        FieldExtractor secondKey = new FieldExtractor(7);
        KeyComparator secondComparator = new KeyComparator(secondKey, secondaryOrder);

        RANGE_ORDER = new ChainedComparator(firstComparator, secondComparator);
    }

    public final ArrayList ranges = new ArrayList<>();

    @Override
    public final boolean addRange(TimedEntry range, long timeUs) {
        TimedEntry candidate;
        TimedEntry existing;
        int i;
        // Start and duration must both differ from -9223372036854775807L, the value
        // getEndTimeBefore returns when it has no result.
        Checks.checkArgument(range.startTimeUs != -9223372036854775807L);
        Checks.checkArgument(range.durationUs != -9223372036854775807L);
        // The result only says whether timeUs falls inside the new half-open range [start, end).
        boolean z = range.startTimeUs <= timeUs && timeUs < range.endTimeUs;
        i = this.ranges.size();
        // Insert after the last range that starts no later than the new one.
        while (true) {
            i--;
            if (i < 0) {
                this.ranges.add(0, range);
                return z;
            }
            candidate = range;
            existing = (TimedEntry) this.ranges.get(i);
            // Equal starts go after existing ones: starts 0, 10, 20 plus a new 10 insert it at
            // index 2.
            if (candidate.startTimeUs >= existing.startTimeUs) {
                this.ranges.add(i + 1, candidate);
                return z;
            }
        }
    }

    @Override
    public final FrozenList getActiveRanges(long timeUs) {
        // No ranges, or a time before the earliest start, gives the shared empty list.
        if (!this.ranges.isEmpty() && timeUs >= ((TimedEntry) this.ranges.get(0)).startTimeUs) {
            ArrayList active = new ArrayList();
            for (int i = 0; i < this.ranges.size(); i++) {
                TimedEntry range = (TimedEntry) this.ranges.get(i);
                if (timeUs >= range.startTimeUs && timeUs < range.endTimeUs) {
                    active.add(range);
                }
                // The list is sorted by start, so the first range starting after timeUs ends the
                // scan.
                if (timeUs < range.startTimeUs) {
                    break;
                }
            }
            ListCursor cursor = FrozenList.DEFAULT_CURSOR;
            ChainedComparator order = TimeRangeList.RANGE_ORDER;
            order.getClass();
            Object[] sorted = active.toArray();
            CommonUtils.checkElementsNotNull(sorted.length, sorted);
            Arrays.sort(sorted, order);
            ArrayFrozenList sortedList = FrozenList.asList(sorted.length, sorted);
            FrozenListBuilder builder = FrozenList.builder();
            for (int i = 0; i < sortedList.size; i++) {
                // Only each range's cues are collected, in RANGE_ORDER.
                builder.add(((TimedEntry) sortedList.get(i)).cues);
            }
            return builder.build();
        }
        ListCursor cursor = FrozenList.DEFAULT_CURSOR;
        return ArrayFrozenList.EMPTY;
    }

    @Override
    public final long getEndTimeBefore(long timeUs) {
        if (!this.ranges.isEmpty() && timeUs >= ((TimedEntry) this.ranges.get(0)).startTimeUs) {
            // The earliest start is the floor of the result. Ended ranges contribute their end and
            // ranges containing timeUs their start; e.g. [0,5) and [3,12) at time 8 give max(0, 5,
            // 3) = 5.
            long result = ((TimedEntry) this.ranges.get(0)).startTimeUs;
            int i2 = 0;
            while (i2 < this.ranges.size()) {
                long rangeStartTimeUs = ((TimedEntry) this.ranges.get(i2)).startTimeUs;
                long rangeEndTimeUs = ((TimedEntry) this.ranges.get(i2)).endTimeUs;
                if (rangeEndTimeUs <= timeUs) {
                    result = Math.max(result, rangeEndTimeUs);
                } else if (rangeStartTimeUs > timeUs) {
                    return result;
                } else {
                    result = Math.max(result, rangeStartTimeUs);
                }
                i2++;
            }
            return result;
        }
        // No ranges, or a timeUs before the first start, gives -9223372036854775807L.
        return -9223372036854775807L;
    }

    @Override
    public final void clear() {
        this.ranges.clear();
    }

    @Override
    public final void removeRangesBefore(long timeUs) {
        int j = 0;
        while (j < this.ranges.size()) {
            long rangeStartTimeUs = ((TimedEntry) this.ranges.get(j)).startTimeUs;
            // Removes only ranges that both start and end strictly before timeUs, so a range
            // ending exactly at timeUs is kept. The j-- keeps the index on the element that shifts
            // into the gap.
            if (timeUs > rangeStartTimeUs && timeUs > ((TimedEntry) this.ranges.get(j)).endTimeUs) {
                this.ranges.remove(j);
                j--;
            } else if (timeUs < rangeStartTimeUs) {
                return;
            }
            j++;
        }
    }

    @Override
    public final long nextBoundaryAfter(long timeUs) {
        // Takes the smaller of the nearest end among ranges containing timeUs and the first later
        // start; e.g. [0,10), [5,8) and [20,30) at time 6 give 8. With neither, Long.MIN_VALUE is
        // returned.
        long boundary = -9223372036854775807L;
        for (int j = 0; j < this.ranges.size(); j++) {
            long startTimeUs = ((TimedEntry) this.ranges.get(j)).startTimeUs;
            long endTimeUs = ((TimedEntry) this.ranges.get(j)).endTimeUs;
            if (timeUs >= startTimeUs) {
                if (timeUs < endTimeUs) {
                    if (boundary == -9223372036854775807L) {
                        boundary = endTimeUs;
                    } else {
                        boundary = Math.min(boundary, endTimeUs);
                    }
                }
            } else {
                if (boundary == -9223372036854775807L) {
                    boundary = startTimeUs;
                } else {
                    boundary = Math.min(boundary, startTimeUs);
                }
                break;
            }
        }
        return (boundary != -9223372036854775807L ? boundary : Long.MIN_VALUE);
    }
}
