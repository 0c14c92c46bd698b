/*
 * A value object for traffic-limit settings: four period limits, how today is calculated, a
 * closing date and the week start. It also holds a used-traffic figure with the time it was set,
 * plus a carry-over amount. equals, hashCode and toString all read the same ten fields in the same
 * order.
 */
package unnamed;

import java.util.ArrayList;

public final class TrafficLimitSettings {
    public final TrafficLimit month;
    public final TrafficLimit week;
    public final TrafficLimit threeDays;
    public final TrafficLimit day;
    public final TodayCalculationMethod todayCalculationMethod;
    /**
     * Stored as a plain int; toString renders it through ClosingDates.format rather than printing
     * the raw number.
     */
    public final int closingDate;
    public final WeekStartDay startOfWeek;
    public final int usedTrafficMb;
    /**
     * Compared with == in equals, so equal settings need exactly the same value.
     */
    public final long usedTrafficSetTime;
    public final int carryOverTrafficMb;

    public TrafficLimitSettings(TrafficLimit month, TrafficLimit week, TrafficLimit threeDays, TrafficLimit day, TodayCalculationMethod todayCalculationMethod, int closingDate, WeekStartDay startOfWeek, int usedTrafficMb, long usedTrafficSetTime, int carryOverTrafficMb) {
        this.month = month;
        this.week = week;
        this.threeDays = threeDays;
        this.day = day;
        this.todayCalculationMethod = todayCalculationMethod;
        this.closingDate = closingDate;
        this.startOfWeek = startOfWeek;
        this.usedTrafficMb = usedTrafficMb;
        this.usedTrafficSetTime = usedTrafficSetTime;
        this.carryOverTrafficMb = carryOverTrafficMb;
    }

    @Override
    public final boolean equals(Object object) {
        // Identity is checked first as a short cut; because the class is final, the instanceof
        // test below is an exact type check.
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrafficLimitSettings)) {
            return false;
        }
        TrafficLimitSettings other = (TrafficLimitSettings) object;
        // The four limits are compared with Equality.areEqual, while the enum fields below use
        // identity, which is sufficient for enum constants.
        if (!Equality.areEqual(this.month, other.month)) {
            return false;
        }
        if (!Equality.areEqual(this.week, other.week)) {
            return false;
        }
        if (!Equality.areEqual(this.threeDays, other.threeDays)) {
            return false;
        }
        if (!Equality.areEqual(this.day, other.day)) {
            return false;
        }
        if (this.todayCalculationMethod != other.todayCalculationMethod) {
            return false;
        }
        int otherClosingDate = other.closingDate;
        ArrayList entries = ClosingDates.entries;
        // The remaining fields are compared only when the closing dates match; any mismatch
        // returns false.
        if (this.closingDate == otherClosingDate) {
            if (this.startOfWeek != other.startOfWeek) {
                return false;
            }
            if (this.usedTrafficMb != other.usedTrafficMb) {
                return false;
            }
            if (this.usedTrafficSetTime != other.usedTrafficSetTime) {
                return false;
            }
            return this.carryOverTrafficMb == other.carryOverTrafficMb;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each object field is dereferenced, so all must be non-null to hash. Fields are folded in
        // with multiplier 31; for example, month hash 2 and week hash 3 give (3 + 62) * 31 = 2015
        // before threeDays is added.
        int result = this.month.hashCode() * 31;
        result = (this.week.hashCode() + result) * 31;
        result = (this.threeDays.hashCode() + result) * 31;
        result = (this.day.hashCode() + result) * 31;
        result = (this.todayCalculationMethod.hashCode() + result) * 31;
        ArrayList entries = ClosingDates.entries;
        result = IntHashing.combine(this.closingDate, result, 31);
        result = (this.startOfWeek.hashCode() + result) * 31;
        // usedTrafficMb and usedTrafficSetTime are folded in through the helpers, and
        // carryOverTrafficMb is added last without a further multiply.
        result = LongHashing.combine(IntHashing.combine(this.usedTrafficMb, result, 31), 31, this.usedTrafficSetTime);
        return Integer.hashCode(this.carryOverTrafficMb) + result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TrafficLimitSettings(month=");
        stringBuilder.append(this.month);
        stringBuilder.append(", week=");
        stringBuilder.append(this.week);
        stringBuilder.append(", threeDays=");
        stringBuilder.append(this.threeDays);
        stringBuilder.append(", day=");
        stringBuilder.append(this.day);
        stringBuilder.append(", todayCalculationMethod=");
        stringBuilder.append(this.todayCalculationMethod);
        stringBuilder.append(", closingDate=");
        stringBuilder.append(ClosingDates.format(this.closingDate));
        stringBuilder.append(", startOfWeek=");
        stringBuilder.append(this.startOfWeek);
        stringBuilder.append(", usedTrafficMb=");
        stringBuilder.append(this.usedTrafficMb);
        stringBuilder.append(", usedTrafficSetTime=");
        stringBuilder.append(this.usedTrafficSetTime);
        stringBuilder.append(", carryOverTrafficMb=");
        stringBuilder.append(this.carryOverTrafficMb);
        // The output ends with a closing parenthesis, for example "TrafficLimitSettings(month=…,
        // carryOverTrafficMb=0)".
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
