/*
 * Renders a single settings preference row inside a composition each time invoke runs. invoke
 * reads the current value from stateLazy, obtains a one-argument event callback bound to
 * viewModel, and hands both to one SettingsPrefItems function fixed per instance. Indexes 0 to 4,
 * 12 to 14 and the default read a TrafficLimitSettingsUiState, 5 to 10 read NotificationSettings,
 * and 11 reads StatisticsSettings. Whoever constructs an instance must therefore pair each index
 * with a state holder whose value has that type. Only the second and third invoke arguments are
 * used.
 */
package unnamed;

import com.synodor.app.trafficmonitor.R;

// Content lambdas of the settings sections; switching_field selects the rendered preference.
public final class SettingsContentLambda implements Function3 {
    /**
     * Fixed at construction and never changed. Values 0 to 14 pick a named case, and any other
     * value, for example 15 or -1, falls into the default branch that renders the daily limit row
     * rather than failing.
     */
    public final int switching_field;
    /**
     * Read through getValue on every invoke instead of once in the constructor, so each call
     * renders the latest value. The value's runtime type must match the cast in the selected case;
     * pairing index 5 with a TrafficLimitSettingsUiState holder, for example, throws
     * ClassCastException when invoke runs.
     */
    public final y16 stateLazy;
    /**
     * Receiver of every callback built in invoke. It is also the value given to the composer's h
     * call, and when h returns true a fresh callback bound to this object is built instead of
     * reusing the stored one.
     */
    public final SettingsViewModel viewModel;

    /**
     * Parameters arrive as view model, state, index, while the fields are assigned index first.
     * Nothing here checks that the index and the state's value type agree, so a mismatch only
     * shows up later in invoke.
     */
    public SettingsContentLambda(SettingsViewModel settingsViewModel, y16 state, int i) {
        this.switching_field = i;
        this.viewModel = settingsViewModel;
        this.stateLazy = state;
    }

