/*
 * Immutable snapshot of traffic-limit settings: limits for the month, week, three-day and day
 * periods, three option choices, used and carried-over traffic amounts with their save states, and
 * a loaded flag. Changes produce a new instance through copy$default, which keeps each field whose
 * mask bit is set. The second constructor fills defaults by a mask in the same way. equals,
 * hashCode and toString cover all thirteen fields.
 */
package unnamed;

public final class TrafficLimitSettingsUiState {
    public final OptionValue closingDate;
    public final LimitPeriodSetting day;
    public final int carryOverTrafficMb;
    /**
     * False only when the defaulting constructor gets mask bit 1; copies keep this value from
     * their source.
     */
    public final boolean isLoaded;
    public final LimitPeriodSetting month;
    /**
     * Both save states start as InitialSaveState.INSTANCE when built through the defaulting
     * constructor, which takes no save-state arguments.
     */
    public final SaveState usedTrafficSaveState;
    public final SaveState carryOverSaveState;
    public final LimitPeriodSetting threeDays;
    /**
     * Defaults to 0 in the defaulting constructor, as does carryOverTrafficMb.
     */
    public final int usedTrafficMb;
    public final LimitPeriodSetting week;
    public final OptionValue startOfWeek;
    /**
     * The defaulting constructor uses -1 here when bit 512 is set.
     */
    public final long usedTrafficSetTime;
    public final OptionValue todayCalculationMethod;

    public TrafficLimitSettingsUiState(boolean isLoaded, LimitPeriodSetting month, LimitPeriodSetting week, LimitPeriodSetting threeDays, LimitPeriodSetting day, OptionValue todayCalculationMethod, OptionValue closingDate, OptionValue startOfWeek, int usedTrafficMb, long usedTrafficSetTime, SaveState usedTrafficSaveState, int carryOverTrafficMb, SaveState carryOverSaveState) {
        this.isLoaded = isLoaded;
        this.month = month;
        this.week = week;
        this.threeDays = threeDays;
        this.day = day;
        this.todayCalculationMethod = todayCalculationMethod;
        this.closingDate = closingDate;
        this.startOfWeek = startOfWeek;
        this.usedTrafficMb = usedTrafficMb;
        this.usedTrafficSetTime = usedTrafficSetTime;
        this.usedTrafficSaveState = usedTrafficSaveState;
        this.carryOverTrafficMb = carryOverTrafficMb;
        this.carryOverSaveState = carryOverSaveState;
    }

