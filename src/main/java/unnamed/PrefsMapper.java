/*
 * Plays one of four unrelated roles, fixed by the constructor that ran and recorded in variant,
 * and reuses the same ten Object fields for each role. With a ka3 it manages a doubly linked w04
 * chain between a sentinel head and a tail coordinator. There, applyDiff compares two element
 * lists and calls createNode, removeNode and updateNode, while invalidateNodes, attachDelegate and
 * rebuildChain update node flags and the qb4 link chain. With a Context it reads and writes a
 * preferences store through seven Query objects and saveSetting. With ten providers it serves
 * getPlacement and getSlot, and the static load methods turn a u44 snapshot into settings records
 * with fixed defaults.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import np.NPFog;

public final class PrefsMapper implements PlacementSlotSource {
    /**
     * 0 for the node chain, 1 for preferences, 2 for providers, 3 for the empty constructor; only
     * toString reads it, and only 0 gets special treatment there.
     */
    public final int variant;
    /**
     * The Object fields change type with the variant, so every cast below assumes the matching
     * constructor filled them; under the no-argument constructor all of them stay null.
     */
    public Object source;
    public Object head;
    public Object tail;
    public Object stateFlow;
    public Object titleFlow;
    public Object currentNode;
    public Object pendingNodes;
    public Object statusFlow;
    public Object unitFlow;
    public Object pendingCache;

    // variant 3
    public PrefsMapper() {
        this.variant = 3;
    }

    // variant 1: reads app settings from the preferences data store
    public PrefsMapper(Context context) {
        this.variant = 1;
        // These getClass calls act as null checks: a null context, application context or resource
        // string throws NullPointerException here rather than later.
        context.getClass();
        Context appContext = context.getApplicationContext();
        appContext.getClass();

        pc1 dataStore = DataStoreHolder.from(appContext);

        // The first resource string is kept in head, where loadStatusBarConfig compares stored
        // unit values against it.
        String gbUnitValue = context.getString(NPFog.d(2136501985));
        gbUnitValue.getClass();

        String secondLabel = context.getString(NPFog.d(2136501982));
        secondLabel.getClass();

        this.source = dataStore;
        this.head = gbUnitValue;
        this.tail = secondLabel;

        // The store's data flow is wrapped once, with a PrefsMigration through ab2, and that
        // single wrapped flow is shared by all seven Query objects below, which differ only by
        // their index 0 to 6.
        qa2 dataFlow = dataStore.getData();
        PrefsMigration errorHandler = new PrefsMigration(3, null, 1);
        ab2 safeData = new ab2(dataFlow, errorHandler, 1);

        this.stateFlow = new Query(safeData, this, 0);
        this.titleFlow = new Query(safeData, this, 1);
        this.currentNode = new Query(safeData, this, 2);
        this.pendingNodes = new Query(safeData, this, 3);
        this.statusFlow = new Query(safeData, this, 4);
        this.unitFlow = new Query(safeData, this, 5);
        this.pendingCache = new Query(safeData, this, 6);
    }

    // variant 0
    public PrefsMapper(ka3 ownerView) {
        this.variant = 0;
        this.source = ownerView;
        // The head sentinel gets d = -1, every bit set; the aggregation loop in applyDiff stops at
        // it, so that value is never overwritten there.
        w04 sentinel = new lb4();
        sentinel.d = -1;
        this.head = sentinel;
        // The pw2 coordinator is both the tail and the first outermost link in stateFlow; its b0
        // node starts as both titleFlow and currentNode, so toString prints [] for a fresh chain.
        pw2 headCoordinator = new pw2(ownerView);
        this.tail = headCoordinator;
        this.stateFlow = headCoordinator;
        this.currentNode = this.titleFlow = headCoordinator.b0;
        this.pendingNodes = new p44();
    }

    // variant 2
    public PrefsMapper(pe7 sourceProvider, ads_mobile_sdk.vh1 messageSourceProvider,
        pe7 examplesProvider, pe7 renderedElementsProvider, ads_mobile_sdk.ol0 messageSourceHolder,
        ads_mobile_sdk.ol0 examplesHolder, pe7 loadingChannelProvider, ads_mobile_sdk.ol0 readerHolder,
        pe7 renderedDiagnosticsProvider, pe7 playerSurfaceProvider) {
        this.variant = 2;

        // Providers are stored in argument order; getPlacement later reads pendingCache and
        // getSlot reads statusFlow.
        this.source = sourceProvider;
        this.head = messageSourceProvider;
        this.tail = examplesProvider;
        this.stateFlow = renderedElementsProvider;
        this.titleFlow = messageSourceHolder;
        this.currentNode = examplesHolder;
        this.pendingNodes = loadingChannelProvider;
        this.statusFlow = readerHolder;
        this.unitFlow = renderedDiagnosticsProvider;
        this.pendingCache = playerSurfaceProvider;
    }

    /**
     * Builds the node for rawElement and splices it in right after tailNode, with f as the forward
     * link and e_3 as the backward one. An e14 element builds its own node, with kinds from rb4.f.
     * Any other element is wrapped in a v60 that keeps the element in o, its kinds from rb4.d and
     * a fresh HashSet. The node is flagged i so it is later handled as newly inserted, and a node
     * whose n is already set makes it call jw2.b.
     */
    public static w04 createNode(v04 rawElement, w04 tailNode) {
        w04 target;

        if (rawElement instanceof e14) {
            e14 modifierElement = (e14) rawElement;
            target = modifierElement.e();
            target.c = rb4.f(target);
        } else {
            v60 pendingChild = new v60();
            pendingChild.c = rb4.d(rawElement);
            pendingChild.o = rawElement;
            pendingChild.q = new HashSet<>();
            target = pendingChild;
        }

        if (target.n) {
            jw2.b("A ModifierNodeElement cannot return an already attached node from create() ");
        }
        target.i = true;

        // Order matters: the old successor is relinked to target before tailNode.f is overwritten,
        // otherwise the rest of the chain would be lost. For A<->B with tailNode A the result is
        // A<->target<->B.
        w04 nextNode = tailNode.f;
        if (nextNode != null) {
            nextNode.e_3 = target;
            target.f = nextNode;
        }
        tailNode.f = target;
        target.e_3 = tailNode;

        return target;
    }

    /**
     * Detaches node and returns its predecessor, which callers use as their cursor. An attached
     * node first goes through rb4.a with -1 and 2, then M0 and G0, before its links are cut.
     */
    public static w04 removeNode(w04 node) {
        boolean isAttached = node.n;
        if (isAttached) {
            l44 nodeKinds = rb4.a;
            if (!isAttached) {
                jw2.b("autoInvalidateRemovedNode called on unattached node");
            }
            rb4.a(node, -1, 2);
            node.M0();
            node.G0();
        }

        w04 next = node.f;
        w04 prev = node.e_3;

        // Each neighbour is pointed at the other and the node's own pointer is cleared, so the
        // removed node keeps no references into the chain; a missing side is simply skipped.
        if (next != null) {
            next.e_3 = prev;
            node.f = null;
        }
        if (prev != null) {
            prev.f = next;
            node.e_3 = null;
        }

        // A node with no predecessor makes this throw NullPointerException, so only nodes after
        // the head sentinel can be removed.
        prev.getClass();

        return prev;
    }

    /**
     * Six boolean keys; when a key is missing, the today and week limits default to off and the
     * other four default to on.
     */
    public static NotificationSettings loadNotificationSettings(u44 prefs) {
        NotificationSettings settings;
        boolean todayLimit;
        boolean threeDayLimit;
        boolean weekLimit;
        boolean monthlyLimit;
        boolean yesterdayInfo;

        todayLimit = readBoolean(prefs, "pref_key_today_limit_notification_check", false);
        threeDayLimit = readBoolean(prefs, "pref_key_3days_limit_notification_check", true);
        weekLimit = readBoolean(prefs, "pref_key_week_limit_notification_check", false);
        monthlyLimit = readBoolean(prefs, "pref_key_month_limit_notification_check", true);
        yesterdayInfo = readBoolean(prefs, "pref_key_yesterday_traffic_info_notification_check", true);

        settings = new NotificationSettings(
                todayLimit,
                threeDayLimit,
                weekLimit,
                monthlyLimit,
                yesterdayInfo,
                readBoolean(prefs, "pref_key_last_month_traffic_report_notification_check", true));

        return settings;
    }

    /**
     * Returns the stored Boolean, or fallback when the key is absent; a stored value of another
     * type fails the cast with ClassCastException.
     */
    public static boolean readBoolean(u44 prefs, String key, boolean fallback) {
        Boolean value;

        value = (Boolean) prefs.c(new yt4(key));

        if (value == null) {
            return fallback;
        }

        return value.booleanValue();
    }

    /**
     * The closing day comes from the stored string, parsed by w46.D and looked up in
     * ClosingDate.values by as0.j0. Any null along the way (absent key, unparsable text, no entry)
     * leaves day 0. The week start is the ordinal of AppHelper.parseDayOfWeek applied to the
     * stored string, which may be null.
     */
    public static DayBoundaries loadCalendarSettings(u44 prefs) {
        ArrayList options = ClosingDate.values;
        String closingDateValue = (String) prefs.c(new yt4("pref_key_limit_closing_date"));

        int closingDay = 0;
        if (closingDateValue != null) {
            Integer closingDateIndex = w46.D(closingDateValue);

            if (closingDateIndex != null) {
                ClosingDate closingDate = (ClosingDate) as0.j0(closingDateIndex, ClosingDate.values);
                if (closingDate != null) {
                    closingDay = closingDate.day;
                }
            }
        }

        String weekStartValue = (String) prefs.c(new yt4("pref_key_start_of_week"));
        WeekStart.Companion.getClass();
        int weekStartIndex = AppHelper.parseDayOfWeek(weekStartValue).ordinal();

        return new DayBoundaries(closingDay, weekStartIndex);
    }

    /**
     * A linear search for the entry whose key equals the stored string; a null or unknown string
     * matches nothing, so the order falls back to Total.
     */
    public static AppTrafficOrder loadAppTrafficOrder(u44 prefs) {
        String storedValue = (String) prefs.c(new yt4("pref_key_order_of_app_traffics"));
        AppTrafficSortOrder.Companion.getClass();

        Iterator iterator = AppTrafficSortOrder.entries.iterator();
        Object candidate;
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!((AppTrafficSortOrder) candidate).key.equals(storedValue));

        AppTrafficSortOrder order = (AppTrafficSortOrder) candidate;
        AppTrafficSortOrder resolvedOrder = order == null ? AppTrafficSortOrder.Total : order;

        return new AppTrafficOrder(resolvedOrder);
    }

    /**
     * Reads the enabled flag, quantity and megabyte flag from the three keys for period, replacing
     * each missing value on its own with its default; a stored value of another type fails its
     * cast.
     */
    public static TrafficLimit readTrafficLimit(u44 prefs, TrafficPeriod period, boolean defaultEnabled,
                                                   int defaultQuantity, boolean defaultMegabytes) {
        TrafficLimitKeys keys;
        String checkboxKey;
        String quantityKey;
        String unitKey;
        Boolean storedEnabled;
        boolean enabled;
        Integer storedQuantity;
        int quantity;
        Boolean storedMegabytes;
        boolean megabytes;

        keys = keysForPeriod(period);

        checkboxKey = keys.checkboxKey;
        storedEnabled = (Boolean) prefs.c(new yt4(checkboxKey));

        enabled = defaultEnabled;
        if (storedEnabled != null) {
            enabled = storedEnabled.booleanValue();
        }

        quantityKey = keys.valueKey;

        storedQuantity = (Integer) prefs.c(new yt4(quantityKey));

        quantity = defaultQuantity;
        if (storedQuantity != null) {
            quantity = storedQuantity.intValue();
        }

        unitKey = keys.unitKey;
        storedMegabytes = (Boolean) prefs.c(new yt4(unitKey));

        megabytes = defaultMegabytes;
        if (storedMegabytes != null) {
            megabytes = storedMegabytes.booleanValue();
        }

        // The constructor order differs from the read order: quantity comes first, then enabled,
        // then megabytes.
        return new TrafficLimit(quantity, enabled, megabytes);
    }

    /**
     * Maps the period ordinal to its checkbox, value and unit keys: 0 month, 1 week, 2 three days,
     * 3 day, so reordering the enum would swap the keys. Any other ordinal calls
     * Preconditions.fail and then yields null if that call returns.
     */
    public static TrafficLimitKeys keysForPeriod(TrafficPeriod period) {
        int ordinal;

        ordinal = period.ordinal();
        if (ordinal == 0) {
            return new TrafficLimitKeys("pref_key_checkbox_traffic_limit_month",
                    "pref_key_traffic_limit_month_value", "pref_key_traffic_limit_month_unit");
        }

        if (ordinal == 1) {
            return new TrafficLimitKeys("pref_key_checkbox_traffic_limit_week",
                    "pref_key_traffic_limit_week_value", "pref_key_traffic_limit_week_unit");
        }

        if (ordinal == 2) {
            return new TrafficLimitKeys("pref_key_checkbox_traffic_limit_3days",
                    "pref_key_traffic_limit_3days_value", "pref_key_traffic_limit_3days_unit");
        }

        if (ordinal == 3) {
            return new TrafficLimitKeys("pref_key_checkbox_traffic_limit_day",
                    "pref_key_traffic_limit_day_value", "pref_key_traffic_limit_day_unit");
        }

        Preconditions.fail();
        return null;
    }

    /**
     * Defaults per period: month on with 7 and megabytes set; week off with 2 and three days off
     * with 1, both with megabytes set; day off with 100 and megabytes cleared.
     */
    public static TrafficLimitSettings loadTrafficSettings(u44 prefs) {
        TrafficLimit monthLimit = readTrafficLimit(prefs, TrafficPeriod.Month, true, 7, true);
        TrafficPeriod weekPeriod = TrafficPeriod.Week;
        int closingOrdinal = 0;
        TrafficLimit weekLimit = readTrafficLimit(prefs, weekPeriod, false, 2, true);
        TrafficLimit threeDayLimit = readTrafficLimit(prefs, TrafficPeriod.ThreeDays, false, 1, true);
        TrafficLimit dayLimit = readTrafficLimit(prefs, TrafficPeriod.Day, false, 100, false);

        // Same lookup as loadAppTrafficOrder, falling back to Fixed.
        String calcValue = (String) prefs.c(new yt4("pref_key_today_limit_calc_method"));
        TodayCalculationMethod.Companion.getClass();
        Iterator calcIterator = TodayCalculationMethod.entries.iterator();
        Object candidate;
        do {
            if (!calcIterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = calcIterator.next();
        } while (!((TodayCalculationMethod) candidate).key.equals(calcValue));

        TodayCalculationMethod calcMethod = (TodayCalculationMethod) candidate;
        if (calcMethod == null) {
            calcMethod = TodayCalculationMethod.Fixed;
        }

        // The closing day follows the same rule as loadCalendarSettings and defaults to 0.
        ArrayList closingOptions = ClosingDate.values;
        String closingValue = (String) prefs.c(new yt4("pref_key_limit_closing_date"));

        if (closingValue != null) {
            Integer closingIndex = w46.D(closingValue);

            if (closingIndex != null) {
                ClosingDate closingDate = (ClosingDate) as0.j0(closingIndex, ClosingDate.values);

                if (closingDate != null) {
                    closingOrdinal = closingDate.day;
                }
            }
        }

        String weekValue = (String) prefs.c(new yt4("pref_key_start_of_week"));
        WeekStart.Companion.getClass();
        WeekStart weekStart = AppHelper.parseDayOfWeek(weekValue);

        // Used and carried-over amounts are stored as strings; absent or unparsable text counts as
        // 0, and a missing set time becomes -1.
        String usedValue = (String) prefs.c(new yt4("pref_key_used_traffics"));
        Integer usedAmount;
        int usedAmountValue;
        if (usedValue != null && (usedAmount = w46.D(usedValue)) != null) {
            usedAmountValue = usedAmount;
        } else {
            usedAmountValue = Integer.parseInt("0");
        }

        Long timestamp = (Long) prefs.c(new yt4("pref_key_used_traffics_set_time"));
        long timestampValue = timestamp != null ? timestamp.longValue() : -1L;

        String carryValue = (String) prefs.c(new yt4("pref_key_carry_over_traffics"));
        Integer carryAmount;
        int carryAmountValue;
        if (carryValue != null && (carryAmount = w46.D(carryValue)) != null) {
            carryAmountValue = carryAmount;
        } else {
            carryAmountValue = Integer.parseInt("0");
        }

        return new TrafficLimitSettings(
                monthLimit,
                weekLimit,
                threeDayLimit,
                dayLimit,
                calcMethod,
                closingOrdinal,
                weekStart,
                usedAmountValue,
                timestampValue,
                carryAmountValue);
    }

    /**
     * Brings target in line with newElement. When both elements are e14, the new element writes
     * into the node through h. Otherwise a v60 target swaps its element and kinds, with Q0 before
     * and P0(false) after while it is attached. An attached node is then passed to rb4.c at once,
     * while an unattached one gets j set for invalidateNodes. A non-v60 target paired with a
     * non-e14 element reaches jw2.b.
     */
    public static void updateNode(v04 oldElement, v04 newElement, w04 target) {
        if (oldElement instanceof e14 && newElement instanceof e14) {
            e14 modifierElement = (e14) newElement;
            target.getClass();

            modifierElement.h(target);

            if (target.n) {
                rb4.c(target);
                return;
            }
            target.j = true;
            return;
        }

        if (target instanceof v60) {
            v60 delegateNode = (v60) target;
            if (delegateNode.n) {
                delegateNode.Q0();
            }

            delegateNode.o = newElement;
            delegateNode.c = rb4.d(newElement);
            if (delegateNode.n) {
                delegateNode.P0(false);
            }

            if (target.n) {
                rb4.c(target);
                return;
            }
            target.j = true;
            return;
        }

        jw2.b("Unknown Modifier.Node type");
    }

    /**
     * Meaningful only under the provider constructor, which put the last provider into
     * pendingCache.
     */
    @Override
    public ads_mobile_sdk.px2 getPlacement() {
        return (ads_mobile_sdk.wy2) ((pe7) this.pendingCache).get();
    }

    @Override
    public ads_mobile_sdk.md1 getSlot() {
        return (ads_mobile_sdk.md1) ((pe7) this.statusFlow).get();
    }

    /**
     * Writes value under key through ag1.n on the data store held in source, so only the Context
     * variant can use it. The suspension marker is returned as is; any other result is replaced by
     * zs6.a.
     */
    public Object saveSetting(String key, String value, q41 continuation) {
        Object result;

        result = ag1.n((pc1) this.source, new ConfigUpdateCoroutine(key, value, null, 9), continuation);

        if (result == x51.COROUTINE_SUSPENDED) {
            return result;
        }

        return zs6.a;
    }

    /**
     * A nonzero test on currentNode.d: with d = 6, flag 2 gives true and flag 1 gives false.
     */
    public boolean hasFlag(int flag) {
        return (((w04) this.currentNode).d & flag) != 0;
    }

    /**
     * Walks backward from node's predecessor, handing link to each node through O0. It stops at
     * the first node whose kinds have bit 2, since that node carries its own link. Reaching the
     * head sentinel means link is now outermost: its w is set to the parent owner's pw2, or null
     * without a parent, and it is stored in stateFlow.
     */
    public void attachDelegate(w04 node, qb4 link) {
        for (w04 cursor = node.e_3; cursor != null; cursor = cursor.e_3) {
            if (cursor == (lb4) this.head) {
                ka3 owner = ((ka3) this.source).v();
                link.w = owner != null ? (pw2) owner.F.d : null;
                this.stateFlow = link;
                return;
            }
            if ((cursor.c & 2) != 0) {
                break;
            }
            cursor.O0(link);
        }
    }

    /**
     * Walks forward from currentNode to the end of the chain and calls L0 on each node. It then
     * settles the flags left by createNode (i, passed to rb4.a with 1) and updateNode (j, passed
     * to rb4.c). Both flags are cleared, so a repeat call only runs L0 again.
     */
    public void invalidateNodes() {
        for (w04 current = (w04) this.currentNode; current != null; current = current.f) {
            current.L0();

            if (current.i) {
                l44 nodeKinds = rb4.a;
                if (!current.n) {
                    jw2.b("autoInvalidateInsertedNode called on unattached node");
                }
                rb4.a(current, -1, 1);
            }

            if (current.j) {
                rb4.c(current);
            }

            current.i = false;
            current.j = false;
        }
    }

    /**
     * Period type 6 is used unless the stored string parses to a value from 0 to 7: "3" gives 3,
     * while "9" or unparsable text gives 6.
     */
    public StatusBarConfig loadStatusBarConfig(u44 prefs, boolean showTrafficDefault) {
        String periodValue;
        int periodTypeValue;
        TrafficUnit trafficUnit;
        Boolean showTrafficValue;
        boolean showTraffic;
        String unitType;
        String storedNetworkName;
        String networkName;

        periodValue = (String) prefs.c(new yt4("pref_key_config_show_status_bar_period_type_v2"));

        periodTypeValue = 6;
        if (periodValue != null) {
            Integer parsedPeriod = w46.D(periodValue);

            if (parsedPeriod != null) {
                int index = parsedPeriod.intValue();
                if (index < 0 || index >= 8) {
                    parsedPeriod = null;
                }
                if (parsedPeriod != null) {
                    periodTypeValue = parsedPeriod;
                }
            }
        }

        unitType = (String) prefs.c(new yt4("pref_key_config_show_status_bar_unit_type"));
        showTrafficValue = (Boolean) prefs.c(new yt4("pref_key_switch_show_data_traffic_in_status_bar"));

        if (showTrafficValue != null) {
            showTraffic = showTrafficValue.booleanValue();
        } else {
            showTraffic = showTrafficDefault;
        }

        storedNetworkName = (String) prefs.c(new yt4("pref_key_config_show_status_bar_network_name"));
        // A missing network name becomes MOBILE.
        networkName = storedNetworkName == null ? "MOBILE" : storedNetworkName;

        // Gb when no unit is stored or it equals head, the string read by the Context constructor;
        // any other stored unit gives Mb.
        trafficUnit = unitType != null && !unitType.equals((String) this.head) ? TrafficUnit.Mb : TrafficUnit.Gb;

        return new StatusBarConfig(showTraffic, periodTypeValue, networkName, trafficUnit);
    }

    // Myers diff between the old and the new element lists; the matched diagonals
    // decide which nodes are removed, inserted or updated in place.
    public void applyDiff(int start, p44 oldList, p44 newList, w04 tail, boolean fireListeners) {
        // The ch0 state is cached in pendingCache and reused. The field is null while the diff
        // runs and is restored at the end, so a nested call would build its own ch0. diffState.c
        // is the cursor: the node just before the next one to remove, match or insert after,
        // starting at tail.
        ch0 diffState = (ch0) this.pendingCache;

        if (diffState == null) {
            diffState = new ch0();
            diffState.f = this;
            diffState.c = tail;
            diffState.a = start;
            diffState.d = oldList;
            diffState.e = newList;
            diffState.b = fireListeners;
            this.pendingCache = diffState;
        } else {
            diffState.c = tail;
            diffState.a = start;
            diffState.d = oldList;
            diffState.e = newList;
            diffState.b = fireListeners;
        }

        PrefsMapper handler = (PrefsMapper) diffState.f;
        this.pendingCache = null;

        // Sizes count from start, so the diff works on relative indices and adds start back when
        // reading elements. maxOps is half the total rounded up: old 3 and new 2 give maxOps 3,
        // seven diagonals and zeroIndex 3, so k runs from -3 to 3.
        int oldRemaining = oldList.b - start;
        int newRemaining = newList.b - start;
        int maxOps = (oldRemaining + newRemaining + 1) / 2;

        // diagonals collects matches as triples, and ranges is a stack of quadruples (oldStart,
        // oldEnd, newStart, newEnd) seeded with the whole span.
        wy2 diagonals = new wy2(maxOps * 3);
        wy2 ranges = new wy2(maxOps * 4);
        ranges.f(0, oldRemaining, 0, newRemaining);

        int diagonalCount = maxOps * 2 + 1;
        int[] forwardV = new int[diagonalCount];
        int[] backwardV = new int[diagonalCount];
        int[] snakeEnd = new int[5];

        while (true) {
            int rangeCount = ranges.b;
            if (rangeCount == 0) {
                break;
            }

            // Pops one quadruple, last value first, so the most recently pushed range is split
            // next.
            int[] rangeData = ranges.a;
            int newEnd = rangeData[ranges.b = rangeCount - 1];
            int newStart = rangeData[ranges.b = rangeCount - 2];
            int oldEnd = rangeData[ranges.b = rangeCount - 3];
            rangeCount -= 4;
            ranges.b = rangeCount;
            int oldStart = rangeData[rangeCount];

            int rangeOldSize = oldEnd - oldStart;
            int rangeNewSize = newEnd - newStart;
            // A range that is empty on either side needs no search; its leftover items are removed
            // or inserted by the walk below.
            if (rangeOldSize >= 1 && rangeNewSize >= 1) {
                int maxDiagonal = (rangeOldSize + rangeNewSize + 1) / 2;
                int zeroIndex = diagonalCount / 2;
                int middleK = zeroIndex + 1;
                // Seeding diagonal 1 lets the first forward step at k = 0 start at x = oldStart,
                // and the first backward step start at oldEnd.
                forwardV[middleK] = oldStart;
                backwardV[middleK] = oldEnd;

                int edit = 0;
                search:
                while (edit < maxDiagonal) {
                    int sizeDiff = rangeOldSize - rangeNewSize;
                    int boundOffset = Math.abs(sizeDiff);
                    int minK = -edit;
                    // With an odd size difference only the forward pass checks for overlap with
                    // the backward paths; with an even one only the backward pass checks.
                    int checkForward = (boundOffset & 1) == 1 ? 1 : 0;
                    int k = minK;

                    while (true) {
                        if (k <= edit) {
                            int forwardCoordinate;
                            int forwardCandidate;
                            // At k = -edit the path must come from k + 1, an insertion that keeps
                            // x. At k = edit, or when the k - 1 path reaches at least as far, it
                            // comes from k - 1, a deletion that adds 1 to x.
                            if (k != minK && (k == edit || forwardV[k + 1 + zeroIndex] <= forwardV[k - 1 + zeroIndex])) {
                                forwardCandidate = forwardV[k - 1 + zeroIndex];
                                forwardCoordinate = forwardCandidate + 1;
                            } else {
                                forwardCandidate = forwardV[k + 1 + zeroIndex];
                                forwardCoordinate = forwardCandidate;
                            }

                            // On diagonal k, y = x - oldStart + newStart - k. startNewOffset is y
                            // before the last edit step: one less after an insertion, except on
                            // edit 0.
                            int endNewOffset = forwardCoordinate - oldStart + newStart - k;
                            int startNewOffset = endNewOffset - ((edit != 0 ? 1 : 0) & (forwardCoordinate == forwardCandidate ? 1 : 0));

                            // follow the snake while the items match
                            for (; forwardCoordinate < oldEnd && endNewOffset < newEnd
                                    && diffState.a(forwardCoordinate, endNewOffset); forwardCoordinate++, endNewOffset++) {
                            }

                            forwardV[zeroIndex + k] = forwardCoordinate;

                            if (checkForward != 0) {
                                // The forward diagonal (x - oldStart) - (y - newStart) and the
                                // backward diagonal (oldEnd - x) - (newEnd - y) add up to
                                // sizeDiff, so the facing backward path is sizeDiff - k. The paths
                                // overlap when that backward x is at or below ours, and the snake
                                // from the pre-edit point to (x, y) is stored with flag 0.
                                int backwardK = sizeDiff - k;
                                if (backwardK >= minK + 1 && backwardK <= edit - 1
                                        && backwardV[zeroIndex + backwardK] <= forwardCoordinate) {
                                    snakeEnd[0] = forwardCandidate;
                                    snakeEnd[1] = startNewOffset;
                                    snakeEnd[2] = forwardCoordinate;
                                    snakeEnd[3] = endNewOffset;
                                    snakeEnd[4] = 0;
                                    break;
                                }
                            }
                            k += 2;
                            continue;
                        }

                        int checkBackward = (sizeDiff & 1) == 0 ? 1 : 0;
                        int backK = minK;

                        while (true) {
                            if (backK <= edit) {
                                int backwardCoordinate;
                                int backwardCandidate;
                                if (backK != minK && (backK == edit
                                        || backwardV[backK + 1 + zeroIndex] >= backwardV[backK - 1 + zeroIndex])) {
                                    backwardCandidate = backwardV[backK - 1 + zeroIndex];
                                    backwardCoordinate = backwardCandidate - 1;
                                } else {
                                    backwardCandidate = backwardV[backK + 1 + zeroIndex];
                                    backwardCoordinate = backwardCandidate;
                                }

                                // Mirrors the forward pass from the far corner: y = newEnd -
                                // (oldEnd - x - backK), and endBackNewOffset is y before the edit
                                // step.
                                int startOldNewOffset = newEnd - (oldEnd - backwardCoordinate - backK);
                                int endBackNewOffset = startOldNewOffset
                                        + ((edit != 0 ? 1 : 0) & (backwardCoordinate == backwardCandidate ? 1 : 0));

                                // follow the snake backwards while the items match
                                for (; backwardCoordinate > oldStart && startOldNewOffset > newStart
                                        && diffState.a(backwardCoordinate - 1, startOldNewOffset - 1);
                                        backwardCoordinate--, startOldNewOffset--) {
                                }

                                backwardV[zeroIndex + backK] = backwardCoordinate;

                                if (checkBackward != 0) {
                                    int forwardK = sizeDiff - backK;
                                    if (forwardK >= minK && forwardK <= edit
                                            && forwardV[zeroIndex + forwardK] >= backwardCoordinate) {
                                        // A backward overlap stores the snake from (x, y) to the
                                        // pre-edit point with flag 1.
                                        snakeEnd[0] = backwardCoordinate;
                                        snakeEnd[1] = startOldNewOffset;
                                        snakeEnd[2] = backwardCandidate;
                                        snakeEnd[3] = endBackNewOffset;
                                        snakeEnd[4] = 1;
                                        break;
                                    }
                                }
                                backK += 2;
                                continue;
                            }
                            edit++;
                            continue search;
                        }
                        break;
                    }

                    // A snake with positive extent on both axes is recorded. If its spans differ
                    // it still contains the edit step, so the length drops to the shorter span. A
                    // forward snake's start then moves past that step: y + 1 after an insertion, x
                    // + 1 after a deletion. A backward snake keeps its start, since its edit step
                    // lies at the far end.
                    if (Math.min(snakeEnd[2] - snakeEnd[0], snakeEnd[3] - snakeEnd[1]) > 0) {
                        int diagonalX = snakeEnd[0];
                        int diagonalY = snakeEnd[1];
                        int newSpan = snakeEnd[3] - diagonalY;
                        int diagonalLength = snakeEnd[2] - diagonalX;
                        if (newSpan != diagonalLength) {
                            diagonalLength = Math.min(diagonalLength, newSpan);
                            int reverse = snakeEnd[4];
                            int reverseFlag = reverse != 0 ? 1 : 0;
                            int snakeEndY = snakeEnd[3];
                            int snakeStartY = snakeEnd[1];
                            int snakeEndX = snakeEnd[2];
                            int snakeStartX = snakeEnd[0];
                            diagonalY += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) ^ 1 | (reverse != 0 ? 1 : 0)) ^ 1;
                            diagonalX += ((snakeEndY - snakeStartY > snakeEndX - snakeStartX ? 1 : 0) | reverseFlag) ^ 1;
                        }
                        diagonals.e(diagonalX, diagonalY, diagonalLength);
                    }

                    // The parts before and after the snake are pushed as new ranges, and the later
                    // part is popped first.
                    ranges.f(oldStart, snakeEnd[0], newStart, snakeEnd[1]);
                    ranges.f(snakeEnd[2], oldEnd, snakeEnd[3], newEnd);
                    break;
                }
            }
        }

        // Every entry must be a full triple, which this guard checks.
        int diagonalSize = diagonals.b;
        if (diagonalSize % 3 != 0) {
            jw2.b("Array size not a multiple of 3");
        }

        // The walk below only moves forward, so it needs the triples in increasing order; g is
        // applied to all but the final triple when there is more than one.
        if (diagonalSize > 3) {
            diagonals.g(0, diagonalSize - 3);
        }

        // A closing zero-length triple at the end of both lists makes the walk flush every removal
        // and insertion left after the last match.
        diagonals.e(oldRemaining, newRemaining, 0);

        int position = 0;
        int oldIndex = 0;
        int newIndex = 0;

        while (position < diagonals.b) {
            int[] diagonalData = diagonals.a;
            int diagonalX = diagonalData[position];
            int diagonalLength = diagonalData[position + 2];
            // Old items before X minus length are removed and new items before Y minus length are
            // inserted, then length pairs are matched. For the closing triple that means up to the
            // full old and new sizes, with no pairs.
            int removeUntil = diagonalX - diagonalLength;
            int insertUntil = diagonalData[position + 1] - diagonalLength;
            position += 3;

            for (; oldIndex < removeUntil; oldIndex++) {
                // The cursor does not move while removing: each removed node is the cursor's
                // successor, and removeNode returns the cursor itself.
                w04 removed = ((w04) diffState.c).f;
                removed.getClass();

                // A node whose kinds have bit 2 owns a link. That link is cut out of the v/w link
                // chain, and the link before it is handed to the preceding nodes through
                // attachDelegate.
                if ((removed.c & 2) != 0) {
                    qb4 removedLink = removed.h;
                    removedLink.getClass();
                    qb4 nextLink = removedLink.w;
                    qb4 previousLink = removedLink.v;
                    previousLink.getClass();
                    if (nextLink != null) {
                        nextLink.v = previousLink;
                    }
                    previousLink.w = nextLink;
                    handler.attachDelegate((w04) diffState.c, previousLink);
                }

                diffState.c = removeNode(removed);
            }

            for (; newIndex < insertUntil; newIndex++) {
                int additionIndex = diffState.a + newIndex;
                w04 parent = (w04) diffState.c;
                w04 addedNode = createNode((v04) ((p44) diffState.e).g(additionIndex), parent);
                diffState.c = addedNode;

                // With diffState.b set, the new node is wired in at once. When mg7.l yields a spec
                // it gets a fresh da3, spliced between the next node's link and that link's w;
                // otherwise it shares the next node's link. Then F0, L0 and rb4.a run. Without the
                // flag the node keeps its i flag for invalidateNodes.
                if (diffState.b) {
                    w04 nextNode = addedNode.f;
                    nextNode.getClass();
                    qb4 nextLink = nextNode.h;
                    nextLink.getClass();
                    ba3 modifierSpec = mg7.l((w04) diffState.c);

                    if (modifierSpec != null) {
                        qb4 delegatingLink = new da3((ka3) handler.source, modifierSpec);
                        ((w04) diffState.c).O0(delegatingLink);
                        handler.attachDelegate((w04) diffState.c, delegatingLink);
                        delegatingLink.w = nextLink.w;
                        delegatingLink.v = nextLink;
                        nextLink.w = delegatingLink;
                    } else {
                        ((w04) diffState.c).O0(nextLink);
                    }

                    ((w04) diffState.c).F0();
                    ((w04) diffState.c).L0();
                    w04 insertedNode = (w04) diffState.c;
                    l44 nodeKinds = rb4.a;
                    if (!insertedNode.n) {
                        jw2.b("autoInvalidateInsertedNode called on unattached node");
                    }
                    rb4.a(insertedNode, -1, 1);
                } else {
                    addedNode.i = true;
                }
            }

            // Each matched pair advances the cursor by one node; the node is updated in place only
            // when v03.r does not hold for its old and new element.
            while (true) {
                int remaining = diagonalLength - 1;
                if (diagonalLength <= 0) {
                    break;
                }

                w04 next = ((w04) diffState.c).f;
                next.getClass();
                diffState.c = next;

                v04 oldElement = (v04) ((p44) diffState.d).g(diffState.a + oldIndex);
                v04 newElement = (v04) ((p44) diffState.e).g(diffState.a + newIndex);

                if (!v03.r(oldElement, newElement)) {
                    updateNode(oldElement, newElement, (w04) diffState.c);
                }

                oldIndex++;
                newIndex++;
                diagonalLength = remaining;
            }
        }

        // Restores the cached state for the next call.
        this.pendingCache = diffState;

        // recompute the aggregated kinds from the tail up to the head
        w04 node = ((w86) this.titleFlow).e_3;
        // Each node's d becomes the OR of its own kinds and those of every node after it up to the
        // tail. Kinds 1, 2, 4 from the head side give d values 7, 6, 4, and the head sentinel
        // keeps -1.
        int aggregateKinds = 0;
        for (; node != null && node != (lb4) this.head; node = node.e_3) {
            aggregateKinds |= node.c;
            node.d = aggregateKinds;
        }
    }

    /**
     * Rebuilds the link chain from the tail outward, walking backward from the tail. A node with
     * an mg7.l spec gets a da3 link, its existing one updated through z1 or a new one; that link
     * becomes the new outermost link, chained to the previous one through w and v. A node without
     * a spec shares the current outermost link. The final link's w points at the parent owner's
     * pw2, or null, and it is stored in stateFlow.
     */
    public void rebuildChain() {
        ka3 ownerView = (ka3) this.source;
        qb4 modifierNodeLink = (pw2) this.tail;

        for (w04 current = ((w86) this.titleFlow).e_3; current != null; current = current.e_3) {
            ba3 modifierSpec = mg7.l(current);
            if (modifierSpec != null) {
                qb4 existingLink = current.h;
                da3 delegatingLink;
                if (existingLink != null) {
                    delegatingLink = (da3) existingLink;
                    ba3 existingSpec = delegatingLink.b0;
                    delegatingLink.z1(modifierSpec);

                    if (existingSpec != current) {
                        vi4 layer = delegatingLink.T;
                        if (layer != null) {
                            ((rl2) layer).c();
                        }
                    }
                } else {
                    delegatingLink = new da3(ownerView, modifierSpec);
                    current.O0(delegatingLink);
                }

                modifierNodeLink.w = delegatingLink;
                delegatingLink.v = modifierNodeLink;
                modifierNodeLink = delegatingLink;
            } else {
                current.O0(modifierNodeLink);
            }
        }

        ka3 parentView = ownerView.v();
        modifierNodeLink.w = parentView != null ? (pw2) parentView.F.d : null;
        this.stateFlow = modifierNodeLink;
    }

    @Override
    public String toString() {
        // Variant 0 lists the nodes from currentNode up to, but not including, titleFlow,
        // separated by commas: two nodes A and B give [A,B], and an empty chain gives []. Other
        // variants use Object.toString.
        switch (this.variant) {
            case 0: {
                StringBuilder builder = new StringBuilder("[");
                w04 current = (w04) this.currentNode;
                w86 targetNode = (w86) this.titleFlow;

                if (current != targetNode) {
                    for (; current != null && current != targetNode; current = current.f) {
                        builder.append(String.valueOf(current));
                        if (current.f == targetNode) {
                            builder.append("]");
                            break;
                        }
                        builder.append(",");
                    }
                } else {
                    builder.append("]");
                }

                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
