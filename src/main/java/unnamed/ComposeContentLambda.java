/*
 * Packs fifteen three-argument lambdas into one class: kind chooses a branch in invoke, which
 * casts the two captured values and the three inputs to the types that branch expects. Most
 * branches are composable bodies that take a scope, the oj2 composer and an int flag word. They
 * reuse callbacks cached through composer.K() and composer.h0(), and they return zs6.a. Branch 5
 * picks one of two Float inputs for a pager fling, branch 10 forwards a settings click, and branch
 * 13 sets a typeface span on a Spannable. Branch 8 and the default branch return a modifier built
 * inside a group opened by composer.W() and closed by composer.p(false).
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.compose.ui.billing.PremiumOptionActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.DBRepairActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.PermissionRequestActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.SettingActivityCompose;

public final class ComposeContentLambda implements ri2 {
    /**
     * Values 0 to 13 each have their own case; any other value takes the default pointer-input
     * branch.
     */
    public final int kind;
    /**
     * first and second hold whatever the chosen branch casts them to; if kind and these types
     * disagree, the failure shows up as a ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;

    public ComposeContentLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes the same values in a different order (second, first, kind) and types first as bi2, so
     * callers must follow this order rather than that of the other constructor.
     */
    public ComposeContentLambda(Object second, bi2 first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object input1, Object input2, Object input3) {
        // u04.a is the starting modifier passed to i33, mj5 and o76; ky0.a is the value
        // composer.K() is compared with to detect a slot that holds nothing yet; zs6.a is what
        // every branch without a real result returns.
        u04 emptyModifier = u04.a;
        jg0 empty = ky0.a;
        zs6 unit = zs6.a;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch(this.kind) {
            case 0: {
                bi2 onTabSelected = (bi2) firstValue;
                String tableName = (String) secondValue;
                ta5 reorderableColumnScope = (ta5) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                reorderableColumnScope.getClass();
                // composer.N gets false as its second argument only when bit 0x10 is set and bit
                // 0x01 is clear. For example, flags 16 gives false and flags 17 gives true; when N
                // returns false, composer.Q() runs in place of the body.
                if (composer.N(flags & 1, (flags & 0x11) != 16)) {
                    // The label is the captured bi2 applied to the captured string, and the text
                    // style and colour are read from the composer with the kr6.a and at0.a locals.
                    String label = (String) onTabSelected.invoke(tableName);
                    zd6 textStyle = ((hr6) composer.j(kr6.a)).g;
                    gv1 colorLocal = at0.a;
                    long color = ((ys0) composer.j(colorLocal)).o;
                    ad6.c(label, i33.U(u04.a, 0f, 0f, 8f, 0f, 11), color, null, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0x30, 0, 0x1fff8);
                    // The icon after the text reuses the same colour local, so the text and the
                    // icon always share one colour.
                    hs2.a(gz7.w(), null, null, ((ys0) composer.j(colorLocal)).o, composer, 0x30, 4);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 1: {
                bi2 content = (bi2) firstValue;
                h41 listState = (h41) secondValue;
                eu0 state = (eu0) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                if (composer.N(flags & 1, (flags & 0x11) != 16)) {
                    // The j41 builder is created once, kept in the composer slot and reused on
                    // later calls.
                    Object cached = composer.K();
                    if (cached == empty) {
                        cached = new j41();
                        composer.h0(cached);
                    }
                    j41 buildState = (j41) cached;
                    // Clearing is required because the cached builder outlives each call; without
                    // it, items that content added on earlier calls would pile up and render
                    // again.
                    buildState.a.clear();
                    content.invoke(buildState);
                    buildState.a(listState, composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 2: {
                DBRepairActivityCompose activity = (DBRepairActivityCompose) firstValue;
                h54 availableTypes = (h54) secondValue;
                fj4 padding = (fj4) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                int stable = DBRepairActivityCompose.stable;
                padding.getClass();
                // When both the 2 and 4 bits of flags are clear, the change state of padding is
                // worked out here: 4 if composer.f reports a change, otherwise 2. For example,
                // flags 0 with a changed padding becomes 4, and 4 & 0x13 is 0, not 18, so the body
                // runs.
                if ((flags & 6) == 0) {
                    flags |= composer.f(padding) ? 4 : 2;
                }
                // The body is skipped only when flags & 0x13 is exactly 18, for example flags 18
                // itself.
                if (composer.N(flags & 1, (flags & 0x13) != 18)) {
                    // The screen gets the captured type list and a modifier padded by the
                    // scaffold's padding.
                    activity.repairScreen(i33.P(emptyModifier, padding), availableTypes, composer, 0x30);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 3: {
                vh6 itemData = (vh6) firstValue;
                s74 itemState = (s74) secondValue;
                bd0 lazyItemScope = (bd0) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                lazyItemScope.getClass();
                if (composer.N(flags & 1, (flags & 0x11) != 16)) {
                    // The row is drawn from the two captured values alone; the lazy item scope is
                    // only checked for null.
                    lz5.c(itemData, itemState, composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 4: {
                UpdateViewData viewData = (UpdateViewData) secondValue;
                bi2 callback = (bi2) firstValue;
                ta5 rowScope = (ta5) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                rowScope.getClass();
                if (composer.N(flags & 1, (flags & 0x11) != 16)) {
                    int defaultValue = viewData.value;
                    // Each callback below is rebuilt only when its key changes or its slot is
                    // empty; otherwise the cached object is reused. The key is callback for the
                    // first and third callbacks and updateLabel for the second. The three K()
                    // reads run in a fixed order that lines them up with their slots, so the
                    // blocks must not be reordered.
                    boolean valueCallbackChanged = composer.f(callback);
                    Object valueCallback = composer.K();
                    if (valueCallbackChanged || valueCallback == empty) {
                        valueCallback = new CallbackAdapter(12, callback);
                        composer.h0(valueCallback);
                    }
                    // The picker starts from viewData.value and reports choices through the cached
                    // adapter wrapped around callback.
                    UpdateViews.valuePicker(defaultValue, ((bi2) valueCallback), composer, 0);
                    String updateLabel = j46.m(R.string.action_update, composer);
                    boolean labelChanged = composer.f(updateLabel);
                    Object semantics = composer.K();
                    if (labelChanged || semantics == empty) {
                        semantics = new TextLambda(updateLabel, 15);
                        composer.h0(semantics);
                    }
                    // The button modifier carries semantics built from the localized update label,
                    // so the label text drives that lambda.
                    x04 buttonModifier = mj5.b(emptyModifier, false, ((bi2) semantics));
                    boolean confirmed = viewData.enabled;
                    boolean clickChanged = composer.f(callback);
                    Object onClick = composer.K();
                    if (clickChanged || onClick == empty) {
                        onClick = new ItemCallback(18, callback);
                        composer.h0(onClick);
                    }
                    // viewData.enabled decides whether the button is enabled, and its content is a
                    // separate lambda over viewData built through bf0.K with a fixed key.
                    pc0.a(((zh2) onClick), buttonModifier, confirmed, null, null, bf0.K(-1718925331, new ViewDataContent(viewData, 1), composer), composer, 0x180000, 0x38);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 5: {
                // Returns either the second Float input or the third, depending on the drag
                // distance and the pager position; the default branch of the inner switch is never
                // reached, since the selector only yields 0, 1 or 2.
                dk4 pagerState = (dk4) firstValue;
                s93 orientation = (s93) secondValue;
                float distance = ((Float) input1).floatValue();
                float velocity = ((Float) input2).floatValue();
                float offset = ((Float) input3).floatValue();
                boolean forward = bf0.D(pagerState, distance);
                // The direction from bf0.D is reversed for non-vertical pagers whose s93 value is
                // not Ltr.
                if (pagerState.l().e != ph4.Vertical && orientation != s93.Ltr) {
                    forward = !forward;
                }
                int pageSize = pagerState.l().b;
                // A page size of zero gives a page offset of 0, which avoids dividing by zero. For
                // example, bf0.w of 270 with a page size of 100 gives 2.7.
                float pageOffset = pageSize == 0 ? 0f : bf0.w(pagerState) / pageSize;
                // This keeps only the fractional part and its sign: 2.7 gives 0.7 and -2.7 gives
                // -0.7.
                float fraction = pageOffset - ((int) pageOffset);
                sm1 density = pagerState.n;
                // 0: slow fling, 1: fast positive fling, 2: fast negative fling
                switch((Math.abs(distance) < density.d0(400f) ? 0 : (distance > 0f ? 1 : 2))) {
                    case 0: {
                        // Once more than half the page has been passed, the third input wins, but
                        // only when moving forward.
                        if (Math.abs(fraction) > 0.5f) {
                            if (forward) {
                                velocity = offset;
                            }
                        }
                        else {
                            float startDistanceAbs = Math.abs(pageOffset);
                            sm1 currentDensity = pagerState.n;
                            fk4 snapPosition = gk4.a;
                            // The threshold is the smaller of density.d0(56f) and half of
                            // pagerState.n(), divided by n(). For example, n() = 1000 with d0(56f)
                            // = 150 gives 0.15.
                            float endOffsetAbs = Math.abs(Math.min(currentDensity.d0(56f), pagerState.n() / 2f) / pagerState.n());
                            // When |pageOffset| reaches the threshold, the third input is chosen
                            // for backward motion; below it, the third input is chosen when
                            // |second| >= |third|.
                            if (startDistanceAbs >= endOffsetAbs ? !forward : !(Math.abs(velocity) < Math.abs(offset))) {
                                velocity = offset;
                            }
                        }
                        break;
                    }
                    case 1: {
                        // A fast positive drag always returns the third input.
                        velocity = offset;
                        break;
                    }
                    case 2: {
                        // A fast negative drag keeps the second input.
                        break;
                    }
                    default: {
                        velocity = 0f;
                        break;
                    }
                }
                return Float.valueOf(velocity);
            }
            case 6: {
                PermissionViewStatus permissionViewStatus = (PermissionViewStatus) firstValue;
                PermissionRequestActivityCompose activity = (PermissionRequestActivityCompose) secondValue;
                fj4 padding = (fj4) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                int stable = PermissionRequestActivityCompose.stable;
                padding.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.f(padding) ? 4 : 2;
                }
                if (composer.N(flags & 1, (flags & 0x13) != 18)) {
                    // Six handlers are cached in a fixed order, each keyed on the activity through
                    // composer.h. They are then passed to ContentScaffold in the same order, and
                    // reordering the blocks would change which slot each K() reads.
                    x04 modifier = i33.P(emptyModifier, padding);
                    boolean firstChanged = composer.h(activity);
                    Object firstCached = composer.K();
                    if (firstChanged || firstCached == empty) {
                        // The PermissionRequestTask objects differ only in their integer selector:
                        // 3, 4, 1 and 2 for the first to fourth tasks.
                        firstCached = new PermissionRequestTask(activity, 3);
                        composer.h0(firstCached);
                    }
                    zh2 firstTask = (zh2) firstCached;
                    boolean usageChanged = composer.h(activity);
                    Object usageCached = composer.K();
                    if (usageChanged || usageCached == empty) {
                        // The DispatchFunction entries are references that carry the name and JVM
                        // signature of the activity method they stand for.
                        usageCached = new DispatchFunction(0, activity, PermissionRequestActivityCompose.class, "openUsageAccessSettings", "openUsageAccessSettings()V", 0, 12);
                        composer.h0(usageCached);
                    }
                    zh2 openUsageAccess = (zh2) usageCached;
                    boolean secondChanged = composer.h(activity);
                    Object secondCached = composer.K();
                    if (secondChanged || secondCached == empty) {
                        secondCached = new PermissionRequestTask(activity, 4);
                        composer.h0(secondCached);
                    }
                    zh2 secondTask = (zh2) secondCached;
                    boolean thirdChanged = composer.h(activity);
                    Object thirdCached = composer.K();
                    if (thirdChanged || thirdCached == empty) {
                        thirdCached = new PermissionRequestTask(activity, 1);
                        composer.h0(thirdCached);
                    }
                    zh2 thirdTask = (zh2) thirdCached;
                    boolean locationChanged = composer.h(activity);
                    Object locationCached = composer.K();
                    if (locationChanged || locationCached == empty) {
                        locationCached = new DispatchFunction(0, activity, PermissionRequestActivityCompose.class, "requestBackgroundLocationPermission", "requestBackgroundLocationPermission()V", 0, 13);
                        composer.h0(locationCached);
                    }
                    zh2 requestBackgroundLocation = (zh2) locationCached;
                    boolean fourthChanged = composer.h(activity);
                    Object fourthCached = composer.K();
                    if (fourthChanged || fourthCached == empty) {
                        fourthCached = new PermissionRequestTask(activity, 2);
                        composer.h0(fourthCached);
                    }
                    zh2 fourthTask = (zh2) fourthCached;
                    boolean restrictionsChanged = composer.h(activity);
                    Object restrictionsCached = composer.K();
                    if (restrictionsChanged || restrictionsCached == empty) {
                        restrictionsCached = new DispatchFunction(0, activity, PermissionRequestActivityCompose.class, "openUnusedAppRestrictionsSettingActivity", "openUnusedAppRestrictionsSettingActivity()V", 0, 14);
                        composer.h0(restrictionsCached);
                    }
                    CommonUtils.ContentScaffold(modifier, permissionViewStatus, firstTask, openUsageAccess, secondTask, thirdTask, requestBackgroundLocation, fourthTask, ((zh2) restrictionsCached), composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 7: {
                PremiumUiState uiState = (PremiumUiState) firstValue;
                PremiumOptionActivityCompose activity = (PremiumOptionActivityCompose) secondValue;
                fj4 padding = (fj4) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                int stable = PremiumOptionActivityCompose.stable;
                padding.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.f(padding) ? 4 : 2;
                }
                if (composer.N(flags & 1, (flags & 0x13) != 18)) {
                    // The purchase reference and the action are both rebuilt whenever the activity
                    // changes, and they are handed to premiumContent along with the captured UI
                    // state.
                    x04 modifier2 = i33.P(emptyModifier, padding);
                    boolean purchaseChanged = composer.h(activity);
                    Object purchaseCached = composer.K();
                    if (purchaseChanged || purchaseCached == empty) {
                        // The reference takes one argument, the String ticket that purchaseTicket
                        // receives.
                        FunctionReference purchaseTicket = new FunctionReference(1, activity, PremiumOptionActivityCompose.class, "purchaseTicket", "purchaseTicket(Ljava/lang/String;)V", 0, 8);
                        composer.h0(purchaseTicket);
                        purchaseCached = purchaseTicket;
                    }
                    bi2 onPurchase = (bi2) purchaseCached;
                    boolean actionChanged = composer.h(activity);
                    Object actionCached = composer.K();
                    if (actionChanged || actionCached == empty) {
                        actionCached = new ActivityAction(activity, 16);
                        composer.h0(actionCached);
                    }
                    Equality.premiumContent(modifier2, uiState, onPurchase, ((zh2) actionCached), composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 8: {
                zh2 centerProvider = (zh2) secondValue;
                bi2 modifierFactory = (bi2) firstValue;
                x04 modifier = (x04) input1;
                oj2 composer = (oj2) input2;
                ((Integer) input3).getClass();
                // Everything up to composer.p(false) is a group opened with this constant key; it
                // must stay balanced with that closing call.
                composer.W(759876635);
                Object cachedCenter = composer.K();
                if (cachedCenter == empty) {
                    // The center provider is wrapped once into a y16 state, and that state is what
                    // the effect below keeps reading.
                    cachedCenter = hy5.b(centerProvider);
                    composer.h0(cachedCenter);
                }
                y16 centerState = (y16) cachedCenter;
                Object cachedAnimatable = composer.K();
                // The animatable starts at the state's current value, using converter gj5.b and
                // visibility threshold gj5.c; it is created only on the first call.
                if (cachedAnimatable == empty) {
                    de4 initialValue = (de4) centerState.getValue();
                    long packedValue = initialValue.a;
                    ip6 converter = gj5.b;
                    long threshold = gj5.c;
                    de4 visibilityThreshold = new de4(threshold);
                    cachedAnimatable = new um(initialValue, converter, visibilityThreshold, 8);
                    composer.h0(cachedAnimatable);
                }
                um animatable = (um) cachedAnimatable;
                boolean animatableChanged = composer.h(animatable);
                Object effect = composer.K();
                if (animatableChanged || effect == empty) {
                    // The suspend effect links the center state to the animatable and is restarted
                    // only when a different animatable instance appears.
                    effect = new SuspendTask3(centerState, animatable, null, 10);
                    composer.h0(effect);
                }
                // z95.u runs the effect with zs6.a as its extra key.
                z95.u(((pi2) effect), composer, unit);
                // Instead of the current value, the factory receives a provider reading
                // animatable.c, so the modifier can read the animated value each time it needs it.
                ko animatedValue = animatable.c;
                boolean valueChanged = composer.f(animatedValue);
                Object valueProvider = composer.K();
                if (valueChanged || valueProvider == empty) {
                    valueProvider = new StateValueProvider(animatedValue, 3);
                    composer.h0(valueProvider);
                }
                x04 result = (x04) modifierFactory.invoke((zh2) valueProvider);
                composer.p(false);
                return result;
            }
            case 9: {
                SettingsViewModel viewModel = (SettingsViewModel) firstValue;
                SettingActivityCompose activity = (SettingActivityCompose) secondValue;
                fj4 padding = (fj4) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                int stable = SettingActivityCompose.stable;
                padding.getClass();
                if ((flags & 6) == 0) {
                    flags |= composer.f(padding) ? 4 : 2;
                }
                if (composer.N(flags & 1, (flags & 0x13) != 18)) {
                    x04 modifier4 = i33.P(emptyModifier, padding);
                    boolean activityChanged = composer.h(activity);
                    Object onEvent = composer.K();
                    if (activityChanged || onEvent == empty) {
                        // Screen events from the scaffold are routed through this one-argument
                        // reference into the activity's handleScreenEvent.
                        FunctionReference handleScreenEvent = new FunctionReference(1, activity, SettingActivityCompose.class, "handleScreenEvent", "handleScreenEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/SettingScreenEvent;)V", 0, 10);
                        composer.h0(handleScreenEvent);
                        onEvent = handleScreenEvent;
                    }
                    SettingsScreensKt.settingsScaffold(modifier4, viewModel, ((bi2) onEvent), composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 10: {
                bi2 onConfigChanged = (bi2) firstValue;
                h54 showModalBottomSheet = (h54) secondValue;
                String key = (String) input1;
                String value = (String) input2;
                String preferenceKey = (String) input3;
                // getClass() throws NullPointerException on a null argument, so all three strings
                // must be non-null.
                key.getClass();
                value.getClass();
                preferenceKey.getClass();
                // The sheet state is set to false before the click event is passed to the
                // callback.
                showModalBottomSheet.setValue(false);
                onConfigChanged.invoke(new ClickEventWithValue(key, value, preferenceKey));
                return unit;
            }
            case 11: {
                SettingsViewModel viewModel2 = (SettingsViewModel) firstValue;
                y16 theme = (h54) secondValue;
                fc3 columnScope = (fc3) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                columnScope.getClass();
                if (composer.N(flags & 1, (flags & 17) != 16)) {
                    // The theme preference reads the current OtherSettingsState from the captured
                    // state on each call.
                    OtherSettingsState value2 = (OtherSettingsState) theme.getValue();
                    boolean viewModelChanged = composer.h(viewModel2);
                    Object onEvent = composer.K();
                    if (viewModelChanged || onEvent == empty) {
                        // Theme changes flow back into the view model's onOtherEvent through this
                        // cached reference, which is rebuilt when the view model changes.
                        FunctionReference onOtherEvent = new FunctionReference(1, viewModel2, SettingsViewModel.class, "onOtherEvent", "onOtherEvent(Lcom/synodor/app/trafficmonitor/compose/ui/setting/OtherSettingsEvent;)V", 0, 23);
                        composer.h0(onOtherEvent);
                        onEvent = onOtherEvent;
                    }
                    SettingsScreensKt.themePref(value2, ((bi2) onEvent), composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 12: {
                ContextHolder settings = (ContextHolder) secondValue;
                bi2 contextHolderPrefs = (bi2) firstValue;
                fc3 columnScope = (fc3) input1;
                oj2 composer = (oj2) input2;
                int flags = ((Integer) input3).intValue();
                columnScope.getClass();
                if (composer.N(flags & 1, (flags & 17) != 16)) {
                    // The panel is driven only by the captured holder and callback; the column
                    // scope is only checked for null.
                    SettingsScreensKt.trafficSettingsPanel(settings, contextHolderPrefs, composer, 0);
                }
                else {
                    composer.Q();
                }
                return unit;
            }
            case 13: {
                Spannable spannable = (Spannable) firstValue;
                yi fontHolder = (yi) secondValue;
                cz5 textStyle = (cz5) input1;
                int start = ((Integer) input2).intValue();
                int end = ((Integer) input3).intValue();
                td2 weight = textStyle.f;
                re2 fontWeight = textStyle.c;
                // A missing weight falls back to re2.c, a missing style to 0 and a missing
                // synthesis to 65535 before the typeface is resolved.
                if(fontWeight == null) {
                    fontWeight = re2.c;
                }
                pe2 fontStyle = textStyle.d;
                int style = fontStyle != null ? fontStyle.a : 0;
                qe2 fontSynthesis = textStyle.e;
                int synthesis = fontSynthesis != null ? fontSynthesis.a : 65535;
                zi resolver = (zi) fontHolder.b;
                // ((ud2) resolver.e).b resolves the typeface from the family, weight, style and
                // synthesis values worked out above.
                var resolved = ((ud2) resolver.e).b(weight, fontWeight, style, synthesis);
                Typeface typeface;
                // A result that is not an fr6 is wrapped in a ww2 that links to the previous
                // resolver.j and becomes the new head; the typeface is then read from that
                // wrapper's d field.
                if(!(resolved instanceof fr6)) {
                    ww2 oldValue = new ww2(resolved, resolver.j);
                    resolver.j = oldValue;
                    Object value = oldValue.d;
                    value.getClass();
                    typeface = (Typeface) value;
                }
                else {
                    Object value = ((fr6) resolved).a;
                    value.getClass();
                    typeface = (Typeface) value;
                }
                // The span covers start to end, with flag 33 (Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                // so text inserted at either edge stays outside it.
                spannable.setSpan(new wd2(typeface, 1), start, end, 33);
                return unit;
            }
            default: {
                py3 source = (py3) firstValue;
                z34 location = (z34) secondValue;
                x04 modifier = (x04) input1;
                oj2 composer = (oj2) input2;
                ((Integer) input3).getClass();
                // This group, opened here and closed by composer.p(false), also needs balanced
                // calls; the slots below are read in order.
                composer.W(-102778667);
                Object cachedScope = composer.K();
                if (cachedScope == empty) {
                    // The coroutine scope and the nullable state are each created once and kept
                    // for the life of this slot.
                    cachedScope = z95.O(dz1.a, composer);
                    composer.h0(cachedScope);
                }
                w51 coroutineScope = (w51) cachedScope;
                Object cachedState = composer.K();
                if (cachedState == empty) {
                    cachedState = androidx.compose.runtime.e.f(null);
                    composer.h0(cachedState);
                }
                h54 lastValue = (h54) cachedState;
                // currentSource tracks the latest source, so handlers read the current value even
                // when they were built on an earlier call.
                h54 currentSource = androidx.compose.runtime.e.g(source, composer);
                boolean changed = composer.f(location);
                Object effect = composer.K();
                if (changed || effect == empty) {
                    // This effect is keyed on location through z95.p, so it is rebuilt whenever
                    // location changes.
                    effect = new RestartSource(1, lastValue, location);
                    composer.h0(effect);
                }
                z95.p(location, ((bi2) effect), composer);
                boolean changed2 = composer.h(coroutineScope);
                changed2 |= composer.f(location);
                // The pointer handler is rebuilt when the scope, the location or the tracked
                // source changes.
                boolean changed3 = changed2 | composer.f(currentSource);
                Object handler = composer.K();
                if (changed3 || handler == empty) {
                    PointerEventLambda pointerHandler = new PointerEventLambda(coroutineScope, lastValue, location, currentSource, 1);
                    composer.h0(pointerHandler);
                    handler = pointerHandler;
                }
                // The returned modifier attaches the handler to emptyModifier, keyed on location.
                x04 result = o76.a(emptyModifier, location, ((PointerInputEventHandler) handler));
                composer.p(false);
                return result;
            }
        }
    }
}
