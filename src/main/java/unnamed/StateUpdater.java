/*
 * Applies a chosen period to one of the settings view model's state flows, with the flow and the
 * fields picked by kind. Each branch reads the current value, builds a changed copy and retries
 * compareAndSet until no other writer has replaced the value in between, so a concurrent update is
 * not lost. Choosing the all-periods marker fills the related fields from the view model's
 * defaults. Any other period keeps the current closing date or passes 0 or false instead. Kinds 0
 * and 4 run identical code.
 */
package unnamed;

public final class StateUpdater implements SelectState {
    public final int kind;
    public final SettingsViewModel viewModel;

    public StateUpdater(SettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        AllPeriods allPeriods = AllPeriods.INSTANCE;
        SettingsViewModel viewModel = this.viewModel;
        // value must be a Period in every kind, because each branch casts it without a check.
        switch (kind) {
            case 0:
                {
                    Period period = (Period) value;
                    MutableFlow flow = viewModel.settingsFlow;
                    Object current;
                    TrafficLimitSettingsUiState updated;
                    // compareAndSet fails if the flow changed after getValue, so the copy is
                    // rebuilt from the fresh value. The loop ends only when a write succeeds.
                    do {
                        current = flow.getValue();
                        TrafficLimitSettingsUiState state = (TrafficLimitSettingsUiState) current;
                        // For the all-periods marker, count and amount come from limitDefaults.
                        // Otherwise they are passed as 0 and 0L.
                        if (period.equals(allPeriods)) {
                            TrafficLimitSettingsUiState defaults = viewModel.limitDefaults;
                            updated = TrafficLimitSettingsUiState.copy(state, null, null, null, null, null, null, null, defaults.count, defaults.amount, period, 0, null, 6399);
                        } else {
                            updated = TrafficLimitSettingsUiState.copy(state, null, null, null, null, null, null, null, 0, 0L, period, 0, null, 7167);
                        }
                    } while (!flow.compareAndSet(current, updated));
                    return result;
                }
            case 1:
                {
                    Period period = (Period) value;
                    MutableFlow flow = viewModel.themeFlow;
                    Object current;
                    ThemePrefState state;
                    // The closing date always takes the new period. Its base is the defaults' date
                    // for all periods and the current state's date otherwise.
                    do {
                        current = flow.getValue();
                        state = (ThemePrefState) current;
                    } while (!flow.compareAndSet(current, ThemePrefState.copy(state, period.equals(allPeriods) ? ClosingDate.withPeriod(viewModel.closingDateDefaults.closingDate, period) : ClosingDate.withPeriod(state.closingDate, period), false, null, 6)));
                    return result;
                }
            case 2:
                {
                    Period period = (Period) value;
                    MutableFlow flow = viewModel.themeFlow;
                    Object current;
                    ThemePrefState state;
                    // For all periods the flag comes from closingDateDefaults.enabled. Otherwise
                    // false is passed.
                    do {
                        current = flow.getValue();
                        state = (ThemePrefState) current;
                    } while (!flow.compareAndSet(current, period.equals(allPeriods) ? ThemePrefState.copy(state, null, viewModel.closingDateDefaults.enabled, period, 1) : ThemePrefState.copy(state, null, false, period, 3)));
                    return result;
                }
            case 3:
                {
                    Period period = (Period) value;
                    MutableFlow flow = viewModel.statisticsFlow;
                    Object current;
                    ClosingDate closingDate;
                    do {
                        current = flow.getValue();
                        StatisticsSettings state = (StatisticsSettings) current;
                        // Replaces the whole statistics value with a new one that holds only the
                        // updated closing date.
                        closingDate = period.equals(allPeriods) ? ClosingDate.withPeriod(viewModel.statisticsDefaults.closingDate, period) : ClosingDate.withPeriod(state.closingDate, period);
                    } while (!flow.compareAndSet(current, new StatisticsSettings(closingDate)));
                    return result;
                }
            case 4:
                {
                    Period period = (Period) value;
                    MutableFlow flow = viewModel.settingsFlow;
                    Object current;
                    TrafficLimitSettingsUiState updated;
                    // Same update of settingsFlow as kind 0.
                    do {
                        current = flow.getValue();
                        TrafficLimitSettingsUiState state = (TrafficLimitSettingsUiState) current;
                        if (period.equals(allPeriods)) {
                            TrafficLimitSettingsUiState defaults = viewModel.limitDefaults;
                            updated = TrafficLimitSettingsUiState.copy(state, null, null, null, null, null, null, null, defaults.count, defaults.amount, period, 0, null, 6399);
                        } else {
                            updated = TrafficLimitSettingsUiState.copy(state, null, null, null, null, null, null, null, 0, 0L, period, 0, null, 7167);
                        }
                    } while (!flow.compareAndSet(current, updated));
                    return result;
                }
            default:
                {
                    Period period = (Period) value;
                    MutableFlow flow = viewModel.settingsFlow;
                    Object current;
                    TrafficLimitSettingsUiState updated;
                    do {
                        current = flow.getValue();
                        TrafficLimitSettingsUiState state = (TrafficLimitSettingsUiState) current;
                        if (period.equals(allPeriods)) {
                            // Here the period goes into a later copy slot. For all periods it is
                            // paired with the default level, and otherwise with 0.
                            updated = TrafficLimitSettingsUiState.copy(state, null, null, null, null, null, null, null, 0, 0L, null, viewModel.limitDefaults.level, period, 2047);
                        } else {
                            updated = TrafficLimitSettingsUiState.copy(state, null, null, null, null, null, null, null, 0, 0L, null, 0, period, 4095);
                        }
                    } while (!flow.compareAndSet(current, updated));
                    return result;
                }
        }
    }
}