    /**
     * A set mask bit keeps the field from state, and a clear bit takes the argument. The bits are
     * 2 month, 4 week, 8 threeDays, 16 day, 32 todayCalculationMethod, 64 closingDate, 128
     * startOfWeek, 256 usedTrafficMb, 512 usedTrafficSetTime, 1024 usedTrafficSaveState, 2048
     * carryOverTrafficMb and 4096 carryOverSaveState. Example: mask 7935, which is 8191 minus 256,
     * copies everything except usedTrafficMb.
     */
    public static TrafficLimitSettingsUiState copy$default(TrafficLimitSettingsUiState state, LimitPeriodSetting month, LimitPeriodSetting week, LimitPeriodSetting threeDays, LimitPeriodSetting day, OptionValue todayCalculationMethod, OptionValue closingDate, OptionValue startOfWeek, int usedTrafficMb, long usedTrafficSetTime, SaveState usedTrafficSaveState, int carryOverTrafficMb, SaveState carryOverSaveState, int mask) {
        boolean newIsLoaded;
        long newUsedTrafficSetTime;
        LimitPeriodSetting newMonth;
        LimitPeriodSetting newWeek;
        LimitPeriodSetting newThreeDays;
        LimitPeriodSetting newDay;
        OptionValue newTodayCalculationMethod;
        OptionValue newClosingDate;
        OptionValue newStartOfWeek;
        int newUsedTrafficMb;
        SaveState newUsedTrafficSaveState;
        // isLoaded has no argument, so a copy always keeps state's loaded flag, and bit 1 has no
        // effect.
        newIsLoaded = state.isLoaded;
        if ((mask & 2) != 0) {
            newMonth = state.month;
        } else {
            newMonth = month;
        }
        if ((mask & 4) != 0) {
            newWeek = state.week;
        } else {
            newWeek = week;
        }
        if ((mask & 8) != 0) {
            newThreeDays = state.threeDays;
        } else {
            newThreeDays = threeDays;
        }
        if ((mask & 16) != 0) {
            newDay = state.day;
        } else {
            newDay = day;
        }
        if ((mask & 32) != 0) {
            newTodayCalculationMethod = state.todayCalculationMethod;
        } else {
            newTodayCalculationMethod = todayCalculationMethod;
        }
        if ((mask & 64) != 0) {
            newClosingDate = state.closingDate;
        } else {
            newClosingDate = closingDate;
        }
        if ((mask & 128) != 0) {
            newStartOfWeek = state.startOfWeek;
        } else {
            newStartOfWeek = startOfWeek;
        }
        if ((mask & 256) != 0) {
            newUsedTrafficMb = state.usedTrafficMb;
        } else {
            newUsedTrafficMb = usedTrafficMb;
        }
        // Bit 512 picks the time before bit 1024 picks the save state; both branches below set the
        // same time and differ only in the save state.
        long setTime = (mask & 512) != 0 ? state.usedTrafficSetTime : usedTrafficSetTime;
        if ((mask & 1024) != 0) {
            newUsedTrafficSetTime = setTime;
            newUsedTrafficSaveState = state.usedTrafficSaveState;
        } else {
            newUsedTrafficSetTime = setTime;
            newUsedTrafficSaveState = usedTrafficSaveState;
        }
        int newCarryOverTrafficMb = (mask & 2048) != 0 ? state.carryOverTrafficMb : carryOverTrafficMb;
        SaveState newCarryOverSaveState = (mask & 4096) != 0 ? state.carryOverSaveState : carryOverSaveState;
        return new TrafficLimitSettingsUiState(newIsLoaded, newMonth, newWeek, newThreeDays, newDay, newTodayCalculationMethod, newClosingDate, newStartOfWeek, newUsedTrafficMb, newUsedTrafficSetTime, newUsedTrafficSaveState, newCarryOverTrafficMb, newCarryOverSaveState);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrafficLimitSettingsUiState)) {
            return false;
        }
        TrafficLimitSettingsUiState other = (TrafficLimitSettingsUiState) obj;
        // isLoaded and the numeric fields are compared with ==, and every reference field goes
        // through v03.r; the first mismatch returns false.
        if (this.isLoaded != other.isLoaded) {
            return false;
        }
        if (!v03.r(this.month, other.month)) {
            return false;
        }
        if (!v03.r(this.week, other.week)) {
            return false;
        }
        if (!v03.r(this.threeDays, other.threeDays)) {
            return false;
        }
        if (!v03.r(this.day, other.day)) {
            return false;
        }
        if (!v03.r(this.todayCalculationMethod, other.todayCalculationMethod)) {
            return false;
        }
        if (!v03.r(this.closingDate, other.closingDate)) {
            return false;
        }
        if (!v03.r(this.startOfWeek, other.startOfWeek)) {
            return false;
        }
        if (this.usedTrafficMb != other.usedTrafficMb) {
            return false;
        }
        if (this.usedTrafficSetTime != other.usedTrafficSetTime) {
            return false;
        }
        if (!v03.r(this.usedTrafficSaveState, other.usedTrafficSaveState)) {
            return false;
        }
        if (this.carryOverTrafficMb != other.carryOverTrafficMb) {
            return false;
        }
        if (!v03.r(this.carryOverSaveState, other.carryOverSaveState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields from isLoaded outward, multiplying by 31 at each step. The int fields
        // go through MeasurementUtils.combineHash and usedTrafficSetTime through
        // HashUtils.combineLongHash. Every reference field is dereferenced, so a null field makes
        // hashCode throw NullPointerException.
        return this.carryOverSaveState.hashCode() + MeasurementUtils.combineHash(this.carryOverTrafficMb, (this.usedTrafficSaveState.hashCode() + HashUtils.combineLongHash(MeasurementUtils.combineHash(this.usedTrafficMb, (this.startOfWeek.hashCode() + ((this.closingDate.hashCode() + ((this.todayCalculationMethod.hashCode() + ((this.day.hashCode() + ((this.threeDays.hashCode() + ((this.week.hashCode() + ((this.month.hashCode() + (Boolean.hashCode(this.isLoaded) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31, 31), 31, this.usedTrafficSetTime)) * 31, 31);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value, in the parameter order of the primary constructor.
        StringBuilder sb = new StringBuilder("TrafficLimitSettingsUiState(isLoaded=");
        sb.append(this.isLoaded);
        sb.append(", month=");
        sb.append(this.month);
        sb.append(", week=");
        sb.append(this.week);
        sb.append(", threeDays=");
        sb.append(this.threeDays);
        sb.append(", day=");
        sb.append(this.day);
        sb.append(", todayCalculationMethod=");
        sb.append(this.todayCalculationMethod);
        sb.append(", closingDate=");
        sb.append(this.closingDate);
        sb.append(", startOfWeek=");
        sb.append(this.startOfWeek);
        sb.append(", usedTrafficMb=");
        sb.append(this.usedTrafficMb);
        sb.append(", usedTrafficSetTime=");
        sb.append(this.usedTrafficSetTime);
        sb.append(", usedTrafficSaveState=");
        sb.append(this.usedTrafficSaveState);
        sb.append(", carryOverTrafficMb=");
        sb.append(this.carryOverTrafficMb);
        sb.append(", carryOverSaveState=");
        sb.append(this.carryOverSaveState);
        sb.append(')');
        return sb.toString();
    }

    // Each set bit of mask replaces the matching argument with its default.
    public TrafficLimitSettingsUiState(LimitPeriodSetting month, LimitPeriodSetting week, LimitPeriodSetting threeDays, LimitPeriodSetting day, OptionValue todayCalculationMethod, OptionValue closingDate, OptionValue startOfWeek, int usedTrafficMb, long usedTrafficSetTime, int carryOverTrafficMb, int mask) {
        // Defaults are: month 7 with both flags true, week 2 with false and true, threeDays 1 with
        // false and true, day 100 with both false, Fixed calculation, closing date 0, week
        // starting Sunday, 0 used, set time -1, and 0 carried over. isLoaded is true only when bit
        // 1 is clear. Both save states are always InitialSaveState.INSTANCE. Example: mask 1 keeps
        // every argument but gives isLoaded false.
        this((mask & 1) == 0, (mask & 2) != 0 ? new LimitPeriodSetting(7, true, true) : month, (mask & 4) != 0 ? new LimitPeriodSetting(2, false, true) : week, (mask & 8) != 0 ? new LimitPeriodSetting(1, false, true) : threeDays, (mask & 16) != 0 ? new LimitPeriodSetting(100, false, false) : day, (mask & 32) != 0 ? new OptionValue(TodayCalculationMethod.Fixed) : todayCalculationMethod, (mask & 64) != 0 ? new OptionValue(new ClosingDate(0)) : closingDate, (mask & 128) != 0 ? new OptionValue(StartOfWeek.Sunday) : startOfWeek, (mask & 256) != 0 ? Integer.parseInt("0") : usedTrafficMb, (mask & 512) != 0 ? -1L : usedTrafficSetTime, InitialSaveState.INSTANCE, (mask & 2048) != 0 ? Integer.parseInt("0") : carryOverTrafficMb, InitialSaveState.INSTANCE);
    }
}
