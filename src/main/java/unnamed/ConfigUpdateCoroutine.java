/*
 * Packs several coroutine bodies into one class. The int stateIndex picks the body that create,
 * invoke and invokeSuspend run, and the three untyped slots receiver, primary and secondary carry
 * that body's inputs. invoke never runs the current instance: it builds a copy through create with
 * the same index and slots, then calls invokeSuspend on the copy with zs6.a. For indexes 1, 5, 9,
 * 10 and 11, create stores invoke's first argument as the copy's receiver; the other indexes copy
 * receiver from the current instance. The bodies resolve app labels and icons, pass key/value
 * pairs to an editor, prune navigation items, map ad results, start jobs, fan out callbacks,
 * update period state and clear flags on events.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final
class ConfigUpdateCoroutine extends m76 implements pi2 {

    /**
     * Selects the branch in create, invoke and invokeSuspend. create passes it unchanged to the
     * copy for 0 through 11 and replaces any other value with 12.
     */
    public final int    stateIndex;
    /**
     * Not final because create assigns it after construction for indexes 1, 5, 9, 10 and 11, where
     * it holds invoke's first argument rather than a value captured at construction.
     */
    public       Object receiver;
    /**
     * primary and secondary hold captured inputs whose types depend on stateIndex. Only the casts
     * in create and invokeSuspend recover those types, so a slot filled with the wrong type fails
     * there with ClassCastException.
     */
    public final Object primary;
    public final Object secondary;

    public ConfigUpdateCoroutine(
            Object receiver, Object primary, Object secondary, q41 continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.receiver  = receiver;
        this.primary   = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves receiver null. create uses this constructor for the indexes whose receiver is filled
     * in afterwards from invoke's argument.
     */
    public ConfigUpdateCoroutine(
            Object primary, Object secondary, q41 continuation, int stateIndex) {
        super(2, continuation);
        this.stateIndex = stateIndex;
        this.primary   = primary;
        this.secondary = secondary;
    }

    /**
     * Fixes stateIndex at 7 and puts text in primary and unaryFunction in secondary, the slots
     * case 7 of invokeSuspend reads. create rebuilds index 7 through this same constructor, so the
     * argument order must stay matched.
     */
    public ConfigUpdateCoroutine(
            List listCompleter,
            bi2 unaryFunction, String text,
            q41 continuation) {
        super(2, continuation);
        this.stateIndex = 7;
        this.receiver  = listCompleter;
        this.secondary = unaryFunction;
        this.primary   = text;
    }

    /**
     * Ignores value except at indexes 1, 5, 9, 10 and 11, where it becomes the copy's receiver.
     * Every branch returns a new instance, so the current instance's fields are left unchanged.
     */
    @Override
    public final q41 create(Object value, q41 continuation) {
        Object primary    = this.primary;
        Object secondary  = this.secondary;
        Object receiver   = this.receiver;
        int    stateIndex = this.stateIndex;

        switch (stateIndex) {
            case 0:
                return new ConfigUpdateCoroutine((Context) receiver, (String) primary,
                        (Drawable) secondary,
                        continuation,
                        stateIndex);
            case 1:
                ConfigUpdateCoroutine configUpdateCoroutine = new ConfigUpdateCoroutine((String) primary, (yt4) secondary,
                        continuation,
                        stateIndex);
                configUpdateCoroutine.receiver = value;
                return configUpdateCoroutine;
            case 2:
                return new ConfigUpdateCoroutine((h54) receiver,
                        (OptionProvider) primary,
                        (bi2) secondary,
                        continuation,
                        stateIndex);
            case 3:
                return new ConfigUpdateCoroutine((h54) receiver,
                        (co1) primary,
                        (SnapshotStateList) secondary,
                        continuation,
                        stateIndex);
            case 4:
                return new ConfigUpdateCoroutine((ResultState) receiver, (AdController) primary,
                        (zh2) secondary,
                        continuation,
                        stateIndex);
            case 5:
                ConfigUpdateCoroutine syncCoroutine = new ConfigUpdateCoroutine((SourceFlow) primary, (TargetFlow) secondary,
                        continuation,
                        stateIndex);
                syncCoroutine.receiver = value;
                return syncCoroutine;
            case 6:
                return new ConfigUpdateCoroutine((w51) receiver,
                        (ItemSource) primary,
                        (SnapshotStateList) secondary,
                        continuation,
                        stateIndex);
            case 7:
                return new ConfigUpdateCoroutine((List) receiver,
                        (bi2) secondary, (String) primary, continuation);
            case 8:
                return new ConfigUpdateCoroutine((ReadinessCheck) receiver,
                        (PeriodViewModel) primary, (PeriodUpdate) secondary,
                        continuation,
                        stateIndex);
            case 9:
                ConfigUpdateCoroutine keyCoroutine = new ConfigUpdateCoroutine((String) primary, (String) secondary,
                        continuation,
                        stateIndex);
                keyCoroutine.receiver = value;
                return keyCoroutine;
            case 10:
                ConfigUpdateCoroutine statusBarCoroutine = new ConfigUpdateCoroutine(
                        (StatusBarConfig) primary, (PrefsMapper) secondary,
                        continuation,
                        stateIndex);
                statusBarCoroutine.receiver = value;
                return statusBarCoroutine;
            case 11:
                ConfigUpdateCoroutine valuesCoroutine = new ConfigUpdateCoroutine((PrefKeys) primary, (ValueHolder) secondary,
                        continuation,
                        stateIndex);
                valuesCoroutine.receiver = value;
                return valuesCoroutine;
            // Any index outside 0 to 11 lands here, and the copy is built with 12, so later calls
            // on it also take the default branch.
            default:
                return new ConfigUpdateCoroutine((EventKind) receiver,
                        (h54) primary,
                        (h54) secondary,
                        continuation,
                        12);
        }
    }

    /**
     * Because each call works on a fresh copy from create, receiver writes for indexes 1, 5, 9, 10
     * and 11 never touch this instance. Indexes 0 and 5 return what invokeSuspend produced; all
     * other indexes discard it and return zs6.a.
     */
    @Override 
    public final Object invoke(Object arg, Object continuation) {
        int stateIndex = this.stateIndex;
        zs6 unitInstance = zs6.a;

        switch (stateIndex) {
            case 0:
                return ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
            // The cast to u44 matches case 1 of invokeSuspend, which reads receiver as u44;
            // indexes 9, 10 and 11 follow the same pattern.
            case 1:
                ((ConfigUpdateCoroutine) create((u44) arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 2:
                ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 3:
                ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 4:
                ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 5:
                return ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
            case 6:
                ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 7:
                ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 8:
                ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 9:
                ((ConfigUpdateCoroutine) create((u44) arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 10:
                ((ConfigUpdateCoroutine) create((u44) arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            case 11:
                ((ConfigUpdateCoroutine) create((u44) arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
            default:
                ((ConfigUpdateCoroutine) create(arg, (q41) continuation))
                        .invokeSuspend(unitInstance);
                return unitInstance;
        }
    }

    /**
     * Each branch first passes result to z95.e0 and then reads only the captured slots; no branch
     * uses result beyond that call.
     */
    @Override 
    public final Object invokeSuspend(Object result) {
        int stateIndex = this.stateIndex;
        Object receiver = this.receiver;
        zs6 unitInstance = zs6.a;

        switch (stateIndex) {
            case 0:
                z95.e0(result);
                Context context = (Context) receiver;
                String appId = (String) this.primary;
                Drawable drawable = (Drawable) this.secondary;
                boolean installed = false;
                // checkInstalled is false when o46.F(appId, ",", false) holds or appId is exactly
                // "tether". In that case installed stays false and the package manager is never
                // asked.
                boolean checkInstalled = (o46.F(appId, ",", false) || appId.equals("tether")) ? false : true;

                // The label falls back to appId itself if resolveLabel throws any Exception, so a
                // failed lookup still yields a label.
                String resolveLabel = appId;
                try {
                    resolveLabel = ResourceLookup.resolveLabel(context, appId);
                } catch (Exception ignored) {
                }

                // On NameNotFoundException or SecurityException the drawable captured at creation
                // is kept.
                try {
                    drawable = IconLoader.loadIcon(context, appId);
                } catch (PackageManager.NameNotFoundException ignored) {
                } catch (SecurityException ignored) {
                }

                if (checkInstalled) {
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed, so reaching the next line means the package exists. A
                        // SecurityException also leaves installed false.
                        context.getPackageManager().getApplicationInfo(appId, 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    } catch (SecurityException ignored) {
                    }
                }
                return new AppDetailAppInfoState(resolveLabel, drawable, installed, true);

            case 1:
                u44 editor = (u44) this.receiver;
                z95.e0(result);
                String prefValue = (String) this.primary;
                // Only case-insensitive matches of MOBILE or WIFI are normalized: "wifi" becomes
                // "WIFI", while "lte" is passed on as given.
                if (prefValue.toUpperCase(Locale.ROOT).equals("MOBILE") || prefValue.toUpperCase(Locale.ROOT).equals("WIFI")) {
                    prefValue = prefValue.toUpperCase(Locale.ROOT);
                }
                // The key comes from secondary as a ready yt4, unlike indexes 9 to 11, which build
                // their yt4 keys from strings.
                editor.f((yt4) this.secondary, prefValue);
                return unitInstance;

            case 2:
                z95.e0(result);
                PickerHelper.bind((h54) this.receiver, (OptionProvider) this.primary,
                        (bi2) this.secondary);
                return unitInstance;

            case 3:
                z95.e0(result);
                h54 state = (h54) this.receiver;
                u94 navigator = (co1) this.primary;
                // Walks the items in state's current value. Each item is passed to navigator.b().c
                // only if it is found neither in the list held by navigator.b().e.a nor in the
                // SnapshotStateList in secondary.
                Iterator it = ((Iterable) state.getValue()).iterator();
                while (it.hasNext()) {
                    w64 item = (w64) it.next();
                    // The navigator's list is read again through getValue for every item rather
                    // than captured once before the loop.
                    boolean contains = ((List) navigator.b().e.a.getValue()).contains(item);
                    SnapshotStateList snapshotStateList = (SnapshotStateList) this.secondary;
                    if (!contains && !snapshotStateList.contains(item)) {
                        navigator.b().c(item);
                    }
                }
                return unitInstance;

            case 4:
                AdController adController = (AdController) this.primary;
                z95.e0(result);
                // Loading, Empty and any ErrorState each set a fixed value in
                // adController.stateFlow. Retry instead runs the zh2 from secondary and leaves
                // stateFlow untouched.
                ResultState resultState = (ResultState) this.receiver;

                // Branching for states: LoadingState, EmptyState, RetryState, ErrorState
                if (resultState.equals(LoadingState.INSTANCE)) {
                    adController.stateFlow.setValue(null, LoadingValue.INSTANCE);
                    return unitInstance;
                } else if (resultState.equals(EmptyState.INSTANCE)) {
                    adController.stateFlow.setValue(null, EmptyValue.INSTANCE);
                    return unitInstance;
                } else if (resultState.equals(RetryState.INSTANCE)) {
                    zh2 retry = (zh2) this.secondary;
                    retry.invoke();
                    return unitInstance;
                } else if (resultState instanceof ErrorState) {
                    adController.stateFlow.setValue(null, ErrorValue.INSTANCE);
                    return unitInstance;
                } else {
                    // Any other ResultState reaches Assertions.fail, and the branch returns null.
                    Assertions.fail();
                    return null;
                }

            case 5:
                z95.e0(result);
                w51 coroutineScope = (w51) this.receiver;
                Object target = this.secondary;
                // Both SyncJob objects get the same source and target and differ only in their
                // last argument, 1 and 2. Only the second v81.z call's result is returned, and
                // invoke passes that value on to its caller.
                z51 coroutineStart = z51.UNDISPATCHED;
                v81.z(coroutineScope, null, coroutineStart,
                        new SyncJob((SourceFlow) this.primary, (TargetFlow) target, null, 1), 1);
                return v81.z(coroutineScope, null, coroutineStart,
                        new SyncJob((SourceFlow) this.primary, (TargetFlow) target, null, 2), 1);

            case 6:
                z95.e0(result);
                w51 coroutineScope2 = (w51) this.receiver;
                Object items = this.secondary;
                ck1 dispatcher = lp1.a;
                // Passes ti1.c and a SuspendTaskLambda with variant 12 that wraps the item source
                // and list. Unlike case 5, this branch returns zs6.a rather than the call's
                // result.
                v81.z(coroutineScope2, ti1.c, null,
                        new SuspendTaskLambda((ItemSource) this.primary,
                                (SnapshotStateList) items, null, 12),
                        2);
                return unitInstance;

            case 7:
                String text = (String) this.primary;
                z95.e0(result);
                List listComplete = (List) this.receiver;
                // A null list or a null unaryFunction is skipped. Each list element gets text
                // first, in list order, and the single unaryFunction runs last.
                if (listComplete != null) {
                    Iterator iterator = listComplete.iterator();
                    while (iterator.hasNext()) {
                        ((bi2) iterator.next()).invoke(text);
                    }
                }
                bi2 unaryFunction = (bi2) this.secondary;
                if (unaryFunction != null) {
                    unaryFunction.invoke(text);
                }
                return unitInstance;

            case 8:
                z95.e0(result);
                ReadinessCheck check = (ReadinessCheck) this.receiver;
                // Nothing changes when check.isReady() is false.
                if (check.isReady()) {
                    b26 stateCell = ((PeriodViewModel) this.primary).periodState;
                    PeriodUpdate newUpdate = (PeriodUpdate) this.secondary;
                    // Retry loop: read the current PeriodState, build a copy that keeps every
                    // field and adds newUpdate as the last argument, and stop only when
                    // stateCell.j(value, updated) returns true. On false, the loop reads again and
                    // rebuilds from the newer value.
                    while (true) {
                        Object value = stateCell.getValue();
                        PeriodState current = (PeriodState) value;
                        int periodType = current.periodType;
                        int index = current.index;
                        boolean enabled = current.enabled;
                        boolean active = current.active;
                        long startTime = current.startTime;
                        long endTime = current.endTime;
                        PeriodUpdate oldUpdate = current.update;
                        PeriodState updated = new PeriodState(periodType, index, enabled, active,
                                startTime, endTime, oldUpdate, newUpdate);
                        if (stateCell.j(value, updated)) {
                            return unitInstance;
                        }
                    }
                }
                return unitInstance;

            case 9:
                u44 editor2 = (u44) this.receiver;
                z95.e0(result);
                editor2.f(new yt4((String) this.primary), (String) this.secondary);
                return unitInstance;

            case 10:
                PrefsMapper mapper = (PrefsMapper) this.secondary;
                u44 editor3 = (u44) this.receiver;
                z95.e0(result);
                // Three keys are passed in order: the period type as a decimal string (2 becomes
                // "2"), the network name as is, then the unit value.
                yt4 periodKey = new yt4("pref_key_config_show_status_bar_period_type_v2");
                StatusBarConfig statusBarConfig = (StatusBarConfig) this.primary;
                String periodStr = String.valueOf(statusBarConfig.periodType);
                editor3.f(periodKey, periodStr);
                editor3.f(new yt4("pref_key_config_show_status_bar_network_name"),
                        statusBarConfig.networkName);
                yt4 unitKey = new yt4("pref_key_config_show_status_bar_unit_type");
                int ordinal = statusBarConfig.unitType.ordinal();
                String unitVal;
                // Ordinal 0 maps to mapper.head and ordinal 1 to mapper.tail. Any other ordinal
                // reaches Assertions.fail before the unit key is passed, although the first two
                // keys were already given to editor3.
                if (ordinal == 0) {
                    unitVal = (String) mapper.head;
                } else if (ordinal == 1) {
                    unitVal = (String) mapper.tail;
                } else {
                    Assertions.fail();
                    return null;
                }
                editor3.f(unitKey, unitVal);
                return unitInstance;

            case 11:
                u44 editor4 = (u44) this.receiver;
                z95.e0(result);
                // Key names come from keys and the values from values, pairing boolKey with flag,
                // intKey with count and stringKey with label.
                PrefKeys keys = (PrefKeys) this.primary;
                yt4 boolKey = new yt4(keys.boolKey);
                ValueHolder values = (ValueHolder) this.secondary;
                editor4.f(boolKey, values.flag);
                yt4 intKey = new yt4(keys.intKey);
                editor4.f(intKey, values.count);

                yt4 stringKey = new yt4(keys.stringKey);
                editor4.f(stringKey, values.label);
                return unitInstance;

            default:
                z95.e0(result);
                h54 primaryState = (h54) this.primary;
                SpacingValue spacingLarge = SettingsScreensKt.spacingLarge;
                // Nothing happens unless the flag held in primary is currently true.
                if ((Boolean) primaryState.getValue()) {
                    EventKind event = (EventKind) this.receiver;
                    // Events are compared through v03.r. FirstEvent clears both the primary and
                    // secondary flags; SecondEvent or ThirdEvent clears only primary; FourthEvent
                    // and FifthEvent leave both set. Any other event reaches Assertions.fail and
                    // returns null.
                    if (v03.r(event, FirstEvent.INSTANCE)) {
                        Boolean falseVal = Boolean.FALSE;
                        primaryState.setValue(falseVal);
                        ((h54) this.secondary).setValue(falseVal);
                        return unitInstance;
                    } else if (v03.r(event, SecondEvent.INSTANCE) ||
                               v03.r(event, ThirdEvent.INSTANCE)) {
                        primaryState.setValue(Boolean.FALSE);
                    } else if (!v03.r(event, FourthEvent.INSTANCE) &&
                               !v03.r(event, FifthEvent.INSTANCE)) {
                        Assertions.fail();
                        return null;
                    }
                    return unitInstance;
                }
                return unitInstance;
        }
    }
}
