/*
 * Builds the settings screen and its rows from composable functions that take a UiComposer and a
 * changed bitmask as their last two arguments. settingsScreen collects the view model's four
 * settings streams and passes them to the scaffold content; the smaller functions render limit
 * rows, notification checkboxes, dropdown choices, used-traffic entry, status-bar options, app
 * info and link items. Most functions open a restart group and fold per-argument change checks
 * into a dirty mask. They then either emit content or call skipGroup, and finally attach a restart
 * object holding their own arguments to the scope that finishRestartGroup returns. Callbacks,
 * state factories and effects are cached in composer slots read in a fixed order through nextSlot,
 * and each is rebuilt only when an input it captures is reported changed. fieldColors, withEntry
 * and joinSummary are plain helpers for dimmed colours, option maps that must contain the current
 * value, and slash-joined summaries.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.format.DateUtils;
import android.view.View;

import com.synodor.app.trafficmonitor.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import np.NPFog;

/**
 * A holder of static functions that is never instantiated; its only fields are the two shapes
 * shared by unitSelector and unitButton.
 */
public abstract class SettingsScreensKt {
    // Outer shape of the MB/GB selector.
    public static final RoundedShape UNIT_SELECTOR_SHAPE = ShapeFactory.rounded(10.0F);
    // Shape of a single MB/GB button.
    public static final RoundedShape UNIT_BUTTON_SHAPE = ShapeFactory.rounded(8.0F);

