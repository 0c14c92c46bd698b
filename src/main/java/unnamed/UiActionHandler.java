/*
 * One SelectState type that implements ten UI callbacks, chosen by kind and fed by five captured
 * Object slots whose meaning differs per case. The typed constructors fix kinds 6, 8 and 9 and
 * place their arguments in the slots the matching case reads. The generic constructor takes the
 * kind from the caller, so the caller must store the types that case casts to, or invoke fails
 * with ClassCastException. Most cases return zs6.a, case 1 returns a disposer, case 4 returns a
 * Boolean, and branches reaching noWhenBranchMatched return null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.synodor.app.trafficmonitor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UiActionHandler implements SelectState {

    // Selects which action runs; the captured values below are interpreted per kind.
    public final int kind;
    public final Object first;
    public final Object fifth;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds the kind 6 debug-action handler. first is the view used for click sounds and fifth
     * the sound callback. second supplies the context used for sending logs, third the toast
     * context and fourth the debug-mode callback.
     */
    public UiActionHandler(View first, SelectState fifth, ContextHolder second, Context third, SelectState fourth) {
        this.kind = 6;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Takes the kind from the caller; each slot must hold the type that the matching case of
     * invoke casts it to.
     */
    public UiActionHandler(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds the kind 9 cursor painter, which the default branch of invoke handles. first holds
     * the text value whose selection is read, third the offset mapping, fourth the layout source
     * and fifth an optional stroke style.
     */
    public UiActionHandler(RenderScope second, ge4 third, pc6 first, LayoutProvider fourth, StrokeStyle fifth) {
        this.kind = 9;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds the kind 8 click handler. first is the coroutine scope and second the view used for
     * click sounds. third is the context holder, fourth the state passed to the background task
     * and fifth the play callback.
     */
    public UiActionHandler(w51 first, View second, SelectState fifth, ContextHolder third, h54 fourth) {
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        zs6 unit = zs6.a;
        switch (this.kind) {
            // Copies the captured value and configs into the InputState argument. When nodeHolder
            // has no node, primary, secondary and localValue are set to null rather than keeping
            // their old values.
            case 0: {
                final pc6 value = (pc6) this.first;
                final NodeHolder nodeHolder = (NodeHolder) this.second;
                final EditorConfig editorConfig = (EditorConfig) this.third;
                final KeyboardConfig keyboardConfig = (KeyboardConfig) this.fourth;
                final SelectState callback = (SelectState) this.fifth;
                final InputState inputState = (InputState) obj;
                final se3 node = nodeHolder.node;
                inputState.value = value;
                inputState.editorConfig = editorConfig;
                inputState.keyboardConfig = keyboardConfig;
                inputState.callback = callback;
                inputState.primary = node != null ? node.p : null;
                inputState.secondary = node != null ? node.q : null;
                inputState.localValue = node != null ? (ScopedValue) TrafficLogger.lookup(node, LocalKeys.inputKey) : null;
                return unit;
            }
            // Adds the container to its window manager, using its own layout params, before
            // calling update, so the view is already attached when it receives the action, binder,
            // tag and listener. The returned ContainerDisposer wraps the same container.
            case 1: {
                final ViewContainer containerView = (ViewContainer) this.first;
                final SelectCallback action = (SelectCallback) this.second;
                final Binder2 binder2 = (Binder2) this.third;
                final String tag = (String) this.fourth;
                final Listener listener = (Listener) this.fifth;
                containerView.windowManager.addView(containerView, containerView.layoutParams);
                containerView.update(action, binder2, tag, listener);
                return new ContainerDisposer(containerView, 1);
            }
            // Receives an Integer index and flips the boolean held in expanded before launching a
            // CoroutineTask on the captured scope. The task gets the toggle target, the index, the
            // action and the scope.
            case 2: {
                final w51 coroutineScope = (w51) this.first;
                final h54 expanded = (h54) this.second;
                final ToggleTarget toggleTarget = (ToggleTarget) this.third;
                final ToggleAction toggleAction = (ToggleAction) this.fourth;
                final ToggleScope toggleScope = (ToggleScope) this.fifth;
                final int index = (Integer) obj;
                final SharedValue sharedValue = SharedValues.current;
                expanded.setValue(!(Boolean) expanded.getValue());
                v81.z(coroutineScope, null, null, new CoroutineTask(toggleTarget, index, toggleAction, toggleScope, null, 1), 3);
                return unit;
            }
            // For an event carrying an id, the id is recorded in the repository before navigation
            // to it is launched, so the selection is already set when the task runs. The idle
            // event dispatches the current UiState read from state.
            case 3: {
                final w51 coroutineScope2 = (w51) this.first;
                final Repository repository = (Repository) this.second;
                final Navigator navigator = (Navigator) this.third;
                final Dispatcher dispatcher = (Dispatcher) this.fourth;
                final h54 state = (h54) this.fifth;
                final UiEvent uiEvent = (UiEvent) obj;
                uiEvent.getClass();
                if (uiEvent instanceof UiEventWithId) {
                    final int id = ((UiEventWithId) uiEvent).id;
                    repository.select(id);
                    v81.z(coroutineScope2, null, null, new NavigatorTask(navigator, id, null, 1), 3);
                } else if (uiEvent.equals(UiEventIdle.INSTANCE)) {
                    dispatcher.dispatch((UiState) state.getValue());
                } else {
                    // Any other UiEvent subtype reaches noWhenBranchMatched, and if that call
                    // returns, the result is null.
                    Assertions.noWhenBranchMatched();
                    unit = null;
                }
                return unit;
            }
            // Processes one pointer sample of a drag and returns whether a sample was available;
            // when there is none, nothing is changed and false is returned.
            case 4: {
                final LayoutCache layoutCache = (LayoutCache) this.first;
                final v45 accumulated = (v45) this.second;
                final DragState dragState = (DragState) this.third;
                final ch5 scrollLogic = (ch5) this.fourth;
                final BooleanHolder booleanHolder = (BooleanHolder) this.fifth;
                final float floatValue = (Float) obj;
                final PackedRect packedRect = LayoutCache.consumeSample(layoutCache.pointerState);
                if (packedRect != null) {
                    final ScrollStates scrollStates = layoutCache.scrollStates;
                    final long uptime = packedRect.uptime;
                    final long position = packedRect.position;
                    ((jx6) scrollStates.horizontal).a(uptime, Float.intBitsToFloat((int) (position >> 32)));
                    ((jx6) scrollStates.vertical).a(uptime, Float.intBitsToFloat((int) (position & 0xFFFFFFFFL)));
                    // Each sample is added to the running total in accumulated, so dragState.value
                    // is recomputed from the whole drag so far rather than from the latest sample
                    // alone.
                    final PackedRect total = ((PackedRect) accumulated.a).plus(packedRect);
                    accumulated.a = total;
                    dragState.value = scrollLogic.j(scrollLogic.f(total.position));
                    booleanHolder.value = !rq6.G(dragState.value - floatValue);
                }
                return Boolean.valueOf(packedRect != null);
            }
            // Marks visited, then renders the item together with the slice of collection that runs
            // from cursor.position up to and including the item, and moves the cursor past it.
            case 5: {
                final BooleanHolder visited = (BooleanHolder) this.first;
                final ArrayList collection = (ArrayList) this.second;
                final Cursor cursor = (Cursor) this.third;
                final ItemRenderer itemRenderer = (ItemRenderer) this.fourth;
                final Bundle bundle = (Bundle) this.fifth;
                final Item item = (Item) obj;
                item.getClass();
                visited.value = true;
                final int indexOf = collection.indexOf(item);
                List items;
                // For example, with the cursor at 2 and the item at index 4, this takes subList(2,
                // 5), which holds items 2 to 4, and the cursor becomes 5. The slice is a view of
                // collection, and subList needs the item's index to be at or after
                // cursor.position. An item that is not in the list is rendered with gz1.a and
                // leaves the cursor unchanged.
                if (indexOf != -1) {
                    final int start = cursor.position;
                    final int end = indexOf + 1;
                    items = collection.subList(start, end);
                    cursor.position = end;
                } else {
                    items = gz1.a;
                }
                itemRenderer.render(item.target, bundle, item, items);
                return unit;
            }
            // Reacts to a DebugAction. None and Sound only play the click sound effect (constant
            // 0). PlaySound also notifies playSound with TapEvent.
            case 6: {
                final View view = (View) this.first;
                final SelectState playSound = (SelectState) this.fifth;
                final ContextHolder contextHolder = (ContextHolder) this.second;
                final Context toastContext = (Context) this.third;
                final SelectState onDebugModeChanged = (SelectState) this.fourth;
                final DebugAction debugAction = (DebugAction) obj;
                debugAction.getClass();
                if (!debugAction.equals(DebugActionNone.INSTANCE) && !debugAction.equals(DebugActionSound.INSTANCE)) {
                    if (debugAction.equals(DebugActionPlaySound.INSTANCE)) {
                        view.playSoundEffect(0);
                        playSound.invoke(TapEvent.INSTANCE);
                    } else if (debugAction.equals(DebugActionSendLog.INSTANCE)) {
                        // SendLog builds a plain-text report of the device model, SDK level and
                        // app version, followed by the contents of two log files, each under its
                        // own header. It then starts an ACTION_SEND intent with a fixed recipient
                        // and subject.
                        final Context logContext = contextHolder.context;
                        logContext.getClass();
                        final StringBuilder stringBuilder3 = new StringBuilder("MODEL:");
                        stringBuilder3.append(Build.MODEL);
                        stringBuilder3.append(LogFormat.newline);
                        stringBuilder3.append("OS VERSION:");
                        StringBuilderUtils.appendAll(stringBuilder3, Build.VERSION.SDK, LogFormat.newline, "APP VERSION:1.25.3367", LogFormat.newline);
                        stringBuilder3.append(LogFormat.newline);
                        stringBuilder3.append("=== debug_log.txt ===");
                        stringBuilder3.append(LogFormat.newline);
                        stringBuilder3.append(LogFormat.readFile(logContext, "debug_log.txt"));
                        stringBuilder3.append(LogFormat.newline);
                        stringBuilder3.append("=== background_anr_timing_log.txt ===");
                        stringBuilder3.append(LogFormat.newline);
                        stringBuilder3.append(LogFormat.readFile(logContext, "background_anr_timing_log.txt"));
                        stringBuilder3.append(LogFormat.newline);
                        stringBuilder3.append(LogFormat.newline);
                        final String[] strArr = {"info@mail.example"};
                        final Intent intent3 = new Intent("android.intent.action.SEND");
                        intent3.putExtra("android.intent.extra.EMAIL", strArr);
                        intent3.putExtra("android.intent.extra.SUBJECT", "\u3010Data Usage Monitor Debug Log\u3011");
                        intent3.putExtra("android.intent.extra.TEXT", stringBuilder3.toString());
                        intent3.setType("text/plain");
                        logContext.startActivity(intent3);
                    } else if (debugAction instanceof DebugActionToggle) {
                        final boolean enabled = ((DebugActionToggle) debugAction).enabled;
                        // Duration 0 is Toast.LENGTH_SHORT. The toast text follows the new state,
                        // and the same flag is then reported through onDebugModeChanged.
                        final Toast toastMakeText = Toast.makeText(toastContext, enabled ? R.string.toast_message_debug_mode_on : R.string.toast_message_debug_mode_off, 0);
                        toastMakeText.show();
                        onDebugModeChanged.invoke(new DebugModeChanged(enabled));
                    } else {
                        Assertions.noWhenBranchMatched();
                        unit = null;
                    }
                } else {
                    view.playSoundEffect(0);
                }
                return unit;
            }
            // Fills a lazy list from the map. Its entries are turned into a list once, and one
            // item is registered per element. The content-type lambda and the item composable both
            // capture that same list, so they see the same order.
            case 7: {
                final Map map = (Map) this.first;
                final View view = (View) this.third;
                final h54 state = (h54) this.fourth;
                final SelectState callback = (SelectState) this.fifth;
                final LazyLayoutScope lazyLayoutScope = (LazyLayoutScope) obj;
                lazyLayoutScope.getClass();
                final List listP0 = MapUtils.toList(map);
                final int size = listP0.size();
                final ListItemLambda contentType = new ListItemLambda(listP0, 5);
                final ItemComposable itemComposable = new ItemComposable(listP0, this.second, view, state, callback, 0);
                lazyLayoutScope.items(size, null, contentType, new pw0(itemComposable, true, 802480018));
                return unit;
            }
            // Reacts to a ClickEvent. An event with a value launches SuspendTask3 on IoDispatcher
            // with the context holder, the event and state. None plays the click sound, and Play
            // plays it and also notifies playAction with PlayEvent.
            case 8: {
                final w51 coroutineScope3 = (w51) this.first;
                final View view2 = (View) this.second;
                final SelectState playAction = (SelectState) this.fifth;
                final ContextHolder contextHolder = (ContextHolder) this.third;
                final h54 state = (h54) this.fourth;
                final ClickEvent clickEvent = (ClickEvent) obj;
                clickEvent.getClass();
                if (clickEvent instanceof ClickEventWithValue) {
                    final ck1 defaultDispatcher = lp1.a;
                    v81.z(coroutineScope3, IoDispatcher.INSTANCE, null, new SuspendTask3(contextHolder, clickEvent, state, null, 12), 2);
                } else if (clickEvent.equals(ClickEventNone.INSTANCE)) {
                    view2.playSoundEffect(0);
                } else if (clickEvent.equals(ClickEventPlay.INSTANCE)) {
                    view2.playSoundEffect(0);
                    playAction.invoke(PlayEvent.INSTANCE);
                } else {
                    Assertions.noWhenBranchMatched();
                    unit = null;
                }
                return unit;
            }
            // Draws the text cursor as a vertical line and skips everything when cursorAlpha is 0.
            // Otherwise it maps the selection start through offsetMapping, asks the current layout
            // for that offset's cursor rectangle, and strokes from the rectangle's top to its
            // bottom.
            default: {
                final RenderScope renderScope = (RenderScope) this.second;
                final ge4 offsetMapping = (ge4) this.third;
                final pc6 value = (pc6) this.first;
                final LayoutProvider layoutProvider = (LayoutProvider) this.fourth;
                final StrokeStyle strokeStyle = (StrokeStyle) this.fifth;
                final ma3 drawContext = (ma3) obj;
                drawContext.b();
                final oj0 drawWrapper = drawContext.a;
                final float alpha = renderScope.cursorAlpha.current();
                if (alpha != 0.0F) {
                    final long selection = value.b;
                    final int rangeMarker = RangeDefaults.value;
                    // The selection start is taken from the high 32 bits of value.b.
                    final int offset = offsetMapping.v((int) (selection >> 32));
                    final LayoutInfo layoutInfo = layoutProvider.currentLayout();
                    Insets insetsRect;
                    if (layoutInfo != null) {
                        insetsRect = layoutInfo.layoutResult.cursorRect(offset);
                    } else {
                        insetsRect = new Insets(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    float width = (float) Math.floor(drawContext.d0(2.0F));
                    if (width < 1.0F) {
                        width = 1.0F;
                    }
                    final float halfWidth = width / 2.0F;
                    // The x is shifted right by half the width and clamped to between halfWidth
                    // and the right bound minus halfWidth, where the right bound is the float in
                    // the high 32 bits of drawWrapper.e(); this keeps the whole stroke inside.
                    // Example: width 3 gives halfWidth 1.5, so a rect left of 10.2 becomes 11.7,
                    // which is floored to 11 and then set to 11.5. With width 2, 10.2 becomes
                    // 11.2, which rounds to 11.
                    float left = insetsRect.left + halfWidth;
                    final float maxLeft = Float.intBitsToFloat((int) (drawWrapper.e() >> 32)) - halfWidth;
                    if (left > maxLeft) {
                        left = maxLeft;
                    }
                    final float offsetLeft = left < halfWidth ? halfWidth : left;
                    // Odd stroke widths are centred on half pixels so the line stays crisp.
                    final float leftRounded = (int) width % 2 == 1 ? (float) Math.floor(offsetLeft) + 0.5F : (float) Math.rint(offsetLeft);
                    // Both points share the rounded x in their high 32 bits and put the
                    // rectangle's top or bottom in their low 32 bits.
                    final long topStart = (long) Float.floatToRawIntBits(leftRounded) << 32 | (Float.floatToRawIntBits(insetsRect.top) & 0xffffffffL);
                    final long bottomEnd = (long) Float.floatToRawIntBits(leftRounded) << 32 | (Float.floatToRawIntBits(insetsRect.bottom) & 0xffffffffL);
                    final lj0 canvas = drawWrapper.a.c;
                    PaintHolder paintNative = drawWrapper.d;
                    // The paint is created once with style 1 and cached in drawWrapper.d, so later
                    // frames reuse it.
                    if (paintNative == null) {
                        paintNative = PaintFactory.create();
                        paintNative.setStyle(1);
                        drawWrapper.d = paintNative;
                    }
                    final Paint paint2 = paintNative.paint;
                    // A stroke style applies the alpha itself; without one, the alpha is set only
                    // when it changed. Each paint setting below is likewise written only when it
                    // differs from the paint's current value.
                    if (strokeStyle != null) {
                        strokeStyle.applyTo(alpha, drawWrapper.e(), paintNative);
                    } else if (paint2.getAlpha() / 255.0F != alpha) {
                        paintNative.setAlpha(alpha);
                    }
                    if (!Equality.areEqual(paintNative.colorFilter, null)) {
                        paintNative.setColorFilter(null);
                    }
                    if (paintNative.blendMode != 3) {
                        paintNative.setBlendMode(3);
                    }
                    if (paint2.getStrokeWidth() != width) {
                        paintNative.setStrokeWidth(width);
                    }
                    if (paint2.getStrokeMiter() != 4.0F) {
                        paint2.setStrokeMiter(4.0F);
                    }
                    if (paintNative.getStrokeCap() != 0) {
                        paintNative.setStrokeCap(0);
                    }
                    if (paintNative.getStrokeJoin() != 0) {
                        paintNative.setStrokeJoin(0);
                    }
                    if (!paint2.isFilterBitmap()) {
                        paintNative.setFilterQuality(1);
                    }
                    canvas.h(topStart, bottomEnd, paintNative);
                }
                return unit;
            }
        }
    }
}