    /**
     * The first argument is ignored. obj2 must be an oj2 and obj3 a non-null Integer, otherwise
     * the casts or the unboxing throw before anything is rendered. Every path, rendered or not,
     * returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        // Sentinel compared by identity with the value returned from K. While K still yields this
        // object, no callback has been stored, so one is built even if h returned false.
        jg0 empty = ky0.a;
        y16 state2 = this.stateLazy;
        // Each case repeats one shape: decode the flags, test them with N, read the state, build
        // or reuse the callback, call one SettingsPrefItems function, and otherwise call Q. Only
        // the state field used, the event method and the target function differ.
        switch (this.switching_field) {
            case 0: {
                oj2 composer = (oj2) obj2;
                // obj3 carries bit flags, and only bits 0 and 4 are examined below.
                int intValue = ((Integer) obj3).intValue();
                // N receives the lowest bit, and whether bits 0 and 4 differ from the pattern
                // where only bit 4 is set. Worked values: 16 gives 16 & 17 = 16, so the second
                // input is false; 18 also gives 16, since bit 1 is masked away; 17 gives 17 and 0
                // gives 0, both true.
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Only the todayCalculationMethod field is passed on, so this row does not
                    // receive the rest of the traffic-limit state.
                    SelectablePrefState todayCalculationMethod = ((TrafficLimitSettingsUiState) state2.getValue()).todayCalculationMethod;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    // A new callback is built when h returns true for the view model or when K
                    // returns the sentinel. Otherwise the object returned by K is cast to
                    // Function1 and reused, keeping the same callback instance across calls.
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    // The event handler reference is cached in the composition slot table
                    if (changed || nextSlotForCache == empty) {
                        // Bound to onTrafficLimitEvent on the captured view model. The final
                        // constructor argument is 12 here and is distinct in every case, ranging
                        // from 11 in the default to 28 in case 14.
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 12);
                        // The reference is passed to h0 and also assigned locally, so this call
                        // uses it directly without reading it back from K.
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    // The cast to Function1 holds only if IndexedFunctionReference implements that
                    // interface; otherwise this line throws ClassCastException.
                    SettingsPrefItems.todayLimitCalcMethodPref(todayCalculationMethod, (Function1) nextSlotForCache, composer, 0);
                } else {
                    // Reached when N returns false: Q is called and todayLimitCalcMethodPref is
                    // skipped for this call.
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 1 passes only the closingDate field. Its callback wiring is identical
                    // to case 0 apart from the final reference argument, 13.
                    SelectablePrefState closingDate = ((TrafficLimitSettingsUiState) state2.getValue()).closingDate;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 13);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    // closingDatePref gets the same onTrafficLimitEvent callback type as case 0,
                    // so events from both rows reach one view model method.
                    SettingsPrefItems.closingDatePref(closingDate, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 2: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 2 follows the same pattern with the startOfWeek field and reference
                    // argument 14.
                    SelectablePrefState startOfWeek = ((TrafficLimitSettingsUiState) state2.getValue()).startOfWeek;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 14);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    // Like cases 0 and 1, the week-start row sends its events to
                    // onTrafficLimitEvent.
                    SettingsPrefItems.startOfWeekPref(startOfWeek, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 3: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Cases 3 and 4 pass the whole TrafficLimitSettingsUiState instead of a single
                    // field, so their rows receive every field of the limit state.
                    TrafficLimitSettingsUiState value = (TrafficLimitSettingsUiState) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 15);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    // usedTrafficsPref receives the full state and the reference built with
                    // argument 15.
                    SettingsPrefItems.usedTrafficsPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 4: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 4 matches case 3, except that the target is carryOverTrafficsPref and
                    // the reference argument is 16.
                    TrafficLimitSettingsUiState value = (TrafficLimitSettingsUiState) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 16);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    SettingsPrefItems.carryOverTrafficsPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 5: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Cases 5 to 10 cast the state value to NotificationSettings, so the holder
                    // for these indexes must not carry the traffic-limit state.
                    NotificationSettings value = (NotificationSettings) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        // From here to case 10 the callback targets onNotificationEvent, which
                        // takes a NotificationSettingsEvent, instead of onTrafficLimitEvent.
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onNotificationEvent", "onNotificationEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/NotificationSettingsEvent;)V", 0, 17);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    // The full NotificationSettings object is passed, unlike cases 0 to 2, which
                    // pass one field.
                    SettingsPrefItems.todayLimitNotificationPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 6: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 6 differs from case 5 only in its target,
                    // threeDaysLimitNotificationPref, and its reference argument, 18.
                    NotificationSettings value = (NotificationSettings) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onNotificationEvent", "onNotificationEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/NotificationSettingsEvent;)V", 0, 18);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    SettingsPrefItems.threeDaysLimitNotificationPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 7: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 7 targets weekLimitNotificationPref, with reference argument 19.
                    NotificationSettings value = (NotificationSettings) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onNotificationEvent", "onNotificationEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/NotificationSettingsEvent;)V", 0, 19);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    SettingsPrefItems.weekLimitNotificationPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 8: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 8 targets monthLimitNotificationPref, with reference argument 20.
                    NotificationSettings value = (NotificationSettings) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onNotificationEvent", "onNotificationEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/NotificationSettingsEvent;)V", 0, 20);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    SettingsPrefItems.monthLimitNotificationPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 9: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 9 targets yesterdayTrafficInfoNotificationPref, with reference argument
                    // 21.
                    NotificationSettings value = (NotificationSettings) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onNotificationEvent", "onNotificationEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/NotificationSettingsEvent;)V", 0, 21);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    SettingsPrefItems.yesterdayTrafficInfoNotificationPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 10: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 10 is the last notification row: it targets
                    // lastMonthReportNotificationPref, with reference argument 22.
                    NotificationSettings value = (NotificationSettings) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onNotificationEvent", "onNotificationEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/NotificationSettingsEvent;)V", 0, 22);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    SettingsPrefItems.lastMonthReportNotificationPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 11: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Case 11 is the only one that casts to StatisticsSettings and binds
                    // onStatisticsEvent. Its reference argument is 25, so the values 23 and 24 do
                    // not appear in this class.
                    StatisticsSettings value = (StatisticsSettings) state2.getValue();
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onStatisticsEvent", "onStatisticsEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/StatisticsSettingsEvent;)V", 0, 25);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    // appTrafficOrderPref receives the full statistics settings and the statistics
                    // event callback.
                    SettingsPrefItems.appTrafficOrderPref(value, (Function1) nextSlotForCache, composer, 0);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 12: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Cases 12 to 14 and the default render limit-amount rows. Each passes a title
                    // string resolved through j46.m with the composer, the period's LimitAmount,
                    // the isLoaded flag and a TrafficLimitPeriod constant. For index 12 that means
                    // the month title, the month amount and TrafficLimitPeriod.Month.
                    String stringResource = j46.m(R.string.pref_title_checkbox_traffic_limit_month, composer);
                    LimitAmount limitAmount = ((TrafficLimitSettingsUiState) state2.getValue()).month;
                    // isLoaded comes from a second getValue call on the same holder, just as the
                    // amount above is read, rather than from a stored value.
                    boolean isLoaded = ((TrafficLimitSettingsUiState) state2.getValue()).isLoaded;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 26);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    // The cached or freshly built reference is cast once here and passed to
                    // limitAmountItem as the event handler.
                    Function1 onEvent = (Function1) nextSlotForCache;
                    // The last argument is 48 in all four limit-amount rows and 0 in every other
                    // row.
                    SettingsPrefItems.limitAmountItem(stringResource, TrafficLimitPeriod.Month, limitAmount, isLoaded, onEvent, composer, 48);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 13: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Index 13 uses the week title, the week amount and TrafficLimitPeriod.Week,
                    // with reference argument 27.
                    String stringResource = j46.m(R.string.pref_title_checkbox_traffic_limit_week, composer);
                    LimitAmount limitAmount = ((TrafficLimitSettingsUiState) state2.getValue()).week;
                    boolean isLoaded = ((TrafficLimitSettingsUiState) state2.getValue()).isLoaded;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 27);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    Function1 onEvent = (Function1) nextSlotForCache;
                    SettingsPrefItems.limitAmountItem(stringResource, TrafficLimitPeriod.Week, limitAmount, isLoaded, onEvent, composer, 48);
                } else {
                    composer.Q();
                }
                return unit;
            }
            case 14: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // Index 14 uses the 3-day title resource, the threeDays amount and
                    // TrafficLimitPeriod.ThreeDays, with reference argument 28.
                    String stringResource = j46.m(R.string.pref_title_checkbox_traffic_limit_3days, composer);
                    LimitAmount limitAmount = ((TrafficLimitSettingsUiState) state2.getValue()).threeDays;
                    boolean isLoaded = ((TrafficLimitSettingsUiState) state2.getValue()).isLoaded;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 28);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    Function1 onEvent = (Function1) nextSlotForCache;
                    SettingsPrefItems.limitAmountItem(stringResource, TrafficLimitPeriod.ThreeDays, limitAmount, isLoaded, onEvent, composer, 48);
                } else {
                    composer.Q();
                }
                return unit;
            }
            // Any index not matched above, including negatives and values above 14, lands here and
            // renders the daily limit row. There is no error path for an unknown index.
            default: {
                oj2 composer = (oj2) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.N(intValue & 1, (intValue & 17) != 16)) {
                    // The day title and the day amount go with TrafficLimitPeriod.Day, and the
                    // reference argument is 11, the lowest in the class.
                    String stringResource = j46.m(R.string.pref_title_checkbox_traffic_limit_day, composer);
                    LimitAmount limitAmount = ((TrafficLimitSettingsUiState) state2.getValue()).day;
                    boolean isLoaded = ((TrafficLimitSettingsUiState) state2.getValue()).isLoaded;
                    SettingsViewModel settingsViewModel = this.viewModel;
                    boolean changed = composer.h(settingsViewModel);
                    Object nextSlotForCache = composer.K();
                    if (changed || nextSlotForCache == empty) {
                        IndexedFunctionReference reference = new IndexedFunctionReference(1, settingsViewModel, SettingsViewModel.class, "onTrafficLimitEvent", "onTrafficLimitEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/TrafficLimitSettingsEvent;)V", 0, 11);
                        composer.h0(reference);
                        nextSlotForCache = reference;
                    }
                    Function1 onEvent = (Function1) nextSlotForCache;
                    SettingsPrefItems.limitAmountItem(stringResource, TrafficLimitPeriod.Day, limitAmount, isLoaded, onEvent, composer, 48);
                } else {
                    // As in every case, Q is called when N returns false, and no row is rendered.
                    composer.Q();
                }
                // Unit is returned whether or not the row was rendered.
                return unit;
            }
        }
    }
}