    /**
     * Renders the checkbox for the three-day limit notification from
     * settings.threeDaysLimit.enabled and routes toggles through a PrefToggleLambda wrapping
     * onChange. The dirty mask gives each argument three bits: settings contributes 4 when
     * composer.changed reports a difference and 2 otherwise, and onChange contributes 32 or 16.
     * Masking with 0x13 and comparing to 18 (16 | 2) makes the second shouldCompose argument false
     * only when both arguments are reported unchanged and bit 0 is clear. For example, settings
     * changed and onChange unchanged gives 4 | 16 = 20, which is not 18, so the body runs.
     */
    public static final void threeDaysLimitNotificationPref(NotificationSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-120771438);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        int yes = 1;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            boolean enabled = settings.threeDaysLimit.enabled;
            String title = ResourceText.string(R.string.pref_title_checkbox_3days_limit_notification, composer);
            String summary = ResourceText.string(R.string.pref_summary_checkbox_3days_limit_notification, composer);
            // (dirty & 0x70) == 32 means onChange arrived as a different instance, so the cached
            // toggle lambda must be rebuilt to capture the new callback; with 16 the lambda
            // already in the slot is reused.
            int onChangeChanged = (dirty & 0x70) != 32 ? 0 : yes;
            Object callback = composer.nextSlot();
            // On the first pass the slot holds SlotMarkers.empty, so the lambda is always created
            // at least once. nextSlot takes no key, so slots are matched purely by call order;
            // adding or reordering nextSlot calls in this function shifts which stored object each
            // call receives.
            if (onChangeChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(20, onChange);
                composer.updateSlot(callback);
            }
            // Passing 0 as changed gives checkboxPref no precomputed results, so it compares
            // checked, title, summary and the callback itself.
            checkboxPref(enabled, title, summary, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        // finishRestartGroup may return null; when it returns a scope, the restart block receives
        // the same arguments plus the incoming changed mask, so this function can be run again
        // with exactly those inputs.
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new NotificationPrefRestart(settings, onChange, changed, 4);
        }
    }

    /**
     * Shows the dropdown for how today's limit amount is calculated. TodayLimitCalcMethod.entries
     * are zipped with the label array into a map keyed by the enum values, and pref.value chooses
     * the summary entry. The select callback wraps onSelect together with the current View, so
     * it's rebuilt when either the View instance or onSelect changes.
     */
    public static final void todayLimitAmountPref(PrefValue pref, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(2117587305);
        int dirty = (composer.changed(pref) ? 4 : 2) | changed | (composer.changedInstance(onSelect) ? 32 : 16);
        boolean no = false;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            // The View is read on every composing pass because the select callback captures it; a
            // different View instance triggers a new callback below.
            View view = (View) composer.read(Locals.view);
            String[] labels = ResourceText.stringArray(R.array.today_limit_calc_method_entries, composer);
            // Because the keys are the enum values themselves, dropdownPref can look up pref.value
            // directly; a value that is not a key yields a null summary there.
            Map entries = MapUtils.toMap(ArrayUtils.zip(TodayLimitCalcMethod.entries, labels));
            String title = ResourceText.string(R.string.pref_title_today_limit_amount, composer);
            Object value = pref.value;
            PrefSource source = pref.source;
            // The non-short-circuit '|' evaluates both checks on each pass; the callback is
            // rebuilt when the View instance differs or onSelect's bits (0x70) equal 32.
            boolean invalid = composer.changedInstance(view) | ((dirty & 0x70) == 32 ? true : no);
            Object callback = composer.nextSlot();
            if (invalid || callback == SlotMarkers.empty) {
                callback = new ListPrefSelectLambda(view, onSelect, 2);
                composer.updateSlot(callback);
            }
            // Passing 0 makes dropdownPref compare title, entries, value, source and the callback
            // itself.
            dropdownPref(title, entries, value, source, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            // PrefValueRestart is shared with closingTypePref and startOfWeekPref; only the
            // trailing number differs between their restart objects.
            scope.block = new PrefValueRestart(pref, onSelect, changed, 1);
        }
    }

    /**
     * Same pattern as the three-day checkbox, but it reads settings.todayLimit.enabled, uses the
     * today-limit title and summary strings and builds the toggle lambda with selector 16 around
     * onChange.
     */
    public static final void todayLimitNotificationPref(NotificationSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1592140610);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        int yes = 1;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            boolean enabled = settings.todayLimit.enabled;
            String title = ResourceText.string(R.string.pref_title_checkbox_today_limit_notification, composer);
            String summary = ResourceText.string(R.string.pref_summary_checkbox_today_limit_notification, composer);
            int onChangeChanged = (dirty & 0x70) != 32 ? 0 : yes;
            Object callback = composer.nextSlot();
            if (onChangeChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(16, onChange);
                composer.updateSlot(callback);
            }
            checkboxPref(enabled, title, summary, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            // The trailing number is the only argument that differs between the restart objects of
            // the notification checkboxes, which all pass settings, onChange and changed.
            scope.block = new NotificationPrefRestart(settings, onChange, changed, 2);
        }
    }

    /**
     * Lays out a row holding a numeric text field for the limit amount followed by the MB/GB
     * selector, both coloured through fieldColors(enabled). The six arguments take three bits each
     * in the dirty mask: label 0xe, enabled 0x70, amount 0x380, gigabytes 0x1c00, onAmountChange
     * 0xe000 and onUnitChange 0x70000. The skip test masks 0x12493 and compares with 74898
     * (0x12492), so skipping requires all six 'unchanged' bits to be set and bit 0 to be clear.
     */
    public static final void limitAmountField(String label, boolean enabled, String amount, boolean gigabytes, Func1 onAmountChange, Func1 onUnitChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(390746927);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changedBoolean(enabled) ? 32 : 16) | (composer.changed(amount) ? 256 : 128) | (composer.changedBoolean(gigabytes) ? 2048 : 1024)
                | (composer.changedInstance(onAmountChange) ? 16384 : 8192) | (composer.changedInstance(onUnitChange) ? 131072 : 65536);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x12493) != 74898)) {
            // Shifts enabled's bits (0x70) down by 3 into the first-argument slot, which is where
            // unitSelector takes enabled. For example, enabled changed puts 32 in dirty; 32 >> 3 =
            // 4, so unitSelector sees (changed & 6) != 0 and uses that result instead of calling
            // changedBoolean.
            int enabledFlags = dirty >> 3 & 0xe;
            FieldColors colors = fieldColors(enabled, composer);
            FocusController focus = (FocusController) composer.read(InputLocals.focusManager);
            // Children are spaced 6 apart horizontally and centred vertically inside the row.
            RowPolicy rowPolicy = RowMeasure.rowPolicy(new SpacedArrangement(6.0F, true, new AlignLambda(4)), Alignments.centerVertically, composer, 54);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            UiModifier materialized = Materializer.materialize(composer, modifier);
            // Opens the row node. An inserting pass creates a new layout node and later passes
            // reuse the existing one; in both cases the measure policy, local map, key hash and
            // materialized modifier are written so the node reflects this pass's values. The
            // matching endGroup(true) follows unitSelector, which makes the text field and
            // selector the row's children.
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.reuseNode();
            }
            NodeUpdates.set(NodeSetters.measurePolicy, composer, rowPolicy);
            NodeUpdates.set(NodeSetters.localMap, composer, locals);
            Integer hash = keyHash;
            NodeUpdates.set(NodeSetters.keyHash, composer, hash);
            NodeUpdates.syncKeyHash(composer);
            NodeUpdates.set(NodeSetters.modifier, composer, materialized);
            // The semantics lambda captures label, so it's rebuilt only when label's bits equal 4;
            // it is applied to the text field's modifier below.
            int labelChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object semantics = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (labelChanged != 0 || semantics == empty) {
                semantics = new LabelSemanticsLambda(label, 19);
                composer.updateSlot(semantics);
            }
            UiModifier fieldModifier = SemanticsModifiers.semantics(modifier, false, (Func1) semantics);
            // The body text style is copied with colors.content as its colour, so the typed amount
            // dims together with the rest of a disabled row.
            TypeStyle style = TypeStyle.copy(((TypeScale) composer.read(TypeLocals.typeScale)).body, colors.content, 0L, null, null, 0L, 0L, null, 16744446);
            int no = 0;
            KeyboardSettings keyboard = new KeyboardSettings(3, 7, 115);
            boolean focusChanged = composer.changedInstance(focus);
            Object onDone = composer.nextSlot();
            // The done action captures the FocusController read from InputLocals.focusManager, so
            // a different focus manager instance forces a new action.
            if (focusChanged || onDone == empty) {
                onDone = new FieldLambda(focus, 11);
                composer.updateSlot(onDone);
            }
            Func1 onDoneAction = (Func1) onDone;
            KeyboardActionSet actions = new KeyboardActionSet(onDoneAction, null, 62);
            // The value-change lambda captures both enabled and onAmountChange. It's rebuilt when
            // enabled's slot equals 32 or onAmountChange's slot (0xe000) equals 16384.
            int amountInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0xe000) == 16384 ? 1 : no);
            Object onValueChange = composer.nextSlot();
            if (amountInvalid != 0 || onValueChange == empty) {
                onValueChange = new AmountChangeLambda(enabled, onAmountChange, 3);
                composer.updateSlot(onValueChange);
            }
            Func1 valueChange = (Func1) onValueChange;
            // The trailing content lambda is remembered under its own key and receives the same
            // FieldColors, so the suffix follows the enabled state too.
            ComposableBody suffix = ComposableLambdas.rememberLambda(-925532912, new ContentLambda(colors, 14), composer);
            // dirty >> 6 moves amount's bits (0x380) to 0xe, since amount is textField's first
            // parameter; dirty << 6 & 0x1c00 moves enabled's bits (0x70) into the fourth slot,
            // where textField takes enabled. For example, amount changed gives 256, and 256 >> 6 =
            // 4, the 'changed' code in slot 0.
            int shifted = dirty >> 6;
            TextInput.textField(amount, valueChange, fieldModifier, enabled, style, keyboard, actions, true, 0, 0, null, null, null, null, suffix, composer,
                    shifted & 0xe | 0x6180000 | dirty << 6 & 0x1c00, 32272);
            // The mask for unitSelector combines enabledFlags, gigabytes' bits (0x1c00 >> 6 =
            // 0x70, slot 1) and onUnitChange's bits (0x70000 >> 9 = 0x380, slot 2), matching
            // unitSelector's parameter order so it can skip its own comparisons.
            unitSelector(enabled, gigabytes, onUnitChange, composer, enabledFlags | shifted & 0x70 | dirty >> 9 & 0x380);
            // Closes the row node opened above. Node groups here close with true and replace
            // groups close with false.
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            // The restart object receives every argument and the original changed mask, not the
            // derived dirty value.
            scope.block = new LimitAmountFieldRestart(label, enabled, amount, gigabytes, onAmountChange, onUnitChange, changed);
        }
    }

    /**
     * Renders one limit row 56 tall: a checkbox for state.enabled, a label taking the remaining
     * width, an 8-wide spacer and the amount field with its unit selector. The label and field are
     * enabled only when available and state.enabled are both true, while the checkbox receives
     * available alone. Checkbox, amount text and unit changes all go to the single onChange
     * callback, and each of their lambdas also captures kind.
     */
    public static final void limitSettingRow(String label, LimitKind kind, LimitState state, boolean available, Func1 onChange, UiComposer composer, int changed) {
        boolean enabled = state.enabled;
        composer.beginRestartGroup(-295549627);
        // kind has no change check of its own. The mask holds label (0xe), state (0x380),
        // available (0x1c00) and onChange (0xe000), and the 0x70 slot carries only what the caller
        // passed in changed.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(state) ? 256 : 128) | (composer.changedBoolean(available) ? 2048 : 1024) | (composer.changedInstance(onChange) ? 16384 : 8192);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x2493) != 9362)) {
            View view = (View) composer.read(Locals.view);
            EmptyModifier base = EmptyModifier.INSTANCE;
            // Fills the width at height 56, with padding values 4 and 16 passed to paddingOf.
            UiModifier rowModifier = Paddings.paddingOf(Sizes.height(Sizes.fillMaxWidth(base, 1.0F), 56.0F), 4.0F, 0.0F, 16.0F, 0.0F, 10);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowMeasure.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = Materializer.materialize(composer, rowModifier);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.reuseNode();
            }
            NodeUpdates.set(NodeSetters.measurePolicy, composer, rowPolicy);
            NodeUpdates.set(NodeSetters.localMap, composer, locals);
            Integer hash = keyHash;
            NodeUpdates.set(NodeSetters.keyHash, composer, hash);
            NodeUpdates.syncKeyHash(composer);
            NodeUpdates.set(NodeSetters.modifier, composer, materialized);
            boolean checked = state.enabled;
            int labelFlags = dirty & 0xe;
            int labelChanged = labelFlags == 4 ? 1 : 0;
            Object semantics = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (labelChanged != 0 || semantics == empty) {
                semantics = new LabelSemanticsLambda(label, 18);
                composer.updateSlot(semantics);
            }
            // The label-derived semantics go on the checkbox, and the lambda is rebuilt only when
            // label's bits equal 4.
            UiModifier checkboxModifier = SemanticsModifiers.semantics(base, false, (Func1) semantics);
            boolean viewChanged = composer.changedInstance(view);
            int onChangeFlags = 0xe000 & dirty;
            // The checked-change lambda captures the View, onChange and kind. It's rebuilt when
            // the View instance differs or onChange's bits (0xe000) equal 16384.
            boolean invalid = viewChanged | onChangeFlags == 16384;
            Object onCheckedChange = composer.nextSlot();
            if (invalid || onCheckedChange == empty) {
                onCheckedChange = new SettingChangeLambda(22, view, onChange, kind);
                composer.updateSlot(onCheckedChange);
            }
            Func1 checkedChange = (Func1) onCheckedChange;
            int no = 0;
            // dirty & 0x1c00 forwards available's bits unchanged, because available also sits in
            // the fourth position of checkbox's parameters.
            ControlHelpers.checkbox(checked, checkedChange, checkboxModifier, available, null, composer, dirty & 0x1c00, 48);
            // label's bits are forwarded as slot 0 because label is limitLabel's first parameter
            // as well. The enabled value is computed here, so limitLabel detects its change
            // itself.
            limitLabel(label, available && enabled, new WeightModifier(1.0F, true), composer, labelFlags);
            LayoutHelpers.spacer(composer, Sizes.width(8.0F));
            boolean fieldEnabled = available && enabled;
            // The field shows state.amount as text. The amount lambda captures only onChange and
            // kind, so typed text reaches the screen only after onChange produces a new
            // state.amount on a later pass.
            String amount = String.valueOf(state.amount);
            boolean gigabytes = state.gigabytes;
            int onChangeChanged = onChangeFlags == 16384 ? 1 : 0;
            Object onAmountChange = composer.nextSlot();
            if (onChangeChanged != 0 || onAmountChange == empty) {
                onAmountChange = new LimitAmountLambda(23, onChange, kind);
                composer.updateSlot(onAmountChange);
            }
            Func1 amountChange = (Func1) onAmountChange;
            // The unit lambda also captures state, so it's rebuilt when state's bits (0x380) equal
            // 256 or when onChange changed.
            int unitInvalid = ((dirty & 0x380) != 256 ? 0 : 1) | (onChangeFlags == 16384 ? 1 : no);
            Object onUnitChange = composer.nextSlot();
            if (unitInvalid != 0 || onUnitChange == empty) {
                onUnitChange = new SettingChangeLambda(23, state, onChange, kind);
                composer.updateSlot(onUnitChange);
            }
            // Only labelFlags are forwarded; limitAmountField compares its other five inputs
            // itself.
            limitAmountField(label, fieldEnabled, amount, gigabytes, amountChange, (Func1) onUnitChange, composer, labelFlags);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new SettingRowRestart(label, kind, state, available, onChange, changed);
        }
    }

    /**
     * Draws the label text in the body style with colors.content from fieldColors(enabled).
     * clearAndSetSemantics with a HeadingLambda replaces the text's own semantics, and that lambda
     * is created only when the slot is empty, because it captures nothing from the arguments. The
     * mask 0x93 against 146 (0x92) covers text, enabled and modifier.
     */
    public static final void limitLabel(String text, boolean enabled, UiModifier modifier, UiComposer composer, int changed) {
        composer.beginRestartGroup(76452199);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedBoolean(enabled) ? 32 : 16) | (composer.changed(modifier) ? 256 : 128);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
            FieldColors colors = fieldColors(enabled, composer);
            Object heading = composer.nextSlot();
            if (heading == SlotMarkers.empty) {
                heading = new HeadingLambda(2);
                composer.updateSlot(heading);
            }
            Texts.text(text, SemanticsModifiers.clearAndSetSemantics(modifier, (Func1) heading), colors.content, null, 0L, null, 0L, null, 0L, 2, false, 1, 0, ((TypeScale) composer.read(TypeLocals.typeScale)).body, composer,
                    dirty & 0xe, 24960, 110584);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new LimitLabelRestart(changed, 3, text, modifier, enabled);
        }
    }

    /**
     * Draws one 40 by 32 selectable unit button with UNIT_BUTTON_SHAPE and its label centred in a
     * box. Each argument is compared only when the caller left its bits at zero. For example,
     * unitSelector passes enabled's result into 0x380 as 128 or 256, so (changed & 0x180) is
     * non-zero and changedBoolean(enabled) is not called.
     */
    public static final void unitButton(String label, boolean selected, boolean enabled, Func0 onClick, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1831888083);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        // onClick follows the same rule: a non-zero (changed & 0xc00) means the caller already
        // decided whether it changed.
        int flags = (changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onClick) ? 2048 : 1024) : dirty;
        if (composer.shouldCompose(flags & 1, (flags & 0x493) != 1170)) {
            FieldColors colors = fieldColors(enabled, composer);
            long background;
            // Background and text colour switch together: selected and enabled gives primary
            // behind onPrimary text, and anything else gives a transparent background with
            // colors.content text. A selected button in a disabled selector therefore looks like
            // an unselected one.
            if (selected && enabled) {
                // Both branches open a replace group with a distinct key, including the empty one,
                // so the group structure stays consistent when selected or enabled flips.
                composer.beginReplaceGroup(492153268);
                background = ((Palette) composer.read(PaletteLocals.palette)).primary;
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(492154360);
                composer.endGroup(false);
                background = ColorValues.transparent;
            }
            long textColor;
            if (selected && enabled) {
                composer.beginReplaceGroup(492158006);
                textColor = ((Palette) composer.read(PaletteLocals.palette)).onPrimary;
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(492159193);
                composer.endGroup(false);
                textColor = colors.content;
            }
            // The background and size are applied first, and selectable then adds selected,
            // enabled, a ButtonRole and onClick around them.
            UiModifier modifier = ClickHelpers.selectable(Backgrounds.background(Sizes.height(Sizes.width(40.0F), 32.0F), background, SettingsScreensKt.UNIT_BUTTON_SHAPE), selected, enabled, new ButtonRole(3), onClick, 8);
            BoxPolicy boxPolicy = BoxMeasure.boxPolicy(Alignments.center, false);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = Materializer.materialize(composer, modifier);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.reuseNode();
            }
            NodeUpdates.set(NodeSetters.measurePolicy, composer, boxPolicy);
            NodeUpdates.set(NodeSetters.localMap, composer, locals);
            Integer hash = keyHash;
            NodeUpdates.set(NodeSetters.keyHash, composer, hash);
            NodeUpdates.syncKeyHash(composer);
            NodeUpdates.set(NodeSetters.modifier, composer, materialized);
            // flags & 0xe forwards label's change bits, because label is also the first parameter
            // of Texts.text; the text is drawn in the button style with the colour chosen above.
            Texts.text(label, null, textColor, null, 0L, null, 0L, null, 0L, 0, false, 1, 0, ((TypeScale) composer.read(TypeLocals.typeScale)).button, composer, flags & 0xe, 24576,
                    114682);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new UnitButtonRestart(label, selected, enabled, onClick, changed, 2);
        }
    }

    /**
     * Draws the 36-tall bordered MB/GB pair. The border uses colors.border with
     * UNIT_SELECTOR_SHAPE, the fill is colors.background in the same shape, and 2 of padding sits
     * inside. The row is marked as a selectable group in its semantics. MB gets !gigabytes as
     * selected and GB gets gigabytes, so exactly one of the two is selected.
     */
    public static final void unitSelector(boolean enabled, boolean gigabytes, Func1 onUnitChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1804297936);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedBoolean(enabled) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedBoolean(gigabytes) ? 32 : 16;
        }
        // onUnitChange is compared only when the caller left its slot (0x180) empty;
        // limitAmountField always fills it.
        int flags = (changed & 0x180) == 0 ? dirty | (composer.changedInstance(onUnitChange) ? 256 : 128) : dirty;
        int no = 0;
        if (composer.shouldCompose(flags & 1, (flags & 0x93) != 146)) {
            FieldColors colors = fieldColors(enabled, composer);
            UiModifier base = SemanticsModifiers.semantics(Sizes.height(EmptyModifier.INSTANCE, 36.0F), false, new SelectableGroupLambda(25));
            long borderColor = colors.border;
            SolidColorFill fill = new SolidColorFill(borderColor);
            RoundedShape shape;
            UiModifier modifier = Paddings.paddingAll(Backgrounds.background(base.then(new BorderModifier(1.0F, fill, shape = SettingsScreensKt.UNIT_SELECTOR_SHAPE)), colors.background, shape), 2.0F);
            RowPolicy rowPolicy = RowMeasure.rowPolicy(Arrangements.start, Alignments.top, composer, 0);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = Materializer.materialize(composer, modifier);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.reuseNode();
            }
            NodeUpdates.set(NodeSetters.measurePolicy, composer, rowPolicy);
            NodeUpdates.set(NodeSetters.localMap, composer, locals);
            Integer hash = keyHash;
            NodeUpdates.set(NodeSetters.keyHash, composer, hash);
            NodeUpdates.syncKeyHash(composer);
            NodeUpdates.set(NodeSetters.modifier, composer, materialized);
            String mbLabel = ResourceText.string(R.string.label_mb, composer);
            boolean megabytes = !gigabytes;
            // Both button lambdas wrap onUnitChange, so both are rebuilt when its bits (0x380)
            // equal 256. The MB and GB lambdas differ only in their selector number.
            int callbackFlags = flags & 0x380;
            int callbackChanged = callbackFlags == 256 ? 1 : 0;
            Object onMb = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (callbackChanged != 0 || onMb == empty) {
                onMb = new CallbackClickLambda(22, onUnitChange);
                composer.updateSlot(onMb);
            }
            Func0 mbClick = (Func0) onMb;
            // flags << 6 & 0x380 moves enabled's bits from slot 0 to slot 2, where unitButton
            // takes enabled. For example, enabled unchanged gives 2, and 2 << 6 = 128, which
            // unitButton accepts as a known 'unchanged' result instead of calling changedBoolean.
            int enabledFlags = flags << 6 & 0x380;
            // MB's selected value is the negation of gigabytes, so gigabytes' bits can't be
            // forwarded for it, and unitButton compares selected itself.
            unitButton(mbLabel, megabytes, enabled, mbClick, composer, enabledFlags);
            String gbLabel = ResourceText.string(R.string.label_gb, composer);
            int gbChanged = callbackFlags == 256 ? 1 : no;
            Object onGb = composer.nextSlot();
            if (gbChanged != 0 || onGb == empty) {
                onGb = new CallbackClickLambda(23, onUnitChange);
                composer.updateSlot(onGb);
            }
            // For GB, selected equals gigabytes, so flags & 0x70 is forwarded directly into
            // unitButton's selected slot along with the shifted enabled bits.
            unitButton(gbLabel, gigabytes, enabled, (Func0) onGb, composer, enabledFlags | flags & 0x70);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new UnitSelectorRestart(enabled, gigabytes, onUnitChange, changed);
        }
    }

    /**
     * Draws a preference item with a title, summary and trailing checkbox; a click anywhere on the
     * item runs CheckboxClickLambda, which captures view, onCheckedChange and the current checked
     * value. A semantics lambda built from checked is attached to the item's modifier. Both
     * lambdas depend on checked, so both are rebuilt whenever checked's bits equal 4.
     */
    public static final void checkboxPref(boolean checked, String title, String summary, Func1 onCheckedChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(354100865);
        int dirty = changed | (composer.changedBoolean(checked) ? 4 : 2) | (composer.changed(title) ? 32 : 16) | (composer.changed(summary) ? 256 : 128) | (composer.changedInstance(onCheckedChange) ? 2048 : 1024);
        boolean yes = true;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x493) != 1170)) {
            View view = (View) composer.read(Locals.view);
            int checkedFlags = dirty & 0xe;
            int checkedChanged = checkedFlags == 4 ? 1 : 0;
            Object semantics = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (checkedChanged != 0 || semantics == empty) {
                semantics = new CheckboxSemanticsLambda(checked, 0);
                composer.updateSlot(semantics);
            }
            Func1 semanticsBlock = (Func1) semantics;
            UiModifier modifier = SemanticsModifiers.semantics(EmptyModifier.INSTANCE, false, semanticsBlock);
            // The click lambda is rebuilt when onCheckedChange's bits (0x1c00) equal 2048, the
            // View instance differs, or checked changed, since the lambda captures checked.
            boolean invalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(view) | (checkedFlags != 4 ? false : yes);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == empty) {
                onClick = new CheckboxClickLambda(view, onCheckedChange, checked, 3);
                composer.updateSlot(onClick);
            }
            // The mask moves title's bits (0x70 >> 3 = 0xe) to slot 0 and keeps summary's bits at
            // 0x380, matching item's first and third parameters; the trailing checkbox content is
            // remembered with checked.
            PrefItems.item(title, modifier, summary, (Func0) onClick, 0L, true, ComposableLambdas.rememberLambda(-521671429, new CheckboxTrailingLambda(checked, 0), composer), composer,
                    dirty >> 3 & 0xe | 0x30c00000 | dirty & 0x380, 344);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new CheckboxPrefRestart(checked, title, summary, onCheckedChange, changed, 1);
        }
    }

    /**
     * Shows an item with title and summary; clicking it opens an alert dialog for picking a
     * number. Two saveable states back it: expanded, a flag whose factory is created once, and
     * selection, an int state seeded from value whose factory is replaced when value's bits equal
     * 256. onSelect is handed only to the confirm button lambda, so a choice reaches the caller
     * only from there, while dismissing goes through DismissLambda on expanded.
     */
    public static final void expandablePref(String title, String summary, int value, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(-253296858);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(summary) ? 32 : 16) | (composer.changedInt(value) ? 256 : 128) | (composer.changedInstance(onSelect) ? 2048 : 1024);
        boolean yes = true;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x493) != 1170)) {
            Object[] noInputs = new Object[0];
            Object expandedFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (expandedFactory == empty) {
                expandedFactory = new FlagStateFactory(11);
                composer.updateSlot(expandedFactory);
            }
            // The factory supplies the initial value that rememberSaveable stores; the empty input
            // array gives it nothing to compare between passes.
            MutableValue expanded = (MutableValue) Saveables.rememberSaveable(noInputs, (Func0) expandedFactory, composer, 48);
            Object[] selectionInputs = new Object[0];
            int valueFlags = dirty & 0x380;
            int valueChanged = valueFlags == 256 ? 1 : 0;
            Object selectionFactory = composer.nextSlot();
            if (valueChanged != 0 || selectionFactory == empty) {
                selectionFactory = new IntStateFactory(value, 3);
                composer.updateSlot(selectionFactory);
            }
            MutableValue selection = (MutableValue) Saveables.rememberSaveable(selectionInputs, (Func0) selectionFactory, composer, 0);
            // The click lambda captures selection, value and expanded. composer.changed on the two
            // state objects rebuilds it if rememberSaveable hands back different instances.
            boolean invalid = composer.changed(selection) | (valueFlags != 256 ? false : yes) | composer.changed(expanded);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == empty) {
                onClick = new NumberItemClickLambda(selection, value, 2, expanded);
                composer.updateSlot(onClick);
            }
            // dirty << 3 & 0x380 moves summary's bits (0x70) into slot 2, matching item's third
            // parameter, while title's bits stay at 0xe.
            PrefItems.item(title, null, summary, (Func0) onClick, 0L, true, null, composer, dirty & 0xe | 0xc00000 | dirty << 3 & 0x380, 858);
            // The dialog is emitted only while expanded holds true, taking 90% of the width and
            // using the palette's surface and onSurface; the else branch keeps an empty replace
            // group under its own key.
            if ((Boolean) expanded.getValue()) {
                composer.beginReplaceGroup(291488622);
                UiModifier dialogModifier = Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 0.9F);
                DialogOptions options = new DialogOptions(3);
                LocalKey paletteKey = PaletteLocals.palette;
                long surface = ((Palette) composer.read(paletteKey)).surface;
                long onSurface = ((Palette) composer.read(paletteKey)).onSurface;
                boolean expandedChanged = composer.changed(expanded);
                Object onDismiss = composer.nextSlot();
                if (expandedChanged || onDismiss == empty) {
                    onDismiss = new DismissLambda(expanded, 10);
                    composer.updateSlot(onDismiss);
                }
                AlertDialogs.alertDialog((Func0) onDismiss, ComposableLambdas.rememberLambda(-127810503, new ConfirmButtonLambda(onSelect, selection, expanded), composer), dialogModifier, ComposableLambdas.rememberLambda(442461303, new StateBoundLambda(expanded, 6), composer),
                        ComposableLambdas.rememberLambda(1012733109, new TextContentLambda(title, 6, (byte) 0), composer), ComposableLambdas.rememberLambda(1297869012, new StateBoundLambda(selection, 7), composer), null, surface,
                        0L, 0L, onSurface, options, composer, 1772976, 3072, 5776);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(293910652);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new ExpandablePrefRestart(value, changed, 16, title, summary, onSelect);
        }
    }

    /**
     * Shared list preference: the item shows entries.get(value) as its summary, and clicking opens
     * an alert dialog whose option list receives title, entries, value, view, the loading flag and
     * onSelect. Two saveable flags back it, expanded and loading. A launched effect is given
     * source and the current loading value as its keys and runs PrefSyncEffect holding source,
     * loading and expanded. The mask 0x2493 against 9362 covers all five arguments.
     */
    public static final void dropdownPref(String title, Map entries, Object value, PrefSource source, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(2119096689);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changedInstance(entries) ? 32 : 16) | (composer.changed(value) ? 256 : 128) | (composer.changed(source) ? 2048 : 1024)
                | (composer.changedInstance(onSelect) ? 16384 : 8192);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x2493) != 9362)) {
            View view = (View) composer.read(Locals.view);
            Object[] noInputs = new Object[0];
            Object expandedFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (expandedFactory == empty) {
                expandedFactory = new FlagStateFactory(9);
                composer.updateSlot(expandedFactory);
            }
            MutableValue expanded = (MutableValue) Saveables.rememberSaveable(noInputs, (Func0) expandedFactory, composer, 48);
            Object[] loadingInputs = new Object[0];
            Object loadingFactory = composer.nextSlot();
            if (loadingFactory == empty) {
                loadingFactory = new FlagStateFactory(10);
                composer.updateSlot(loadingFactory);
            }
            MutableValue loading = (MutableValue) Saveables.rememberSaveable(loadingInputs, (Func0) loadingFactory, composer, 48);
            Boolean loadingValue = (Boolean) loading.getValue();
            // The effect object is rebuilt when source's bits (0x1c00) equal 2048 or either state
            // object differs.
            boolean invalid = (dirty & 0x1c00) == 2048 | composer.changed(loading) | composer.changed(expanded);
            Object syncEffect = composer.nextSlot();
            if (invalid || syncEffect == empty) {
                PrefSyncEffect effect = new PrefSyncEffect(source, loading, expanded, null, 12);
                composer.updateSlot(effect);
                syncEffect = effect;
            }
            Effects.launchedEffect(source, loadingValue, (Func2) syncEffect, composer);
            // A value that is not a key of entries gives a null summary. The map is used as given
            // here, unlike statusBarConfigItem, which first adds the current value with withEntry.
            String summary = (String) entries.get(value);
            boolean openInvalid = composer.changedInstance(view) | composer.changed(expanded);
            Object onClick = composer.nextSlot();
            if (openInvalid || onClick == empty) {
                onClick = new ViewDialogLambda(view, expanded, 0);
                composer.updateSlot(onClick);
            }
            // Only title's bits (0xe) are forwarded; summary is computed here, so item compares it
            // itself.
            PrefItems.item(title, null, summary, (Func0) onClick, 0L, true, null, composer, 0xc00000 | dirty & 0xe, 858);
            // The option dialog appears only while expanded is true. Its dismiss action and its
            // button content both capture the View and expanded, and the option list gets the
            // loading state so the list and the sync effect share it.
            if ((Boolean) expanded.getValue()) {
                composer.beginReplaceGroup(-1713471295);
                LocalKey paletteKey = PaletteLocals.palette;
                long surface = ((Palette) composer.read(paletteKey)).surface;
                long onSurface = ((Palette) composer.read(paletteKey)).onSurface;
                boolean dismissInvalid = composer.changedInstance(view) | composer.changed(expanded);
                Object onDismiss = composer.nextSlot();
                if (dismissInvalid || onDismiss == empty) {
                    onDismiss = new ViewDialogLambda(view, expanded, 1);
                    composer.updateSlot(onDismiss);
                }
                AlertDialogs.alertDialog((Func0) onDismiss, ComposableLambdas.rememberLambda(-1138253884, new ViewContentLambda(12, view, expanded), composer), null, null, null,
                        ComposableLambdas.rememberLambda(42595231, new ListOptionsLambda(title, entries, value, view, loading, onSelect), composer), null, surface, 0L, 0L, onSurface, null, composer, 1572912,
                        0, 14012);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1710155535);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new OptionListLambda(title, entries, value, source, onSelect, changed);
        }
    }

    /**
     * Shows a date picker seeded with the local calendar day of date. The confirm content receives
     * the picker state, onConfirm and the original date. The state is saveable through a list
     * saver built from the display mode and the first configured locale.
     */
    public static final void datePickerDialog(long date, Func0 onDismiss, Func1 onConfirm, UiComposer composer, int changed) {
        composer.beginRestartGroup(-930035007);
        int dirty = changed | (composer.changedLong(date) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onConfirm) ? 256 : 128);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
            Calendar local = Calendar.getInstance();
            local.setTimeInMillis(date);
            // The picker works on UTC midnight of the selected local day.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // clear() empties every field, milliseconds included, before the day is set, so the
            // result is exactly 00:00:00.000 UTC.
            utc.clear();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, read in the device zone
            // and then placed at UTC midnight. For example, 02:00 local time in a zone eight hours
            // ahead of UTC is still the previous day in UTC, but the picker receives midnight UTC
            // of the local day.
            utc.set(local.get(1), local.get(2), local.get(5), 0, 0, 0);
            Long selected = utc.getTimeInMillis();
            YearRange years = YearRanges.defaultRange;
            DateFilter selectable = DateDefaults.selectableDates;
            DisplayModeValue mode = DateDefaults.displayMode;
            composer.beginReplaceGroup(2088426481);
            // The locale is the first entry of the configuration's locale list, read inside its
            // own replace group; both the saver and the state factory receive it.
            Locale locale = ((Configuration) composer.read(Locals.configuration)).getLocales().get(0);
            composer.endGroup(false);
            Object[] noInputs = new Object[0];
            SetterLambda restore = new SetterLambda(8);
            StateSaver saver = Savers.listSaver(new DatePickerStateRestorer(16, mode, locale), restore);
            // The factory is rebuilt when the selected millis, the selectable-date filter, the
            // display mode or the locale compare different.
            boolean invalid = composer.changed(selected) | composer.changed(selected) | composer.changedInstance(selectable) | composer.changedInt(0) | composer.changed(mode) | composer.changedInstance(locale);
            Object factory = composer.nextSlot();
            if (invalid || factory == SlotMarkers.empty) {
                DisplayModeValue modeValue;
                factory = new DatePickerStateFactory(selected, selected, selectable, modeValue = mode, locale, 3);
                mode = modeValue;
                composer.updateSlot(factory);
            }
            DatePickerStateHolder state = (DatePickerStateHolder) Saveables.rememberSaveableWith(noInputs, saver, (Func0) factory, composer, 0);
            ((MutableObservable) state.displayModeState).setValue(mode);
            // dirty >> 3 & 0xe forwards onDismiss's bits (0x70) into the dialog's first slot,
            // where it takes its dismiss callback; the dismiss button content wraps onDismiss as
            // well.
            DateDialogs.datePickerDialog(onDismiss, ComposableLambdas.rememberLambda(-1628383533, new PickerConfirmLambda(state, onConfirm, date), composer), null, ComposableLambdas.rememberLambda(-1129826731, new DismissTextLambda(5, onDismiss), composer), null,
                    null, null, ComposableLambdas.rememberLambda(715268266, new ContentLambda(state, 15), composer), composer, dirty >> 3 & 0xe | 0x6000c30);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PickerDialogRestart(date, onDismiss, onConfirm, changed, 1);
        }
    }

    /**
     * Draws a full-width clickable row 56 tall whose content lambda receives title and value.
     * dirty >> 6 & 0xe forwards onClick's bits (0x380) to clickableRow's first parameter.
     */
    public static final void valueRow(String title, String value, Func0 onClick, UiComposer composer, int changed) {
        composer.beginRestartGroup(-801509863);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(value) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
            ClickHelpers.clickableRow(onClick, Sizes.height(Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), 56.0F), false, null, null, null, null,
                    ComposableLambdas.rememberLambda(-1117156249, new RowContentLambda(title, value, 0), composer), composer, dirty >> 6 & 0xe | 0x30000030);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new SelectableRowRestart(title, value, onClick, changed, 0);
        }
    }

    /**
     * Dialog for entering how much traffic has been used and when. amount seeds a saveable state
     * whose value is read as a String, and date seeds a saveable date state; date == -1 means no
     * date was set, and hasDate is passed to DateStateFactory with it. Two more saveable flags
     * open the nested date and time pickers, each of which receives selectedDate's current value
     * as its starting point.
     */
    public static final void usedTrafficDialog(int amount, long date, Func0 onDismiss, Func2 onSave, UiComposer composer, int changed) {
        composer.beginRestartGroup(-266490127);
        int dirty = changed | (composer.changedInt(amount) ? 4 : 2) | (composer.changedLong(date) ? 32 : 16) | (composer.changedInstance(onDismiss) ? 256 : 128) | (composer.changedInstance(onSave) ? 2048 : 1024);
        boolean invalidAmount = false;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composer.read(Locals.context);
            boolean hasDate;
            if (date != -1L) {
                hasDate = true;
            } else {
                hasDate = false;
            }
            Object[] amountInputs = new Object[0];
            // The amount factory captures amount, so it's replaced when amount's bits equal 4.
            int amountChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object amountFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (amountChanged != 0 || amountFactory == empty) {
                amountFactory = new IntStateFactory(amount, 2);
                composer.updateSlot(amountFactory);
            }
            MutableValue amountText = (MutableValue) Saveables.rememberSaveable(amountInputs, (Func0) amountFactory, composer, 0);
            Object[] dateInputs = new Object[0];
            // The date factory is replaced when date's bits (0x70) equal 32 or when hasDate
            // compares different.
            boolean dateInvalid = (dirty & 0x70) == 32 | composer.changedBoolean(hasDate);
            Object dateFactory = composer.nextSlot();
            if (dateInvalid || dateFactory == empty) {
                dateFactory = new DateStateFactory(hasDate, date);
                composer.updateSlot(dateFactory);
            }
            MutableValue selectedDate = (MutableValue) Saveables.rememberSaveable(dateInputs, (Func0) dateFactory, composer, 0);
            Object[] datePickerInputs = new Object[0];
            Object datePickerFactory = composer.nextSlot();
            if (datePickerFactory == empty) {
                datePickerFactory = new FlagStateFactory(7);
                composer.updateSlot(datePickerFactory);
            }
            MutableValue showDatePicker = (MutableValue) Saveables.rememberSaveable(datePickerInputs, (Func0) datePickerFactory, composer, 48);
            Object[] timePickerInputs = new Object[0];
            Object timePickerFactory = composer.nextSlot();
            if (timePickerFactory == empty) {
                timePickerFactory = new FlagStateFactory(8);
                composer.updateSlot(timePickerFactory);
            }
            MutableValue showTimePicker = (MutableValue) Saveables.rememberSaveable(timePickerInputs, (Func0) timePickerFactory, composer, 48);
            // When StringParsing.toIntOrNull returns null for the current text, parsed stays null
            // and invalidAmount becomes true.
            Integer parsed = StringParsing.toIntOrNull((String) amountText.getValue());
            if (parsed == null) {
                invalidAmount = true;
            }
            boolean inFuture;
            // The selected time is compared with System.currentTimeMillis on each composing pass,
            // so a time that was in the future becomes acceptable on a later pass once it has
            // passed.
            if (((Number) selectedDate.getValue()).longValue() > System.currentTimeMillis()) {
                inFuture = true;
            } else {
                inFuture = false;
            }
            // Saving is allowed only with a parsed amount and a date not in the future. canSave,
            // parsed and onSave all go to the dialog content, along with the flags that open the
            // pickers.
            boolean canSave = !invalidAmount && !inFuture;
            MutableValue timeDialog;
            // dirty >> 6 & 0xe forwards onDismiss's bits (0x380) into dialog's first slot.
            LayoutHelpers.dialog(onDismiss, new DialogOptions(3),
                    ComposableLambdas.rememberLambda(-500622584, new UsedTrafficDialogContent(amountText, invalidAmount, context, showDatePicker, timeDialog = showTimePicker, inFuture, selectedDate, onDismiss, parsed, onSave, canSave, 0), composer), composer,
                    dirty >> 6 & 0xe | 0x1b0, 0);
            // The date picker is emitted only while its flag is true. Its confirm lambda captures
            // selectedDate and the flag, and its dismiss lambda the flag alone.
            if ((Boolean) showDatePicker.getValue()) {
                composer.beginReplaceGroup(-1901571077);
                long dateValue = ((Number) selectedDate.getValue()).longValue();
                boolean dialogChanged = composer.changed(showDatePicker);
                Object dismiss = composer.nextSlot();
                if (dialogChanged || dismiss == empty) {
                    dismiss = new DismissLambda(showDatePicker, 6);
                    composer.updateSlot(dismiss);
                }
                Func0 dismissAction = (Func0) dismiss;
                boolean confirmInvalid = composer.changed(selectedDate) | composer.changed(showDatePicker);
                Object confirm = composer.nextSlot();
                if (confirmInvalid || confirm == empty) {
                    confirm = new ValueUpdateLambda(selectedDate, showDatePicker, 1);
                    composer.updateSlot(confirm);
                }
                // Passing 0 makes datePickerDialog compare the date and both callbacks itself.
                datePickerDialog(dateValue, dismissAction, (Func1) confirm, composer, 0);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1901273167);
                composer.endGroup(false);
            }
            // The time picker mirrors the date picker with its own flag and ValueUpdateLambda
            // selector, starting from the same selectedDate value.
            if ((Boolean) timeDialog.getValue()) {
                composer.beginReplaceGroup(-1901233797);
                long dateValue = ((Number) selectedDate.getValue()).longValue();
                boolean dialogChanged = composer.changed(timeDialog);
                Object dismiss = composer.nextSlot();
                if (dialogChanged || dismiss == empty) {
                    dismiss = new DismissLambda(timeDialog, 7);
                    composer.updateSlot(dismiss);
                }
                Func0 dismissAction = (Func0) dismiss;
                boolean confirmInvalid = composer.changed(selectedDate) | composer.changed(timeDialog);
                Object confirm = composer.nextSlot();
                if (confirmInvalid || confirm == empty) {
                    confirm = new ValueUpdateLambda(selectedDate, timeDialog, 2);
                    composer.updateSlot(confirm);
                }
                timePickerDialog(dateValue, dismissAction, (Func1) confirm, composer, 0);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1900935887);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new UsedTrafficDialogRestart(amount, date, onDismiss, onSave, changed);
        }
    }

    /**
     * Shows the used-traffic item and manages two saveable flags, one for the editor dialog and
     * one for the clear confirmation. The summary formats the stored amount and the date through
     * DateUtils.formatDateTime when settings.date isn't -1, and is a fixed string otherwise. The
     * clear button appears only when a date is stored. The editor's save lambda and the clear
     * dialog's confirm lambda both capture onChange.
     */
    public static final void usedTrafficsPref(UsedTrafficSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(753844882);
        int dirty = changed | (composer.changed(settings) ? 4 : 2) | (composer.changedInstance(onChange) ? 32 : 16);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.read(Locals.context);
            View view = (View) composer.read(Locals.view);
            Object[] editorInputs = new Object[0];
            Object editorFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (editorFactory == empty) {
                editorFactory = new FlagStateFactory(15);
                composer.updateSlot(editorFactory);
            }
            MutableValue showEditor = (MutableValue) Saveables.rememberSaveable(editorInputs, (Func0) editorFactory, composer, 48);
            Object[] clearInputs = new Object[0];
            Object clearFactory = composer.nextSlot();
            if (clearFactory == empty) {
                clearFactory = new FlagStateFactory(16);
                composer.updateSlot(clearFactory);
            }
            MutableValue showClearConfirm = (MutableValue) Saveables.rememberSaveable(clearInputs, (Func0) clearFactory, composer, 48);
            String title = ResourceText.string(R.string.pref_title_used_traffics, composer);
            int amount = settings.amount;
            long date = settings.date;
            String summary;
            if (date != -1L) {
                Object[] args = new Object[2];
                // The formatted date and the amount fill the two arguments of the summary string
                // resource.
                String formattedDate = DateUtils.formatDateTime(context, date, 21);
                args[0] = amount;
                args[1] = formattedDate;
                summary = context.getString(NPFog.d(2136502179), args);
            } else {
                summary = context.getString(NPFog.d(2136502178));
            }
            boolean hasValue = date != -1L;
            boolean editInvalid = composer.changedInstance(view) | composer.changed(showEditor);
            Object onClick = composer.nextSlot();
            if (editInvalid || onClick == empty) {
                // Opening the editor and opening the clear confirmation each go through a
                // ViewDialogLambda capturing the View and the matching flag.
                onClick = new ViewDialogLambda(view, showEditor, 3);
                composer.updateSlot(onClick);
            }
            Func0 onItemClick = (Func0) onClick;
            boolean clearInvalid = composer.changedInstance(view) | composer.changed(showClearConfirm);
            Object onClear = composer.nextSlot();
            if (clearInvalid || onClear == empty) {
                onClear = new ViewDialogLambda(view, showClearConfirm, 4);
                composer.updateSlot(onClear);
            }
            clearablePrefItem(title, summary, hasValue, onItemClick, (Func0) onClear, composer, 0);
            if ((Boolean) showEditor.getValue()) {
                composer.beginReplaceGroup(-590065025);
                int currentAmount = settings.amount;
                long currentDate = settings.date;
                boolean editorChanged = composer.changed(showEditor);
                Object dismiss = composer.nextSlot();
                if (editorChanged || dismiss == empty) {
                    dismiss = new DismissLambda(showEditor, 22);
                    composer.updateSlot(dismiss);
                }
                Func0 dismissAction = (Func0) dismiss;
                // The save lambda captures onChange and showEditor, so it's rebuilt when
                // onChange's bits (0x70) equal 32 or the flag changes.
                boolean saveInvalid = composer.changed(showEditor) | (dirty & 0x70) == 32;
                Object save = composer.nextSlot();
                if (saveInvalid || save == empty) {
                    save = new SaveLambda(onChange, showEditor, 2);
                    composer.updateSlot(save);
                }
                // The editor receives the stored amount and date. usedTrafficDialog replaces its
                // seed factories when these values change.
                usedTrafficDialog(currentAmount, currentDate, dismissAction, (Func2) save, composer, 0);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-589648912);
                composer.endGroup(false);
            }
            if ((Boolean) showClearConfirm.getValue()) {
                composer.beginReplaceGroup(-589549402);
                LocalKey paletteKey = PaletteLocals.palette;
                long surface = ((Palette) composer.read(paletteKey)).surface;
                long onSurface = ((Palette) composer.read(paletteKey)).onSurface;
                boolean confirmChanged = composer.changed(showClearConfirm);
                Object dismiss = composer.nextSlot();
                if (confirmChanged || dismiss == empty) {
                    dismiss = new DismissLambda(showClearConfirm, 23);
                    composer.updateSlot(dismiss);
                }
                // The clear confirmation's confirm button captures both flags and onChange; its
                // title and message are fixed content from StaticContent.
                AlertDialogs.alertDialog((Func0) dismiss, ComposableLambdas.rememberLambda(811388104, new ConfirmButtonLambda(showClearConfirm, showEditor, onChange), composer), null, ComposableLambdas.rememberLambda(1459980874, new StateBoundLambda(showClearConfirm, 9), composer),
                        StaticContent.clearTitle, StaticContent.clearMessage, null, surface, 0L, 0L, onSurface, null, composer, 1772592, 0, 13972);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-588053776);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new UsedTrafficPrefRestart(settings, onChange, changed, 0);
        }
    }

    /**
     * A clickable row with a weighted text column, title in the body style and summary in the
     * caption style, plus an optional 48-size clear icon button. The whole row runs onClick, and
     * the icon button runs onClear. Two nested layout nodes are opened, the row and then the
     * column, and they close with endGroup(true) in reverse order. The mask 0x2493 against 9362
     * covers all five arguments.
     */
    public static final void clearablePrefItem(String title, String summary, boolean showClear, Func0 onClick, Func0 onClear, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1305738412);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(summary) ? 32 : 16) | (composer.changedBoolean(showClear) ? 256 : 128) | (composer.changedInstance(onClick) ? 2048 : 1024)
                | (composer.changedInstance(onClear) ? 16384 : 8192);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x2493) != 9362)) {
            EmptyModifier base = EmptyModifier.INSTANCE;
            UiModifier rowModifier = Paddings.paddingSymmetric(ClickModifiers.clickable(Sizes.fillMaxWidth(base, 1.0F), false, null, null, onClick, 15), 16.0F, 12.0F);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowMeasure.rowPolicy(Arrangements.start, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = Materializer.materialize(composer, rowModifier);
            composer.beginNode();
            boolean inserting = composer.inserting;
            // The same layout node factory and the same setters are used again for the inner
            // column node.
            NodeFactory factory = NodeConstructors.layoutNode;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            SetterLambda measurePolicySetter = NodeSetters.measurePolicy;
            NodeUpdates.set(measurePolicySetter, composer, rowPolicy);
            NodeSetterLambda localMapSetter = NodeSetters.localMap;
            NodeUpdates.set(localMapSetter, composer, locals);
            Integer hash = keyHash;
            SetterLambda keyHashSetter = NodeSetters.keyHash;
            NodeUpdates.set(keyHashSetter, composer, hash);
            NodeUpdates.syncKeyHash(composer);
            NodeSetterLambda modifierSetter = NodeSetters.modifier;
            NodeUpdates.set(modifierSetter, composer, materialized);
            WeightModifier weight = new WeightModifier(1.0F, true);
            // The column spaces its texts 4 apart and aligns them to the start; the weight of 1
            // gives it the width the icon button leaves.
            ColumnPolicy columnPolicy = ColumnMeasure.columnPolicy(new SpacedArrangement(4.0F, true, new AlignLambda(4)), Alignments.start, composer, 6);
            int columnKeyHash = Long.hashCode(composer.keyHash);
            LocalMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = Materializer.materialize(composer, weight);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.reuseNode();
            }
            NodeUpdates.set(measurePolicySetter, composer, columnPolicy);
            NodeUpdates.set(localMapSetter, composer, columnLocals);
            // KeyHashUpdater.update applies the column's key hash with the key hash setter,
            // replacing the set and syncKeyHash pair the row uses.
            KeyHashUpdater.update(columnKeyHash, composer, keyHashSetter, composer);
            NodeUpdates.set(modifierSetter, composer, columnModifier);
            LocalKey typeKey = TypeLocals.typeScale;
            TypeStyle titleStyle = ((TypeScale) composer.read(typeKey)).body;
            LocalKey paletteKey = PaletteLocals.palette;
            // The title uses onSurface, and the summary uses onSurfaceVariant with dirty >> 3 &
            // 0xe forwarding summary's bits into the text's first slot.
            Texts.text(title, null, ((Palette) composer.read(paletteKey)).onSurface, null, 0L, null, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, dirty & 0xe, 24960,
                    110586);
            TypeStyle summaryStyle = ((TypeScale) composer.read(typeKey)).caption;
            Texts.text(summary, null, ((Palette) composer.read(paletteKey)).onSurfaceVariant, null, 0L, null, 0L, null, 0L, 2, false, 2, 0, summaryStyle, composer, dirty >> 3 & 0xe,
                    24960, 110586);
            // Closes the column node so the icon button becomes the row's second child rather than
            // a third text.
            composer.endGroup(true);
            // Each branch opens a replace group with its own key, so toggling showClear swaps the
            // icon group in and out.
            if (showClear) {
                composer.beginReplaceGroup(432577725);
                // dirty >> 12 & 0xe moves onClear's bits (0xe000) into iconButton's first slot;
                // the icon is StaticContent.clearIcon.
                IconButtons.iconButton(onClear, Sizes.size(base, 48.0F), false, null, null, StaticContent.clearIcon, composer, dirty >> 12 & 0xe | 0x180030, 60);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(433073074);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new SettingRowRestart(title, summary, showClear, onClick, onClear, changed);
        }
    }

    /**
     * Shows a time picker dialog seeded with the hour and minute of date in the device time zone.
     * The Calendar is cached in a slot and rebuilt only when date's bits report a change, and
     * fields 11 and 12 are HOUR_OF_DAY and MINUTE. The picker state is saveable through a
     * StateSaver built from the save and restore lambdas, and its factory is replaced when hour or
     * minute change. The confirm content receives onConfirm, the original date and the state.
     */
    public static final void timePickerDialog(long date, Func0 onDismiss, Func1 onConfirm, UiComposer composer, int changed) {
        composer.beginRestartGroup(-2057319200);
        int dirty = changed | (composer.changedLong(date) ? 4 : 2) | (composer.changedInstance(onDismiss) ? 32 : 16) | (composer.changedInstance(onConfirm) ? 256 : 128);
        int yes = 1;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
            int dateChanged = (dirty & 0xe) != 4 ? 0 : yes;
            Object calendarSlot = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (dateChanged != 0 || calendarSlot == empty) {
                Calendar instance = Calendar.getInstance();
                calendarSlot = instance;
                instance.setTimeInMillis(date);
                composer.updateSlot(calendarSlot);
            }
            Calendar calendar = (Calendar) calendarSlot;
            int hour = calendar.get(11);
            int minute = calendar.get(12);
            float size = TimeDefaults.size;
            Object[] noInputs = new Object[0];
            TimeSaverLambda save = new TimeSaverLambda(7, (byte) 0);
            TimeRestoreLambda restore = new TimeRestoreLambda(0);
            StateSaver saver = new StateSaver(restore, save);
            boolean invalid = composer.changedInt(hour) | composer.changedInt(minute);
            Object factory = composer.nextSlot();
            if (invalid || factory == empty) {
                factory = new TimeStateFactory(hour, minute);
                composer.updateSlot(factory);
            }
            TimeState state = (TimeState) Saveables.rememberSaveableWith(noInputs, saver, (Func0) factory, composer, 0);
            LocalKey paletteKey = PaletteLocals.palette;
            long surface = ((Palette) composer.read(paletteKey)).surface;
            long onSurface = ((Palette) composer.read(paletteKey)).onSurface;
            // dirty >> 3 & 0xe forwards onDismiss's bits to the dialog's first slot. The title
            // comes from StaticContent.timeTitle, and the body renders the picker from the state.
            AlertDialogs.alertDialog(onDismiss, ComposableLambdas.rememberLambda(-407493736, new PickerConfirmLambda(onConfirm, date, state), composer), null, ComposableLambdas.rememberLambda(1692244694, new DismissTextLambda(4, onDismiss), composer), StaticContent.timeTitle,
                    ComposableLambdas.rememberLambda(546885043, new StateContentLambda(state, 2), composer), null, surface, 0L, 0L, onSurface, null, composer, dirty >> 3 & 0xe | 0x1b0c30, 0,
                    13972);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PickerDialogRestart(date, onDismiss, onConfirm, changed, 0);
        }
    }

    /**
     * Builds an AppInfo bundle of strings and the debug flag, then passes it with a single action
     * lambda to appInfoItems. The version text is a fixed string, with a space and an extra
     * localized string appended when settings.debugMode is true. The action lambda captures view,
     * onAction, repository, context and onFinished. It's rebuilt when onAction's or onFinished's
     * bits report a change or any of the other instances differ.
     */
    public static final void appInfoSection(SettingsRepository repository, AppSettings settings, Func1 onFinished, Func1 onAction, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1539549945);
        int dirty = changed | (composer.changedInstance(repository) ? 4 : 2) | (composer.changed(settings) ? 32 : 16) | (composer.changedInstance(onFinished) ? 256 : 128) | (composer.changedInstance(onAction) ? 2048 : 1024);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x493) != 1170)) {
            Context context = (Context) composer.read(Locals.context);
            View view = (View) composer.read(Locals.view);
            AppInfo info = new AppInfo(settings.debugMode, ResourceText.string(R.string.pref_title_app_versien, composer),
                    "1.25.3367".concat(settings.debugMode ? TextUtil.concat(" ", context.getString(NPFog.d(2136501329))) : ""),
                    ResourceText.string(R.string.pref_title_send_debug_log, composer), ResourceText.string(R.string.pref_title_repair_db, composer),
                    ResourceText.string(R.string.pref_dialog_title_confirmation, composer),
                    ResourceText.string(R.string.dialog_message_send_debug_log, composer));
            boolean invalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(view) | composer.changedInstance(repository) | composer.changedInstance(context) | (dirty & 0x380) == 256;
            Object onItemAction = composer.nextSlot();
            if (invalid || onItemAction == SlotMarkers.empty) {
                ActionLambda action = new ActionLambda(view, onAction, repository, context, onFinished);
                composer.updateSlot(action);
                onItemAction = action;
            }
            // Passing 0 makes appInfoItems compare info and the action itself; the AppInfo object
            // is constructed anew on every composing pass.
            appInfoItems(info, (Func1) onItemAction, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new AppInfoSectionRestart(repository, settings, onFinished, onAction, changed, 3);
        }
    }

    /**
     * Renders the app information items. When info.debugMode is true, a send-log item guarded by a
     * confirmation dialog and a repair-database item come first; the version item always follows.
     * Every item reports through onAction, and two AppInfoTextLambda variants supply the
     * confirmation dialog's title and text from info.
     */
    public static final void appInfoItems(AppInfo info, Func1 onAction, UiComposer composer, int changed) {
        composer.beginRestartGroup(1556136541);
        int dirty = changed | (composer.changed(info) ? 4 : 2);
        // onAction is compared only when the caller left its slot (0x30) empty.
        int flags = (changed & 0x30) == 0 ? dirty | (composer.changedInstance(onAction) ? 32 : 16) : dirty;
        if (composer.shouldCompose(flags & 1, (flags & 0x13) != 18)) {
            Object[] noInputs = new Object[0];
            Object confirmFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (confirmFactory == empty) {
                confirmFactory = new FlagStateFactory(12);
                composer.updateSlot(confirmFactory);
            }
            MutableValue showSendLogConfirm = (MutableValue) Saveables.rememberSaveable(noInputs, (Func0) confirmFactory, composer, 48);
            // The debug items sit in one replace group and the else branch in another, so
            // switching debugMode exchanges the whole block.
            if (info.debugMode) {
                composer.beginReplaceGroup(-1012986247);
                String sendLogTitle = info.sendLogTitle;
                boolean confirmChanged = composer.changed(showSendLogConfirm);
                int actionFlags = flags & 0x70;
                // The send-log click lambda captures onAction and the confirmation flag, so the
                // item first opens the dialog; the dialog's confirm content, a SaveLambda around
                // the same two, runs the action.
                boolean invalid = confirmChanged | actionFlags == 32;
                Object onSendLog = composer.nextSlot();
                if (invalid || onSendLog == empty) {
                    onSendLog = new ConfirmOpenLambda(onAction, showSendLogConfirm, 4);
                    composer.updateSlot(onSendLog);
                }
                PrefItems.item(sendLogTitle, null, null, (Func0) onSendLog, 0L, true, null, composer, 12582912, 862);
                if ((Boolean) showSendLogConfirm.getValue()) {
                    composer.beginReplaceGroup(-1012647913);
                    LocalKey paletteKey = PaletteLocals.palette;
                    long surface = ((Palette) composer.read(paletteKey)).surface;
                    long onSurface = ((Palette) composer.read(paletteKey)).onSurface;
                    boolean dialogChanged = composer.changed(showSendLogConfirm);
                    Object dismiss = composer.nextSlot();
                    if (dialogChanged || dismiss == empty) {
                        dismiss = new DismissLambda(showSendLogConfirm, 12);
                        composer.updateSlot(dismiss);
                    }
                    AlertDialogs.alertDialog((Func0) dismiss, ComposableLambdas.rememberLambda(842946927, new SaveLambda(onAction, showSendLogConfirm, 1), composer), null, ComposableLambdas.rememberLambda(834947953, new StateBoundLambda(showSendLogConfirm, 8), composer),
                            ComposableLambdas.rememberLambda(826948979, new AppInfoTextLambda(info, 0), composer), ComposableLambdas.rememberLambda(-1324534156, new AppInfoTextLambda(info, 1), composer), null, surface, 0L,
                            0L, onSurface, null, composer, 1772592, 0, 13972);
                    composer.endGroup(false);
                } else {
                    composer.beginReplaceGroup(-1011144475);
                    composer.endGroup(false);
                }
                String repairDbTitle = info.repairDbTitle;
                // The repair item runs onAction directly without confirmation, and its lambda is
                // rebuilt only when onAction's bits equal 32.
                int actionChanged = actionFlags == 32 ? 1 : 0;
                Object onRepair = composer.nextSlot();
                if (actionChanged != 0 || onRepair == empty) {
                    onRepair = new CallbackClickLambda(21, onAction);
                    composer.updateSlot(onRepair);
                }
                PrefItems.item(repairDbTitle, null, null, (Func0) onRepair, 0L, true, null, composer, 12582912, 862);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1010945083);
                composer.endGroup(false);
            }
            Object[] versionInputs = new Object[0];
            Object versionFactory = composer.nextSlot();
            if (versionFactory == empty) {
                versionFactory = new FlagStateFactory(13);
                composer.updateSlot(versionFactory);
            }
            MutableValue versionState = (MutableValue) Saveables.rememberSaveable(versionInputs, (Func0) versionFactory, composer, 48);
            String versionTitle = info.versionTitle;
            String versionSummary = info.versionSummary;
            boolean actionChanged = (flags & 0x70) == 32;
            // The version click lambda captures onAction, info and a separate saveable flag; it's
            // rebuilt when that state, onAction's bits or info's bits (equal to 4) change.
            boolean versionInvalid = composer.changed(versionState) | actionChanged | (flags & 0xe) == 4;
            Object onVersionClick = composer.nextSlot();
            if (versionInvalid || onVersionClick == empty) {
                onVersionClick = new ItemClickLambda(19, onAction, info, versionState);
                composer.updateSlot(onVersionClick);
            }
            PrefItems.item(versionTitle, null, versionSummary, (Func0) onVersionClick, 0L, true, null, composer, 12582912, 858);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PrefItemRestart(info, onAction, changed, 15);
        }
    }

    /**
     * Week-limit checkbox: same shape as the other notification checkboxes, reading
     * settings.weekLimit.enabled and using selector 15 for the toggle lambda.
     */
    public static final void weekLimitNotificationPref(NotificationSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(2097578189);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        int no = 0;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            boolean enabled = settings.weekLimit.enabled;
            String title = ResourceText.string(R.string.pref_title_checkbox_week_limit_notification, composer);
            String summary = ResourceText.string(R.string.pref_summary_checkbox_week_limit_notification, composer);
            int onChangeChanged = (dirty & 0x70) == 32 ? 1 : no;
            Object callback = composer.nextSlot();
            if (onChangeChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(15, onChange);
                composer.updateSlot(callback);
            }
            checkboxPref(enabled, title, summary, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new NotificationPrefRestart(settings, onChange, changed, 1);
        }
    }

    /**
     * Yesterday-traffic checkbox: reads settings.yesterdayTraffic.enabled and uses selector 17 for
     * the toggle lambda; everything else matches the other notification checkboxes.
     */
    public static final void yesterdayTrafficNotificationPref(NotificationSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-771277137);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        int yes = 1;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            boolean enabled = settings.yesterdayTraffic.enabled;
            String title = ResourceText.string(R.string.pref_title_checkbox_yesterday_traffic_info_notification, composer);
            String summary = ResourceText.string(R.string.pref_summary_checkbox_yesterday_traffic_info_notification, composer);
            int onChangeChanged = (dirty & 0x70) != 32 ? 0 : yes;
            Object callback = composer.nextSlot();
            if (onChangeChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(17, onChange);
                composer.updateSlot(callback);
            }
            checkboxPref(enabled, title, summary, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new NotificationPrefRestart(settings, onChange, changed, 3);
        }
    }

    /**
     * Builds 'first / second' in a StringBuilder and passes it, the same separator and third to
     * TextUtil.appendAndBuild, whose result is returned. statusBarConfigPref uses this for its
     * period, network and unit labels.
     */
    public static final String joinSummary(String first, String second, String third) {
        return TextUtil.appendAndBuild(new StringBuilder(first).append(" / ").append(second), " / ", third);
    }

    /**
     * Returns the colours for a limit field, built from the palette's onSurface, surfaceVariant
     * and outline. When enabled they are used as they are; when disabled the same colours get
     * alpha 0.38, 0.54 and 0.24. Each branch reads the palette inside its own replace group with a
     * distinct key, so toggling enabled swaps the groups.
     */
    public static final FieldColors fieldColors(boolean enabled, UiComposer composer) {
        if (enabled) {
            composer.beginReplaceGroup(-1788031551);
            LocalKey paletteKey;
            FieldColors colors = new FieldColors(((Palette) composer.read(paletteKey = PaletteLocals.palette)).onSurface, ((Palette) composer.read(paletteKey)).surfaceVariant, ((Palette) composer.read(paletteKey)).outline);
            composer.endGroup(false);
            return colors;
        }
        composer.beginReplaceGroup(-1787758875);
        LocalKey paletteKey;
        FieldColors colors = new FieldColors(ColorValues.withAlpha(((Palette) composer.read(paletteKey = PaletteLocals.palette)).onSurface, 0.38F), ColorValues.withAlpha(((Palette) composer.read(paletteKey)).surfaceVariant, 0.54F),
                ColorValues.withAlpha(((Palette) composer.read(paletteKey)).outline, 0.24F));
        composer.endGroup(false);
        return colors;
    }

    /**
     * Makes sure key appears in the option map. An existing key returns the same map untouched. An
     * empty map becomes a singleton map, which can't be modified afterwards. Otherwise a
     * LinkedHashMap copy keeps the original order and appends the new key at the end. For example,
     * {"1": "x"} with key "6" and value "6" yields {"1": "x", "6": "6"}.
     */
    public static final Map withEntry(String key, String value, Map map) {
        if (map.containsKey(key)) {
            return map;
        }
        Map result;
        if (map.isEmpty()) {
            result = Collections.singletonMap(key, value);
        } else {
            AbstractMap copy = new LinkedHashMap<>(map);
            copy.put(key, value);
            result = copy;
        }
        return result;
    }

    /**
     * Shows how many months of traffic are carried over. The summary formats
     * settings.carryOverMonths into its string, and expandablePref's number dialog starts at that
     * value and reports the choice through a PrefToggleLambda around onChange.
     */
    public static final void carryOverTrafficsPref(UsedTrafficSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1676657171);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        int no = 0;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            String title = ResourceText.string(R.string.pref_title_carry_over_traffics, composer);
            String summary = ResourceText.formatString(R.string.pref_summary_carry_over_traffics, new Object[]{settings.carryOverMonths}, composer);
            int months = settings.carryOverMonths;
            int onChangeChanged = (dirty & 0x70) == 32 ? 1 : no;
            Object callback = composer.nextSlot();
            if (onChangeChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(19, onChange);
                composer.updateSlot(callback);
            }
            expandablePref(title, summary, months, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new UsedTrafficPrefRestart(settings, onChange, changed, 1);
        }
    }

    /**
     * Builds the status-bar configuration item. Visibility comes from produceState, starting at
     * false and filled by a LoadEffect holding the lifecycle and repository. The configuration
     * lives in a slot-held value that starts from defaults and is refreshed by a second
     * LoadEffect. The option maps are rebuilt from resources on each pass, and the summary and
     * visibility are folded into a copy of the config before it goes to statusBarConfigItem with a
     * save lambda.
     */
    public static final void statusBarConfigPref(SettingsRepository repository, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(203399381);
        int dirty = (composer.changedInstance(repository) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer.read(Locals.context);
            View view = (View) composer.read(Locals.view);
            Object scopeSlot = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (scopeSlot == empty) {
                // The task scope is created once, while the slot is empty, and reused on every
                // later pass; the save lambda below captures it.
                scopeSlot = Effects.createCompositionScope(NoContext.instance, composer);
                composer.updateSlot(scopeSlot);
            }
            TaskScope taskScope = (TaskScope) scopeSlot;
            LifecycleRef lifecycle = (LifecycleRef) composer.read(OwnerLocals.lifecycleOwner);
            Boolean initial = Boolean.FALSE;
            boolean loaderInvalid = composer.changedInstance(lifecycle) | composer.changedInstance(repository);
            Object loader = composer.nextSlot();
            if (loaderInvalid || loader == empty) {
                loader = new LoadEffect(lifecycle, repository, null, 14);
                composer.updateSlot(loader);
            }
            ObservedState visible = Producers.produceState(initial, repository, lifecycle, (Func2) loader, composer, dirty << 3 & 0x70 | 6);
            String[] periodValues = ResourceText.stringArray(R.array.period_spinner_entry_values, composer);
            String[] periodLabels = ResourceText.stringArray(R.array.period_spinner_entries, composer);
            // Taking the shorter length drops any extra entry in either array instead of indexing
            // past the end of the shorter one.
            int count = Math.min(periodValues.length, periodLabels.length);
            ArrayList periodPairs = new ArrayList<>(count);
            for (int index = 0; index < count; index++) {
                String key = periodValues[index];
                String label = periodLabels[index];
                periodPairs.add(new KeyValue(key, label));
            }
            Map periodEntries = MapUtils.toMap(periodPairs);
            // Network choices are fixed to the keys MOBILE and WIFI, each labelled through
            // NetworkLabels.label.
            KeyValue[] networkPairs = new KeyValue[2];
            String mobileLabel = NetworkLabels.label(context, "MOBILE");
            networkPairs[0] = new KeyValue("MOBILE", mobileLabel);
            String wifiLabel = NetworkLabels.label(context, "WIFI");
            networkPairs[1] = new KeyValue("WIFI", wifiLabel);
            Map networkEntries = MapUtils.mapOf(networkPairs);
            ArrayList units = new ArrayList<>();
            units.add(context.getString(NPFog.d(2136501985)));
            units.add(context.getString(NPFog.d(2136501982)));
            ArrayList unitPairs = new ArrayList<>(Iterables.collectionSizeOrDefault(units, 10));
            int size = units.size();
            int index = 0;
            while (index < size) {
                Object item = units.get(index);
                index++;
                String unit = (String) item;
                // Each unit string serves as both key and label, so the stored unit is shown
                // exactly as the string reads.
                unitPairs.add(new KeyValue(unit, unit));
            }
            Map unitEntries = MapUtils.toMap(unitPairs);
            // The config value is rebuilt when any of the three maps compares unequal. Its
            // defaults include a localized string, an empty string, false, the three maps, "6",
            // "MOBILE" and the GB label.
            boolean configInvalid = composer.changed(periodEntries) | composer.changed(networkEntries) | composer.changed(unitEntries);
            Object configSlot = composer.nextSlot();
            if (configInvalid || configSlot == empty) {
                Map periods;
                Map unitMap;
                StatusBarConfig initialConfig = new StatusBarConfig(context.getString(NPFog.d(2136502153)), "", false, periods = periodEntries,
                        networkEntries, unitMap = unitEntries, "6", "MOBILE", context.getString(R.string.label_gb));
                periodEntries = periods;
                unitEntries = unitMap;
                configSlot = androidx.compose.runtime.e.f(initialConfig);
                composer.updateSlot(configSlot);
            }
            MutableValue configState = (MutableValue) configSlot;
            // The load effect captures context, repository and the config state, and is replaced
            // when any of them differs.
            boolean loadInvalid = composer.changedInstance(repository) | composer.changed(configState) | composer.changedInstance(context);
            Object loadEffect = composer.nextSlot();
            if (loadInvalid || loadEffect == empty) {
                Context effectContext;
                LoadEffect effect = new LoadEffect(effectContext = context, repository, configState, null, 11);
                context = effectContext;
                composer.updateSlot(effect);
                loadEffect = effect;
            }
            // launchedEffect1 receives only repository as its key argument alongside the effect.
            Effects.launchedEffect1((Func2) loadEffect, composer, repository);
            StatusBarConfig value = (StatusBarConfig) configState.getValue();
            boolean enabled = (Boolean) visible.getValue();
            String summary;
            // While visible, each part shows its label or falls back to the raw stored value: a
            // period such as "6" missing from periodEntries shows as "6". A network missing from
            // the config's own networkEntries goes through NetworkLabels.label, and a missing unit
            // shows the unit string itself.
            if ((Boolean) visible.getValue()) {
                String periodLabel = (String) periodEntries.get(((StatusBarConfig) configState.getValue()).period);
                if (periodLabel == null) {
                    periodLabel = ((StatusBarConfig) configState.getValue()).period;
                }
                String networkLabel = (String) ((StatusBarConfig) configState.getValue()).networkEntries.get(((StatusBarConfig) configState.getValue()).network);
                if (networkLabel == null) {
                    Map labels = NetworkLabels.labels;
                    networkLabel = NetworkLabels.label(context, ((StatusBarConfig) configState.getValue()).network);
                }
                String unitLabel = (String) unitEntries.get(((StatusBarConfig) configState.getValue()).unit);
                summary = joinSummary(periodLabel, networkLabel, unitLabel == null ? ((StatusBarConfig) configState.getValue()).unit : unitLabel);
            } else {
                // While hidden, the period label for key "0", the MOBILE label and the second unit
                // string are each formatted through the same string resource before joining; a
                // missing "0" entry becomes an empty string rather than null.
                String periodLabel = (String) periodEntries.get("0");
                Object[] args = {periodLabel == null ? "" : periodLabel};
                int format = NPFog.d(2136502180);
                String periodText = context.getString(format, args);
                String networkText = context.getString(format, NetworkLabels.label(context, "MOBILE"));
                String unitText = context.getString(format, context.getString(NPFog.d(2136501982)));
                summary = joinSummary(periodText, networkText, unitText);
            }
            // The copy receives the computed summary and the visibility flag, which come from
            // separate state and are computed on every pass.
            StatusBarConfig config = StatusBarConfig.copy(value, summary, enabled, null, null, null, null, 505);
            // The save lambda captures the task scope, view, onChange, repository and config
            // state. It's rebuilt if any instance differs or onChange's bits (0x70) equal 32.
            boolean saveInvalid = composer.changedInstance(taskScope) | composer.changedInstance(repository) | composer.changed(configState) | composer.changedInstance(view) | (dirty & 0x70) == 32;
            Object onSave = composer.nextSlot();
            if (saveInvalid || onSave == empty) {
                ActionLambda action = new ActionLambda(taskScope, view, onChange, repository, configState);
                composer.updateSlot(action);
                onSave = action;
            }
            statusBarConfigItem(config, (Func1) onSave, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new ViewContentLambda(repository, onChange, changed, 14);
        }
    }

    /**
     * Shows action.title as an item; clicking runs ConfirmOpenLambda with onConfirm and the
     * saveable showConfirm flag. While the flag is true, an alert dialog offers a confirm button
     * (SaveLambda with the flag and onConfirm) and a dismiss button bound to the flag, with title
     * and message from two ConfirmTextLambda variants.
     */
    public static final void confirmActionPref(ConfirmAction action, Func1 onConfirm, UiComposer composer, int changed) {
        composer.beginRestartGroup(-444673701);
        int dirty = changed | (composer.changed(action) ? 4 : 2);
        // onConfirm is compared only when the caller left its slot (0x30) empty.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 32 : 16;
        }
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            Object[] noInputs = new Object[0];
            Object confirmFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (confirmFactory == empty) {
                confirmFactory = new FlagStateFactory(5);
                composer.updateSlot(confirmFactory);
            }
            MutableValue showConfirm = (MutableValue) Saveables.rememberSaveable(noInputs, (Func0) confirmFactory, composer, 48);
            String title = action.title;
            // The click lambda is rebuilt when onConfirm's bits equal 32 or the flag's state
            // object differs.
            boolean invalid = (dirty & 0x70) == 32 | composer.changed(showConfirm);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == empty) {
                onClick = new ConfirmOpenLambda(onConfirm, showConfirm, 3);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, null, null, (Func0) onClick, 0L, true, null, composer, 12582912, 862);
            if ((Boolean) showConfirm.getValue()) {
                composer.beginReplaceGroup(-1594571831);
                LocalKey paletteKey = PaletteLocals.palette;
                long surface = ((Palette) composer.read(paletteKey)).surface;
                long onSurface = ((Palette) composer.read(paletteKey)).onSurface;
                boolean confirmChanged = composer.changed(showConfirm);
                Object dismiss = composer.nextSlot();
                if (confirmChanged || dismiss == empty) {
                    dismiss = new DismissLambda(showConfirm, 4);
                    composer.updateSlot(dismiss);
                }
                AlertDialogs.alertDialog((Func0) dismiss, ComposableLambdas.rememberLambda(-69990680, new SaveLambda(showConfirm, onConfirm), composer), null, ComposableLambdas.rememberLambda(-77989654, new StateBoundLambda(showConfirm, 5), composer),
                        ComposableLambdas.rememberLambda(-85988628, new ConfirmTextLambda(action, 0), composer), ComposableLambdas.rememberLambda(2057495533, new ConfirmTextLambda(action, 1), composer), null, surface, 0L, 0L,
                        onSurface, null, composer, 1772592, 0, 13972);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-1593241497);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PrefItemRestart(action, onConfirm, changed, 12);
        }
    }

    /**
     * Builds a ConfirmAction from three resources, a title, a confirmation dialog title and a
     * message, plus a ClearDataLambda capturing view, a composition task scope, repository and
     * context, then delegates to confirmActionPref. The task scope is created only while its slot
     * is empty, so later passes reuse it.
     */
    public static final void deleteTrafficPref(SettingsRepository repository, UiComposer composer, int changed) {
        composer.beginRestartGroup(-682618253);
        int dirty = (composer.changedInstance(repository) ? 4 : 2) | changed;
        // With a single argument, the mask 3 compared with 2 means the body is skipped only when
        // repository is reported unchanged and bit 0 is clear.
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.read(Locals.context);
            View view = (View) composer.read(Locals.view);
            Object scopeSlot = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (scopeSlot == empty) {
                scopeSlot = Effects.createCompositionScope(NoContext.instance, composer);
                composer.updateSlot(scopeSlot);
            }
            TaskScope taskScope = (TaskScope) scopeSlot;
            ConfirmAction action = new ConfirmAction(ResourceText.string(R.string.pref_title_delete_traffic, composer),
                    ResourceText.string(R.string.pref_dialog_title_confirmation, composer),
                    ResourceText.string(R.string.pref_dialog_message_delete_traffic, composer));
            // The confirm lambda is rebuilt when any of its four captured instances differs.
            boolean invalid = composer.changedInstance(view) | composer.changedInstance(taskScope) | composer.changedInstance(repository) | composer.changedInstance(context);
            Object onConfirm = composer.nextSlot();
            if (invalid || onConfirm == empty) {
                onConfirm = new ClearDataLambda(view, taskScope, repository, context, 1);
                composer.updateSlot(onConfirm);
            }
            confirmActionPref(action, (Func1) onConfirm, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new RepositoryPrefRestart(repository, changed, 2);
        }
    }

    /**
     * Draws a bold header in the type scale's header style and onSurface colour, inside a
     * full-width box with paddingOf values of 16 on two sides and the text aligned to
     * centre-start.
     */
    public static final void sectionHeader(String title, UiComposer composer, int changed) {
        composer.beginRestartGroup(-878334134);
        int dirty = changed | (composer.changed(title) ? 4 : 2);
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            UiModifier modifier = Sizes.fillMaxWidth(Paddings.paddingOf(EmptyModifier.INSTANCE, 16.0F, 0.0F, 16.0F, 0.0F, 10), 1.0F);
            BoxPolicy boxPolicy = BoxMeasure.boxPolicy(Alignments.centerStart, false);
            int keyHash = Long.hashCode(composer.keyHash);
            LocalMap locals = composer.currentLocals();
            UiModifier materialized = Materializer.materialize(composer, modifier);
            composer.beginNode();
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode);
            } else {
                composer.reuseNode();
            }
            NodeUpdates.set(NodeSetters.measurePolicy, composer, boxPolicy);
            NodeUpdates.set(NodeSetters.localMap, composer, locals);
            Integer hash = keyHash;
            NodeUpdates.set(NodeSetters.keyHash, composer, hash);
            NodeUpdates.syncKeyHash(composer);
            NodeUpdates.set(NodeSetters.modifier, composer, materialized);
            long color = ((Palette) composer.read(PaletteLocals.palette)).onSurface;
            TypeStyle style = ((TypeScale) composer.read(TypeLocals.typeScale)).header;
            Texts.text(title, null, color, null, 0L, Weights.bold, 0L, null, 0L, 0, false, 0, 0, style, composer, dirty & 0xe | 0x180000, 0, 131002);
            composer.endGroup(true);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new TextContentLambda(title, changed);
        }
    }

    /**
     * Last-month report checkbox: reads settings.lastMonthReport.enabled and uses selector 14 for
     * the toggle lambda, like the other notification checkboxes.
     */
    public static final void lastMonthReportNotificationPref(NotificationSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1524900559);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        int yes = 1;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            boolean enabled = settings.lastMonthReport.enabled;
            String title = ResourceText.string(R.string.pref_title_checkbox_last_month_traffic_report_notification, composer);
            String summary = ResourceText.string(R.string.pref_summary_checkbox_last_month_traffic_report_notification, composer);
            int onChangeChanged = (dirty & 0x70) != 32 ? 0 : yes;
            Object callback = composer.nextSlot();
            if (onChangeChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(14, onChange);
                composer.updateSlot(callback);
            }
            checkboxPref(enabled, title, summary, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new NotificationPrefRestart(settings, onChange, changed, 0);
        }
    }

    /**
     * Link-style item titled from title_license. The click lambda captures the View and onOpen and
     * is rebuilt when either changes, with onOpen's bits read at 0xe because it is the only
     * argument.
     */
    public static final void licensePref(Func1 onOpen, UiComposer composer, int changed) {
        composer.beginRestartGroup(-690136895);
        int dirty = (composer.changedInstance(onOpen) ? 4 : 2) | changed;
        boolean no = false;
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.read(Locals.view);
            String title = ResourceText.string(R.string.title_license, composer);
            boolean invalid = composer.changedInstance(view) | ((dirty & 0xe) == 4 ? true : no);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == SlotMarkers.empty) {
                onClick = new LinkClickLambda(view, onOpen, 2);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, null, null, (Func0) onClick, 0L, true, null, composer, 12582912, 862);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new LinkPrefRestart(onOpen, changed, 3);
        }
    }

    /**
     * Dropdown for the closing type: ClosingType.entries zipped with the closing-date labels, with
     * pref.value and pref.source passed to dropdownPref. The select callback captures the View and
     * onSelect.
     */
    public static final void closingTypePref(PrefValue pref, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(-882099631);
        int dirty = (composer.changed(pref) ? 4 : 2) | changed | (composer.changedInstance(onSelect) ? 32 : 16);
        boolean yes = true;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            View view = (View) composer.read(Locals.view);
            Map entries = MapUtils.toMap(ArrayUtils.zip(ClosingType.entries, ResourceText.stringArray(R.array.closing_date_entries, composer)));
            String title = ResourceText.string(R.string.pref_title_select_closing_type, composer);
            Object value = pref.value;
            PrefSource source = pref.source;
            boolean invalid = composer.changedInstance(view) | ((dirty & 0x70) != 32 ? false : yes);
            Object callback = composer.nextSlot();
            if (invalid || callback == SlotMarkers.empty) {
                callback = new ListPrefSelectLambda(view, onSelect, 0);
                composer.updateSlot(callback);
            }
            dropdownPref(title, entries, value, source, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PrefValueRestart(pref, onSelect, changed, 0);
        }
    }

    /**
     * Month-limit checkbox: reads settings.monthLimit.enabled and uses selector 21 for the toggle
     * lambda.
     */
    public static final void monthLimitNotificationPref(NotificationSettings settings, Func1 onChange, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1425648195);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onChange) ? 32 : 16);
        int yes = 1;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            boolean enabled = settings.monthLimit.enabled;
            String title = ResourceText.string(R.string.pref_title_checkbox_month_limit_notification, composer);
            String summary = ResourceText.string(R.string.pref_summary_checkbox_month_limit_notification, composer);
            int onChangeChanged = (dirty & 0x70) != 32 ? 0 : yes;
            Object callback = composer.nextSlot();
            if (onChangeChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(21, onChange);
                composer.updateSlot(callback);
            }
            checkboxPref(enabled, title, summary, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new NotificationPrefRestart(settings, onChange, changed, 5);
        }
    }

    /**
     * Dropdown for the order of app traffics. It reads value and source from settings.appOrder
     * instead of taking a PrefValue argument, so settings is compared as a whole and any change in
     * it reruns the body.
     */
    public static final void appTrafficsOrderPref(DisplaySettings settings, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1056740087);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onSelect) ? 32 : 16);
        boolean no = false;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            View view = (View) composer.read(Locals.view);
            String[] labels = ResourceText.stringArray(R.array.order_of_app_traffics_entries, composer);
            Map entries = MapUtils.toMap(ArrayUtils.zip(AppTrafficsOrder.entries, labels));
            String title = ResourceText.string(R.string.pref_title_order_of_app_traffics, composer);
            PrefValue order = settings.appOrder;
            Object value = order.value;
            PrefSource source = order.source;
            boolean invalid = composer.changedInstance(view) | ((dirty & 0x70) == 32 ? true : no);
            Object callback = composer.nextSlot();
            if (invalid || callback == SlotMarkers.empty) {
                callback = new ListPrefSelectLambda(view, onSelect, 1);
                composer.updateSlot(callback);
            }
            dropdownPref(title, entries, value, source, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new ViewContentLambda(settings, onSelect, changed, 13);
        }
    }

    /**
     * Premium option item: same link-style shape as licensePref with its own title and
     * LinkClickLambda selector 4.
     */
    public static final void premiumOptionPref(Func1 onOpen, UiComposer composer, int changed) {
        composer.beginRestartGroup(1246965302);
        int dirty = (composer.changedInstance(onOpen) ? 4 : 2) | changed;
        boolean yes = true;
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.read(Locals.view);
            String title = ResourceText.string(R.string.pref_title_premium_option, composer);
            boolean invalid = composer.changedInstance(view) | ((dirty & 0xe) != 4 ? false : yes);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == SlotMarkers.empty) {
                onClick = new LinkClickLambda(view, onOpen, 4);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, null, null, (Func0) onClick, 0L, true, null, composer, 12582912, 862);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new LinkPrefRestart(onOpen, changed, 0);
        }
    }

    /**
     * Privacy policy item: link-style, selector 1 for the click lambda.
     */
    public static final void privacyPolicyPref(Func1 onOpen, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1216154936);
        int dirty = (composer.changedInstance(onOpen) ? 4 : 2) | changed;
        boolean no = false;
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.read(Locals.view);
            String title = ResourceText.string(R.string.title_privacy_policy, composer);
            boolean invalid = composer.changedInstance(view) | ((dirty & 0xe) == 4 ? true : no);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == SlotMarkers.empty) {
                onClick = new LinkClickLambda(view, onOpen, 1);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, null, null, (Func0) onClick, 0L, true, null, composer, 12582912, 862);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new LinkPrefRestart(onOpen, changed, 2);
        }
    }

    /**
     * Same structure as deleteTrafficPref, with the reset-hidden-apps strings and ClearDataLambda
     * selector 0.
     */
    public static final void resetHiddenAppsPref(SettingsRepository repository, UiComposer composer, int changed) {
        composer.beginRestartGroup(746513380);
        int dirty = (composer.changedInstance(repository) ? 4 : 2) | changed;
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            Context context = (Context) composer.read(Locals.context);
            View view = (View) composer.read(Locals.view);
            Object scopeSlot = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (scopeSlot == empty) {
                scopeSlot = Effects.createCompositionScope(NoContext.instance, composer);
                composer.updateSlot(scopeSlot);
            }
            TaskScope taskScope = (TaskScope) scopeSlot;
            ConfirmAction action = new ConfirmAction(ResourceText.string(R.string.pref_title_reset_hide_apps, composer),
                    ResourceText.string(R.string.pref_dialog_title_confirmation, composer),
                    ResourceText.string(R.string.pref_dialog_message_reset_hide_apps, composer));
            boolean invalid = composer.changedInstance(view) | composer.changedInstance(taskScope) | composer.changedInstance(repository) | composer.changedInstance(context);
            Object onConfirm = composer.nextSlot();
            if (invalid || onConfirm == empty) {
                ClearDataLambda clear = new ClearDataLambda(view, taskScope, repository, context, 0);
                composer.updateSlot(clear);
                onConfirm = clear;
            }
            confirmActionPref(action, (Func1) onConfirm, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new RepositoryPrefRestart(repository, changed, 0);
        }
    }

    /**
     * Draws a full-width spacer 24 tall. With no arguments to compare, the body is skipped only
     * when changed is 0, which also leaves bit 0 clear.
     */
    public static final void sectionSpacer(int changed, UiComposer composer) {
        composer.beginRestartGroup(-1139408349);
        if (composer.shouldCompose(changed & 1, changed != 0)) {
            LayoutHelpers.spacer(composer, Sizes.height(Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), 24.0F));
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new SpacerRestart(changed);
        }
    }

    /**
     * Send-request item: link-style, selector 3 for the click lambda.
     */
    public static final void sendRequestPref(Func1 onOpen, UiComposer composer, int changed) {
        composer.beginRestartGroup(-2350885);
        int dirty = (composer.changedInstance(onOpen) ? 4 : 2) | changed;
        boolean no = false;
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.read(Locals.view);
            String title = ResourceText.string(R.string.pref_title_send_request, composer);
            boolean invalid = composer.changedInstance(view) | ((dirty & 0xe) == 4 ? true : no);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == SlotMarkers.empty) {
                onClick = new LinkClickLambda(view, onOpen, 3);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, null, null, (Func0) onClick, 0L, true, null, composer, 12582912, 862);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new LinkPrefRestart(onOpen, changed, 4);
        }
    }

    /**
     * Entry point of the screen. It creates a SettingsRepository for the current Context,
     * recreated when the context compares different, and collects the view model's limit,
     * notification, usage and app settings as state. All of these go with onEvent to the
     * scaffold's content lambda. A launched effect keyed on the theme value and its source runs
     * SettingsSyncEffect with onEvent and the app settings state.
     */
    public static final void settingsScreen(UiModifier modifier, SettingsViewModel viewModel, Func1 onEvent, UiComposer composer, int changed) {
        composer.beginRestartGroup(1972589676);
        int dirty = changed | (composer.changed(modifier) ? 4 : 2) | (composer.changedInstance(viewModel) ? 32 : 16) | (composer.changedInstance(onEvent) ? 256 : 128);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
            Context context = (Context) composer.read(Locals.context);
            boolean contextChanged = composer.changed(context);
            Object repositorySlot = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (contextChanged || repositorySlot == empty) {
                repositorySlot = new SettingsRepository(context);
                composer.updateSlot(repositorySlot);
            }
            SettingsRepository repository = (SettingsRepository) repositorySlot;
            MutableValue limitState = ControlHelpers.collectAsState(viewModel.limitSettings, composer);
            MutableValue notificationState = ControlHelpers.collectAsState(viewModel.notificationSettings, composer);
            MutableValue usageState = ControlHelpers.collectAsState(viewModel.usageSettings, composer);
            MutableValue appSettingsState = ControlHelpers.collectAsState(viewModel.appSettings, composer);
            Object theme = ((AppSettings) appSettingsState.getValue()).theme.value;
            PrefSource themeSource = ((AppSettings) appSettingsState.getValue()).theme.source;
            // The sync effect is rebuilt when the app settings state object differs or onEvent's
            // bits (0x380) equal 256.
            boolean invalid = composer.changed(appSettingsState) | (dirty & 0x380) == 256;
            Object syncEffect = composer.nextSlot();
            if (invalid || syncEffect == empty) {
                syncEffect = new SettingsSyncEffect(onEvent, appSettingsState, null, 21);
                composer.updateSlot(syncEffect);
            }
            Effects.launchedEffect(theme, themeSource, (Func2) syncEffect, composer);
            Screens.scaffold(null, null, 0L, 0L, 0.0F, null, ComposableLambdas.rememberLambda(387153393, new ScreenContentLambda(modifier, context, repository, onEvent, limitState, viewModel, notificationState, usageState, appSettingsState), composer),
                    composer, 12582912, 127);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new SettingsScreenRestart(modifier, viewModel, onEvent, changed, 19);
        }
    }

    /**
     * Top bar using StaticContent.topBarTitle, a navigation lambda capturing the View and onBack,
     * and bar colours built from the palette's primary and onPrimary.
     */
    public static final void settingsTopBar(Func0 onBack, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1572125640);
        int dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed;
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.read(Locals.view);
            ComposableBody title = StaticContent.topBarTitle;
            ComposableBody navigation = ComposableLambdas.rememberLambda(-2099640962, new ViewClickLambda(view, onBack, 4), composer);
            LocalKey paletteKey = PaletteLocals.palette;
            long primary = ((Palette) composer.read(paletteKey)).primary;
            long onPrimary = ((Palette) composer.read(paletteKey)).onPrimary;
            TopBars.topBar(title, null, navigation, null, 0.0F, null, BarColors.colors(primary, ((Palette) composer.read(paletteKey)).onPrimary, onPrimary, 0L, composer, 50), composer, 390, 186);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new DismissTextLambda(onBack, changed, 6);
        }
    }

    /**
     * Switch preference for showing traffic in the status bar. The screen state starts as a
     * SwitchScreenState wrapping a switch titled from resources and set to false, and is recreated
     * when the title changes. A SwitchController joins the composition task scope, references to
     * the repository's setStatusBarVisibility and loadStatusBarVisibility, and an updater writing
     * into the screen state. StatusBarSyncEffect is launched with repository and title as keys,
     * and toggles run SettingChangeLambda with the View, controller and state.
     */
    public static final void statusBarSwitchPref(SettingsRepository repository, UiComposer composer, int changed) {
        composer.beginRestartGroup(-311834729);
        int dirty = changed | (composer.changedInstance(repository) ? 4 : 2);
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.read(Locals.view);
            Object scopeSlot = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (scopeSlot == empty) {
                scopeSlot = Effects.createCompositionScope(NoContext.instance, composer);
                composer.updateSlot(scopeSlot);
            }
            TaskScope taskScope = (TaskScope) scopeSlot;
            String title = ResourceText.string(R.string.pref_title_switch_show_traffic_status_bar, composer);
            boolean titleChanged = composer.changed(title);
            Object stateSlot = composer.nextSlot();
            if (titleChanged || stateSlot == empty) {
                SwitchState initialSwitch = new SwitchState(title, false);
                stateSlot = androidx.compose.runtime.e.f(new SwitchScreenState(initialSwitch, false, 0L));
                composer.updateSlot(stateSlot);
            }
            MutableValue screenState = (MutableValue) stateSlot;
            // The method references are bound to repository, so a different repository or task
            // scope needs a new controller.
            boolean controllerInvalid = composer.changed(repository) | composer.changed(taskScope);
            Object controllerSlot = composer.nextSlot();
            if (controllerInvalid || controllerSlot == empty) {
                SetterReference setter = new SetterReference(2, repository, SettingsRepository.class, "setStatusBarVisibility",
                        "setStatusBarVisibility(ZLkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 8);
                LoaderReference loader = new LoaderReference(1, repository, SettingsRepository.class, "loadStatusBarVisibility",
                        "loadStatusBarVisibility(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 29);
                StatusBarStateUpdater updater = new StatusBarStateUpdater(screenState, null);
                SwitchController created = new SwitchController(taskScope, setter, loader, updater);
                composer.updateSlot(created);
                controllerSlot = created;
            }
            SwitchController controller = (SwitchController) controllerSlot;
            // The sync effect captures the screen state, repository and controller, and is rebuilt
            // when any of them differs.
            boolean effectInvalid = composer.changed(screenState) | composer.changedInstance(repository) | composer.changedInstance(controller);
            Object syncEffect = composer.nextSlot();
            if (effectInvalid || syncEffect == empty) {
                syncEffect = new StatusBarSyncEffect(screenState, repository, controller, null);
                composer.updateSlot(syncEffect);
            }
            Effects.launchedEffect(repository, title, (Func2) syncEffect, composer);
            SwitchState switchState = ((SwitchScreenState) screenState.getValue()).switchState;
            boolean toggleInvalid = composer.changedInstance(view) | composer.changed(screenState) | composer.changedInstance(controller);
            Object onToggle = composer.nextSlot();
            if (toggleInvalid || onToggle == empty) {
                onToggle = new SettingChangeLambda(21, view, controller, screenState);
                composer.updateSlot(onToggle);
            }
            // Passing 0 makes switchPref compare the switch state and the toggle lambda itself.
            switchPref(switchState, (Func1) onToggle, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new RepositoryPrefRestart(repository, changed, 1);
        }
    }

    public static final void startOfWeekPref(PrefValue pref, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1787312536);
        int dirty = (composer.changed(pref) ? 4 : 2) | changed | (composer.changedInstance(onSelect) ? 32 : 16);
        boolean yes = true;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            View view = (View) composer.read(Locals.view);
            String[] labels = ResourceText.stringArray(R.array.start_of_week_entries, composer);
            Map entries = MapUtils.toMap(ArrayUtils.zip(StartOfWeek.entries, labels));
            String title = ResourceText.string(R.string.pref_title_select_start_of_week, composer);
            Object value = pref.value;
            PrefSource source = pref.source;
            boolean invalid = composer.changedInstance(view) | ((dirty & 0x70) != 32 ? false : yes);
            Object callback = composer.nextSlot();
            if (invalid || callback == SlotMarkers.empty) {
                callback = new ListPrefSelectLambda(view, onSelect, 3);
                composer.updateSlot(callback);
            }
            dropdownPref(title, entries, value, source, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PrefValueRestart(pref, onSelect, changed, 2);
        }
    }

    /**
     * Item showing config.title and config.summary; clicking runs ItemClickLambda with config,
     * onSave and the saveable showDialog flag. While the flag is true, the three option maps are
     * passed through withEntry so the current period, network and unit appear even when unlisted.
     * statusBarConfigDialog then edits them and saves through ConfigSaveLambda around onSave and
     * the flag.
     */
    public static final void statusBarConfigItem(StatusBarConfig config, Func1 onSave, UiComposer composer, int changed) {
        String unit = config.unit;
        String network = config.network;
        String period = config.period;
        composer.beginRestartGroup(-1541470499);
        // config is compared by instance, and onSave only when the caller left its slot (0x30)
        // empty.
        int dirty = changed | (composer.changedInstance(config) ? 4 : 2);
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onSave) ? 32 : 16;
        }
        boolean yes = true;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            Object[] noInputs = new Object[0];
            Object dialogFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (dialogFactory == empty) {
                dialogFactory = new FlagStateFactory(6);
                composer.updateSlot(dialogFactory);
            }
            MutableValue showDialog = (MutableValue) Saveables.rememberSaveable(noInputs, (Func0) dialogFactory, composer, 48);
            String title = config.title;
            String summary = config.summary;
            boolean configChanged = composer.changedInstance(config) | composer.changed(showDialog);
            int saveFlags = dirty & 0x70;
            boolean invalid = configChanged | saveFlags == 32;
            Object onClick = composer.nextSlot();
            if (invalid || onClick == empty) {
                onClick = new ItemClickLambda(18, config, onSave, showDialog);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, null, summary, (Func0) onClick, 0L, true, null, composer, 12582912, 858);
            if ((Boolean) showDialog.getValue()) {
                composer.beginReplaceGroup(-156643103);
                // withEntry returns the same map when the current value is already a key, so only
                // an unlisted value causes a copy.
                Map periodEntries = withEntry(period, period, config.periodEntries);
                Map networkEntries = withEntry(network, network, config.networkEntries);
                Map unitEntries = withEntry(unit, unit, config.unitEntries);
                boolean dialogChanged = composer.changed(showDialog);
                Object dismiss = composer.nextSlot();
                if (dialogChanged || dismiss == empty) {
                    dismiss = new DismissLambda(showDialog, 5);
                    composer.updateSlot(dismiss);
                }
                Func0 dismissAction = (Func0) dismiss;
                // The save lambda is rebuilt when the flag changes or onSave's bits equal 32.
                boolean saveInvalid = composer.changed(showDialog) | (saveFlags != 32 ? false : yes);
                Object save = composer.nextSlot();
                if (saveInvalid || save == empty) {
                    save = new ConfigSaveLambda(10, onSave, showDialog);
                    composer.updateSlot(save);
                }
                statusBarConfigDialog(periodEntries, networkEntries, unitEntries, period, network, unit, dismissAction, (Func3) save, composer, 0);
                composer.endGroup(false);
            } else {
                composer.beginReplaceGroup(-155593691);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PrefItemRestart(config, onSave, changed, 14);
        }
    }

    /**
     * Dialog with three editable fields. Period, network and unit each live in a saveable string
     * state seeded from its argument and reseeded when that argument's bits report a change.
     * editingField records which field's option list is open, or null for none, and the content
     * lambda gets all maps, states and callbacks. When a field is set, optionSelectDialog lists
     * that field's map with its current value, and a selection runs a ValueUpdateLambda holding
     * that field's state and editingField.
     */
    public static final void statusBarConfigDialog(Map periodEntries, Map networkEntries, Map unitEntries, String period, String network, String unit, Func0 onDismiss, Func3 onSave, UiComposer composer,
            int changed) {
        composer.beginRestartGroup(1476118868);
        int dirty = changed | (composer.changedInstance(periodEntries) ? 4 : 2) | (composer.changedInstance(networkEntries) ? 32 : 16) | (composer.changedInstance(unitEntries) ? 256 : 128) | (composer.changed(period) ? 2048 : 1024)
                | (composer.changed(network) ? 16384 : 8192) | (composer.changed(unit) ? 131072 : 65536) | (composer.changedInstance(onDismiss) ? 1048576 : 524288)
                | (composer.changedInstance(onSave) ? 8388608 : 4194304);
        // Eight arguments use three bits each, so the mask 0x492493 compared with 4793490
        // (0x492492) skips only when all eight 'unchanged' bits are set and bit 0 is clear.
        if (composer.shouldCompose(dirty & 1, (dirty & 0x492493) != 4793490)) {
            Object[] periodInputs = new Object[0];
            int periodChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object periodFactory = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (periodChanged != 0 || periodFactory == empty) {
                periodFactory = new StringStateFactory(period, 1);
                composer.updateSlot(periodFactory);
            }
            MutableValue periodState = (MutableValue) Saveables.rememberSaveable(periodInputs, (Func0) periodFactory, composer, 0);
            Object[] networkInputs = new Object[0];
            int networkChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
            Object networkFactory = composer.nextSlot();
            if (networkChanged != 0 || networkFactory == empty) {
                networkFactory = new StringStateFactory(network, 2);
                composer.updateSlot(networkFactory);
            }
            MutableValue networkState = (MutableValue) Saveables.rememberSaveable(networkInputs, (Func0) networkFactory, composer, 0);
            Object[] unitInputs = new Object[0];
            int unitChanged = (0x70000 & dirty) == 131072 ? 1 : 0;
            Object unitFactory = composer.nextSlot();
            if (unitChanged != 0 || unitFactory == empty) {
                unitFactory = new StringStateFactory(unit, 3);
                composer.updateSlot(unitFactory);
            }
            MutableValue unitState = (MutableValue) Saveables.rememberSaveable(unitInputs, (Func0) unitFactory, composer, 0);
            Object[] fieldInputs = new Object[0];
            Object fieldFactory = composer.nextSlot();
            if (fieldFactory == empty) {
                fieldFactory = new FlagStateFactory(14);
                composer.updateSlot(fieldFactory);
            }
            MutableValue editingField = (MutableValue) Saveables.rememberSaveable(fieldInputs, (Func0) fieldFactory, composer, 48);
            MutableValue editing;
            // dirty >> 18 & 0xe moves onDismiss's bits (0x380000) into the dialog's first slot.
            LayoutHelpers.dialog(onDismiss, new DialogOptions(3), ComposableLambdas.rememberLambda(2077792861, new ScreenContentLambda(periodEntries, editing = editingField, networkEntries, unitEntries, periodState, networkState, unitState, onDismiss, onSave, 0), composer), composer,
                    dirty >> 18 & 0xe | 0x1b0, 0);
            StatusBarConfigField field = (StatusBarConfigField) editing.getValue();
            int branch;
            if (field == null) {
                branch = -1;
            } else {
                // The switch-map array turns the enum ordinal into 1 for period, 2 for network and
                // 3 for unit, as the branches below show; a null field selects the empty replace
                // group instead.
                branch = StatusBarConfigFieldMappings.$SwitchMap$unnamed$StatusBarConfigField[field.ordinal()];
            }
            if (branch != -1) {
                if (branch != 1) {
                    if (branch != 2) {
                        if (branch != 3) {
                            composer.beginReplaceGroup(1211151330);
                            composer.endGroup(false);
                            // A mapping outside 1 to 3 reports noWhenBranchMatched inside its own
                            // empty replace group and returns at once.
                            Failures.noWhenBranchMatched();
                            return;
                        }
                        composer.beginReplaceGroup(1211181147);
                        String label = ResourceText.string(R.string.pref_show_status_bar_config_label_unit, composer);
                        String current = (String) unitState.getValue();
                        boolean editingChanged = composer.changed(editing);
                        Object dismiss = composer.nextSlot();
                        if (editingChanged || dismiss == empty) {
                            dismiss = new DismissLambda(editing, 16);
                            composer.updateSlot(dismiss);
                        }
                        Func0 dismissAction = (Func0) dismiss;
                        boolean selectInvalid = composer.changed(unitState) | composer.changed(editing);
                        Object select = composer.nextSlot();
                        if (selectInvalid || select == empty) {
                            select = new ValueUpdateLambda(unitState, editing, 3);
                            composer.updateSlot(select);
                        }
                        // dirty >> 3 & 0x70 moves unitEntries' bits (0x380) into slot 1, where
                        // optionSelectDialog takes entries.
                        optionSelectDialog(label, unitEntries, current, dismissAction, (Func1) select, composer, dirty >> 3 & 0x70);
                        composer.endGroup(false);
                    } else {
                        composer.beginReplaceGroup(1211166823);
                        String label = ResourceText.string(R.string.pref_show_status_bar_config_label_network, composer);
                        String current = (String) networkState.getValue();
                        boolean editingChanged = composer.changed(editing);
                        Object dismiss = composer.nextSlot();
                        if (editingChanged || dismiss == empty) {
                            dismiss = new DismissLambda(editing, 15);
                            composer.updateSlot(dismiss);
                        }
                        Func0 dismissAction = (Func0) dismiss;
                        boolean selectInvalid = composer.changed(networkState) | composer.changed(editing);
                        Object select = composer.nextSlot();
                        if (selectInvalid || select == empty) {
                            select = new ValueUpdateLambda(networkState, editing, 5);
                            composer.updateSlot(select);
                        }
                        // networkEntries' bits already sit at 0x70, which is optionSelectDialog's
                        // entries slot, so no shift is needed.
                        optionSelectDialog(label, networkEntries, current, dismissAction, (Func1) select, composer, dirty & 0x70);
                        composer.endGroup(false);
                    }
                } else {
                    composer.beginReplaceGroup(1211152515);
                    String label = ResourceText.string(R.string.pref_show_status_bar_config_label_period, composer);
                    String current = (String) periodState.getValue();
                    boolean editingChanged = composer.changed(editing);
                    Object dismiss = composer.nextSlot();
                    if (editingChanged || dismiss == empty) {
                        dismiss = new DismissLambda(editing, 14);
                        composer.updateSlot(dismiss);
                    }
                    Func0 dismissAction = (Func0) dismiss;
                    boolean selectInvalid = composer.changed(periodState) | composer.changed(editing);
                    Object select = composer.nextSlot();
                    if (selectInvalid || select == empty) {
                        select = new ValueUpdateLambda(periodState, editing, 4);
                        composer.updateSlot(select);
                    }
                    // dirty << 3 & 0x70 moves periodEntries' bits from 0xe into the entries slot.
                    optionSelectDialog(label, periodEntries, current, dismissAction, (Func1) select, composer, dirty << 3 & 0x70);
                    composer.endGroup(false);
                }
            } else {
                composer.beginReplaceGroup(1211193976);
                composer.endGroup(false);
            }
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new ConfigDialogRestart(periodEntries, networkEntries, unitEntries, period, network, unit, onDismiss, onSave, changed, 3);
        }
    }

    /**
     * Alert dialog whose body, an OptionListLambda, lists entries with selected, the View and
     * onSelect; its single button runs onDismiss through a ViewClickLambda. Each argument is
     * compared only when the caller left its bits at zero; for example, statusBarConfigDialog
     * fills the entries slot, so changedInstance(entries) is not called for it.
     */
    public static final void optionSelectDialog(String title, Map entries, String selected, Func0 onDismiss, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(-1587566081);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(entries) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onSelect) ? 16384 : 8192;
        }
        if (composer.shouldCompose(dirty & 1, (dirty & 0x2493) != 9362)) {
            View view = (View) composer.read(Locals.view);
            LocalKey paletteKey = PaletteLocals.palette;
            long surface = ((Palette) composer.read(paletteKey)).surface;
            long onSurface = ((Palette) composer.read(paletteKey)).onSurface;
            // dirty >> 9 & 0xe forwards onDismiss's bits (0x1c00) into the dialog's first slot.
            AlertDialogs.alertDialog(onDismiss, ComposableLambdas.rememberLambda(-2137268553, new ViewClickLambda(view, onDismiss, 3), composer), null, null, null,
                    ComposableLambdas.rememberLambda(-1263452782, new OptionListLambda(title, entries, selected, view, onSelect, 4), composer), null, surface, 0L, 0L, onSurface, null, composer,
                    dirty >> 9 & 0xe | 0x180030, 0, 14012);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new OptionDialogRestart(title, entries, selected, onDismiss, onSelect, changed, 1);
        }
    }

    /**
     * Same layout as valueRow; only the RowContentLambda selector and the restart selector differ.
     */
    public static final void detailRow(String title, String value, Func0 onClick, UiComposer composer, int changed) {
        composer.beginRestartGroup(-226992640);
        int dirty = changed | (composer.changed(title) ? 4 : 2) | (composer.changed(value) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
            ClickHelpers.clickableRow(onClick, Sizes.height(Sizes.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F), 56.0F), false, null, null, null, null,
                    ComposableLambdas.rememberLambda(924813774, new RowContentLambda(title, value, 1), composer), composer, dirty >> 6 & 0xe | 0x30000030);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new SelectableRowRestart(title, value, onClick, changed, 1);
        }
    }

    /**
     * Item showing state.title, with trailing content built from state. A semantics lambda built
     * from state is attached to the item, and clicking runs SwitchToggleLambda with onToggle and
     * state. Both lambdas are rebuilt when state's bits equal 4, and the click lambda also when
     * onToggle's equal 32.
     */
    public static final void switchPref(SwitchState state, Func1 onToggle, UiComposer composer, int changed) {
        composer.beginRestartGroup(1459458013);
        int dirty = (composer.changed(state) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onToggle) ? 32 : 16;
        }
        int no = 0;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            String title = state.title;
            int stateFlags = dirty & 0xe;
            int stateChanged = stateFlags == 4 ? 1 : 0;
            Object semantics = composer.nextSlot();
            EmptySlot empty = SlotMarkers.empty;
            if (stateChanged != 0 || semantics == empty) {
                semantics = new FieldLambda(state, 10);
                composer.updateSlot(semantics);
            }
            Func1 semanticsBlock = (Func1) semantics;
            UiModifier modifier = SemanticsModifiers.semantics(EmptyModifier.INSTANCE, false, semanticsBlock);
            int toggleInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | (stateFlags == 4 ? 1 : no);
            Object onClick = composer.nextSlot();
            if (toggleInvalid != 0 || onClick == empty) {
                onClick = new SwitchToggleLambda(12, onToggle, state);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, modifier, null, (Func0) onClick, 0L, true, ComposableLambdas.rememberLambda(759250007, new StateContentLambda(state, 1), composer), composer, 817916928, 324);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new PrefItemRestart(state, onToggle, changed, 13);
        }
    }

    /**
     * Terms-of-use item: link-style, selector 0 for the click lambda.
     */
    public static final void termsOfUsePref(Func1 onOpen, UiComposer composer, int changed) {
        composer.beginRestartGroup(67554045);
        int dirty = (composer.changedInstance(onOpen) ? 4 : 2) | changed;
        if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
            View view = (View) composer.read(Locals.view);
            String title = ResourceText.string(R.string.title_terms_of_use, composer);
            boolean invalid = (dirty & 0xe) == 4 | composer.changedInstance(view);
            Object onClick = composer.nextSlot();
            if (invalid || onClick == SlotMarkers.empty) {
                onClick = new LinkClickLambda(view, onOpen, 0);
                composer.updateSlot(onClick);
            }
            PrefItems.item(title, null, null, (Func0) onClick, 0L, true, null, composer, 12582912, 862);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new LinkPrefRestart(onOpen, changed, 1);
        }
    }

    /**
     * Theme dropdown: ThemeMode.entries zipped with the theme labels, with the value and source
     * taken from settings.theme. Unlike the other dropdowns, its callback wraps only onSelect, not
     * the View, so it's rebuilt only when onSelect changes.
     */
    public static final void themePref(AppSettings settings, Func1 onSelect, UiComposer composer, int changed) {
        composer.beginRestartGroup(1325356091);
        int dirty = (composer.changed(settings) ? 4 : 2) | changed | (composer.changedInstance(onSelect) ? 32 : 16);
        int yes = 1;
        if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
            String[] labels = ResourceText.stringArray(R.array.theme_entries, composer);
            Map entries = MapUtils.toMap(ArrayUtils.zip(ThemeMode.entries, labels));
            String title = ResourceText.string(R.string.pref_title_theme, composer);
            PrefValue theme = settings.theme;
            Object value = theme.value;
            PrefSource source = theme.source;
            int onSelectChanged = (dirty & 0x70) != 32 ? 0 : yes;
            Object callback = composer.nextSlot();
            if (onSelectChanged != 0 || callback == SlotMarkers.empty) {
                callback = new PrefToggleLambda(18, onSelect);
                composer.updateSlot(callback);
            }
            dropdownPref(title, entries, value, source, (Func1) callback, composer, 0);
        } else {
            composer.skipGroup();
        }
        RestartScope scope = composer.finishRestartGroup();
        if (scope != null) {
            scope.block = new ViewContentLambda(settings, onSelect, changed, 15);
        }
    }
}
