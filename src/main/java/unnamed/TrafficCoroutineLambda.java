/*
 * Packs 25 small blocks into one class, chosen by stateLabel: cases 0 to 23, plus a default that
 * builds label 24. Each block keeps up to two values, capturedValue and stateReceiver; for some
 * labels the receiver handed to create becomes stateReceiver. invoke calls create to make a fresh
 * copy bound to the given receiver and continuation, then runs invokeSuspend on it once. Five
 * labels return the block's value and the rest return unit. invokeSuspend dispatches on the label
 * and does that block's work, from starting activities and refreshing widgets to posting a
 * notification.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.synodor.app.trafficmonitor.compose.ui.setting.AgreementConfirmationActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.top.MainActivityCompose;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor1x1WidgetProvider;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor2x1WidgetProvider;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor3x1WidgetProvider;
import com.synodor.app.trafficmonitor.widget.TrafficMonitor4x1WidgetProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

public final class TrafficCoroutineLambda extends m76 implements pi2 {
    /**
     * Selects the block; create, invoke and invokeSuspend all switch on it, so a new block needs a
     * case in each of the three.
     */
    public final int stateLabel;
    /**
     * Second value of a block: a captured object, or for labels 1, 4, 7, 8, 9, 10, 11, 19 and 22
     * the receiver given to create. It is not final because create assigns it after construction.
     */
    public Object stateReceiver;
    /**
     * First captured value, cast to the type its label expects in both create and invokeSuspend.
     */
    public final Object capturedValue;

    /**
     * Label 23 only: the context goes to capturedValue and the notification to stateReceiver.
     */
    public TrafficCoroutineLambda(Context context, Notification notification, q41 continuation) {
        super(2, continuation);
        this.stateLabel = 23;
        this.capturedValue = context;
        this.stateReceiver = notification;
    }

    /**
     * Two-value constructor: receiver becomes stateReceiver and captured becomes capturedValue.
     */
    public TrafficCoroutineLambda(Object receiver, Object captured, q41 continuation, int label) {
        super(2, continuation);
        this.stateLabel = label;
        this.stateReceiver = receiver;
        this.capturedValue = captured;
    }

    /**
     * One-value constructor; stateReceiver stays null until create assigns the receiver.
     */
    public TrafficCoroutineLambda(Object captured, q41 continuation, int label) {
        super(2, continuation);
        this.stateLabel = label;
        this.capturedValue = captured;
    }

    @Override
    public final q41 create(Object receiver, q41 continuation) {
        int label = this.stateLabel;
        Object captured = this.capturedValue;
        switch (label) {
            case 0:
                return new TrafficCoroutineLambda((AgreementConfirmationActivityCompose) this.stateReceiver, (Context) captured, continuation, 0);
            case 1:
                TrafficCoroutineLambda lambda1 = new TrafficCoroutineLambda((int[]) captured, continuation, 1);
                lambda1.stateReceiver = receiver;
                return lambda1;
            case 2:
                return new TrafficCoroutineLambda((TrafficHolder) this.stateReceiver, (SwitchLambda) captured, continuation, 2);
            case 3:
                return new TrafficCoroutineLambda((h54) this.stateReceiver, (h54) captured, continuation, 3);
            case 4:
                TrafficCoroutineLambda lambda2 = new TrafficCoroutineLambda((RenderScope) captured, continuation, 4);
                lambda2.stateReceiver = receiver;
                return lambda2;
            case 5:
                return new TrafficCoroutineLambda((SnapshotStateList) this.stateReceiver, (Frame) captured, continuation, 5);
            case 6:
                return new TrafficCoroutineLambda((SnapshotStateList) this.stateReceiver, (Timeline) captured, continuation, 6);
            case 7:
                TrafficCoroutineLambda lambda3 = new TrafficCoroutineLambda((WidgetTypeHolder) captured, continuation, 7);
                lambda3.stateReceiver = receiver;
                return lambda3;
            case 8:
                TrafficCoroutineLambda lambda4 = new TrafficCoroutineLambda((zh2) captured, continuation, 8);
                lambda4.stateReceiver = receiver;
                return lambda4;
            case 9:
                TrafficCoroutineLambda lambda5 = new TrafficCoroutineLambda((og3) captured, continuation, 9);
                lambda5.stateReceiver = receiver;
                return lambda5;
            case 10:
                TrafficCoroutineLambda lambda6 = new TrafficCoroutineLambda((TrafficSubscriber) captured, continuation, 10);
                lambda6.stateReceiver = receiver;
                return lambda6;
            case 11:
                TrafficCoroutineLambda lambda7 = new TrafficCoroutineLambda((Navigator) captured, continuation, 11);
                lambda7.stateReceiver = receiver;
                return lambda7;
            case 12:
                return new TrafficCoroutineLambda((ValueProvider) this.stateReceiver, (ValueConsumer) captured, continuation, 12);
            case 13:
                return new TrafficCoroutineLambda((Navigator) this.stateReceiver, (h54) captured, continuation, 13);
            case 14:
                return new TrafficCoroutineLambda((h54) this.stateReceiver, (AdController) captured, continuation, 14);
            case 15:
                return new TrafficCoroutineLambda((PeriodViewModel) this.stateReceiver, (LogParam) captured, continuation, 15);
            case 16:
                return new TrafficCoroutineLambda((InterruptibleCallback) this.stateReceiver, (String) captured, continuation, 16);
            case 17:
                return new TrafficCoroutineLambda((xt1) this.stateReceiver, (SlideHolder) captured, continuation, 17);
            case 18:
                return new TrafficCoroutineLambda((PeriodViewModel) this.stateReceiver, (DateRange) captured, continuation, 18);
            case 19:
                TrafficCoroutineLambda lambda8 = new TrafficCoroutineLambda((pi2) captured, continuation, 19);
                lambda8.stateReceiver = receiver;
                return lambda8;
            case 20:
                return new TrafficCoroutineLambda((ClickEvent) this.stateReceiver, (h54) captured, continuation, 20);
            case 21:
                return new TrafficCoroutineLambda((bi2) this.stateReceiver, (h54) captured, continuation, 21);
            case 22:
                TrafficCoroutineLambda lambda9 = new TrafficCoroutineLambda((Set) captured, continuation, 22);
                lambda9.stateReceiver = receiver;
                return lambda9;
            case 23:
                // Rebuilds through the label-23 constructor, keeping the context in capturedValue
                // and the notification in stateReceiver.
                return new TrafficCoroutineLambda((Context) captured, (Notification) this.stateReceiver, continuation);
            default:
                // Any label past 23 yields a label-24 copy.
                return new TrafficCoroutineLambda((ComposeHolder) this.stateReceiver, (ThemeHolder) captured, continuation, 24);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        int label = this.stateLabel;
        zs6 unit = zs6.a;
        switch (label) {
            case 0:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                ((TrafficCoroutineLambda) create((u44) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 2:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 3:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 4:
                return ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
            case 5:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 6:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 7:
                // Label 7 casts the receiver to WidgetTypeHolder, the type its block reads as
                // stateReceiver.
                return ((TrafficCoroutineLambda) create((WidgetTypeHolder) receiver, (q41) continuation)).invokeSuspend(unit);
            case 8:
                return ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
            case 9:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 10:
                ((TrafficCoroutineLambda) create((Repository) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 11:
                ((TrafficCoroutineLambda) create((Repository) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 12:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 13:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 14:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 15:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 16:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 17:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 18:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 19:
                return ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
            case 20:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 21:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            case 22:
                return ((TrafficCoroutineLambda) create((u44) receiver, (q41) continuation)).invokeSuspend(unit);
            case 23:
                ((TrafficCoroutineLambda) create((w51) receiver, (q41) continuation)).invokeSuspend(unit);
                return unit;
            default:
                // Builds the label-24 copy directly rather than through create; as in create's
                // default, the receiver is not stored.
                w51 coroutineScope = (w51) receiver;
                q41 continuation1 = (q41) continuation;
                new TrafficCoroutineLambda((ComposeHolder) this.stateReceiver, (ThemeHolder) this.capturedValue, continuation1, 24).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int label = this.stateLabel;
        boolean containsTrue = false;
        Activity activity = null;
        zs6 unit = zs6.a;
        Object captured = this.capturedValue;

        switch (label) {
            case 0:
                z95.e0(result);
                AgreementConfirmationActivityCompose activity0 = (AgreementConfirmationActivityCompose) this.stateReceiver;
                // Finishes the agreement screen, then starts MainActivityCompose from the captured
                // context.
                activity0.finish();
                int i0 = MainActivityCompose.z;
                Context ctx0 = (Context) captured;
                Intent intent0 = new Intent(ctx0, MainActivityCompose.class);
                ctx0.startActivity(intent0);
                return unit;

            case 1:
                u44 collector = (u44) this.stateReceiver;
                z95.e0(result);
                // For every widget id in the captured array, passes each key from
                // ComposeUtilsKt.O(id).h to the collector's d. An empty array does nothing.
                int[] ids = (int[]) captured;
                int length = ids.length;
                int idx = 0;
                while (idx < length) {
                    int widgetId = ids[idx];
                    List keys = (List) ComposeUtilsKt.O(widgetId).h;
                    Iterator iterator = keys.iterator();

                    while (iterator.hasNext()) {
                        Object key = iterator.next();
                        collector.d((yt4) key);
                    }
                    idx++;
                }
                return unit;

            case 2:
                z95.e0(result);
                TrafficHolder holder = (TrafficHolder) this.stateReceiver;
                TrafficHelper helper = holder.b;
                int widgetId1x1 = TrafficMonitor1x1WidgetProvider.c;
                Context ctx1 = helper.context;
                WidgetUpdater widgetUpdater = WidgetUpdaterHolder.b;
                // Refreshes all four widget sizes, 1x1 through 4x1, with the helper's context,
                // then invokes the captured SwitchLambda after the last refresh.
                WidgetUpdater.updateWidgets(ctx1, WidgetType.widget1x1);
                int widgetId2x1 = TrafficMonitor2x1WidgetProvider.c;
                WidgetUpdater.updateWidgets(helper.context, WidgetType.widget2x1);
                int widgetId3x1 = TrafficMonitor3x1WidgetProvider.c;
                WidgetUpdater.updateWidgets(helper.context, WidgetType.widget3x1);
                int widgetId4x1 = TrafficMonitor4x1WidgetProvider.c;
                WidgetUpdater.updateWidgets(helper.context, WidgetType.widget4x1);
                SwitchLambda switchLambda = (SwitchLambda) captured;
                switchLambda.invoke();
                return unit;

            case 3:
                z95.e0(result);
                h54 target3 = (h54) captured;
                // Formats the int that mg7.f0 gives for the state's colour field as '#' plus eight
                // zero-padded upper-case hex digits; e.g. 255 gives "#000000FF".
                String pattern = "#%08X";
                Object[] args = new Object[1];
                int hexColor = mg7.f0(((hs0) ((h54) this.stateReceiver).getValue()).a);
                args[0] = new Integer(hexColor);
                String formatted = String.format(pattern, Arrays.copyOf(args, 1));
                // Stores the formatted text, wrapped in a pc6, into the captured state.
                target3.setValue(new pc6(formatted, 0L, 6));
                return unit;

            case 4:
                z95.e0(result);
                w51 scope = (w51) this.stateReceiver;
                RenderScope renderScope = (RenderScope) captured;
                // Takes and clears the pending value in renderScope.b, then launches a job with it
                // through v81.z before trying to publish that job into the same reference.
                f33 pending = (f33) renderScope.b.getAndSet(null);
                AtomicReference flagRef = renderScope.b;
                b16 job = v81.z(scope, null, null, new JobLaunchLambda(pending, renderScope, null, 28), 3);
                // Installing the job into the empty slot returns true; finding the slot already
                // filled returns false. A failed compareAndSet that then sees null simply retries.
                while (true) {
                    if (flagRef.compareAndSet(null, job)) {
                        containsTrue = true;
                        break;
                    } else if (flagRef.get() != null) {
                        break;
                    }
                }
                return (Object) containsTrue;

            case 5:
                z95.e0(result);
                SnapshotStateList list5 = (SnapshotStateList) this.stateReceiver;
                // Removes the captured frame from the snapshot list; if it is absent, the list is
                // left unchanged.
                list5.remove((Frame) captured);
                return unit;

            case 6:
                z95.e0(result);
                SnapshotStateList list6 = (SnapshotStateList) this.stateReceiver;
                // Removes the captured timeline from the snapshot list; if it is absent, the list
                // is left unchanged.
                list6.remove((Timeline) captured);
                return unit;

            case 7:
                WidgetTypeHolder typeHolder = (WidgetTypeHolder) this.stateReceiver;
                z95.e0(result);
                // True only when the receiver is a TrafficBytes whose a is at most the captured
                // one's a; e.g. 100 against 200 gives true, 200 against 100 gives false. Any other
                // holder type gives false without touching the captured value.
                if (typeHolder instanceof TrafficBytes) {
                    TrafficBytes first = (TrafficBytes) typeHolder;
                    TrafficBytes second = (TrafficBytes) captured;
                    if (first.a <= second.a) {
                        containsTrue = true;
                    }
                }
                return Boolean.valueOf(containsTrue);

            case 8:
                w51 coroutineScope = (w51) this.stateReceiver;
                z95.e0(result);
                // Runs the callback on the calling thread while a se6 task tracks it. The task's f
                // field comes from kg.K applied to kg.A of the scope's context.
                m51 context = coroutineScope.A();
                zh2 callback = (zh2) captured;
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    se6 task = new se6();
                    task.f = kg.K(kg.A(context), true, task);
                    // Claims the state word before running the block; states 2 and 3 run it as well.
                    while (true) {
                        Unsafe unsafe = UnsafeHolder.a;
                        long stateOffset = se6.g;
                        // Reads the task's state word volatilely through Unsafe at offset se6.g.
                        int observedState = unsafe.getIntVolatile(task, stateOffset);
                        if (observedState != 0) {
                            if (observedState != 2 && observedState != 3) {
                                // Any state other than 0, 2 or 3 is handed to se6.p.
                                se6.p(observedState);
                                throw null;
                            }
                        } else if (!unsafe.compareAndSwapInt(task, stateOffset, observedState, 0)) {
                            continue;
                        }
                        try {
                            return callback.invoke();
                        } finally {
                            // task.o runs whether the callback returns or throws.
                            task.o();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interruption is reported as a CancellationException whose cause is the
                    // interrupt.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }

            case 9:
                z95.e0(result);
                w51 scope9 = (w51) this.stateReceiver;
                og3 holder9 = (og3) captured;
                ng3 registry = holder9.a;
                mg3 state = registry.b();
                // mg3 compares by declaration order, so any state at or after INITIALIZED adds the
                // holder to the registry. Earlier states pass the scope's context to kg.j with
                // null instead.
                int stateOrder = state.compareTo(mg3.INITIALIZED);
                if (stateOrder >= 0) {
                    registry.a(holder9);
                } else {
                    kg.j(scope9.A(), null);
                }
                return unit;

            case 10:
                Repository repository10 = (Repository) this.stateReceiver;
                z95.e0(result);
                TrafficSubscriber subscriber = (TrafficSubscriber) captured;
                // Passes the repository's fields a, b, e and f to the subscriber's e, in that
                // order.
                subscriber.e(repository10.a, repository10.b, repository10.e, repository10.f);
                return unit;

            case 11:
                Repository repository11 = (Repository) this.stateReceiver;
                z95.e0(result);
                Navigator nav11 = (Navigator) captured;
                // Hands the receiver repository to the navigator's e.
                nav11.e(repository11);
                return unit;

            case 12:
                z95.e0(result);
                ValueProvider provider12 = (ValueProvider) this.stateReceiver;
                ValueConsumer consumer12 = (ValueConsumer) captured;
                // Feeds the value of the provider's d.a() into the consumer's j.
                consumer12.j(provider12.d.a());
                return unit;

            case 13:
                z95.e0(result);
                Navigator navigator13 = (Navigator) this.stateReceiver;
                h54 stateHolder13 = (h54) captured;
                // Reads the state's value when the block runs, not when it was created, and casts
                // it to Repository for the navigator.
                Object versionValue = stateHolder13.getValue();
                navigator13.e((Repository) versionValue);
                return unit;

            case 14:
                z95.e0(result);
                // Acts only when v03.r matches the receiver state's value with Boolean.TRUE. It
                // then resets the loader: k goes up by one (e.g. 4 becomes 5), h is cleared, and f
                // is set to IdleLoadState.a.
                if (v03.r(((h54) this.stateReceiver).getValue(), Boolean.TRUE)) {
                    AdController adController = (AdController) captured;
                    LoadController loader14 = adController.c;
                    loader14.k += 1L;
                    loader14.h = null;
                    o33 pendingJob14 = loader14.j;
                    // A pending job j gets e(null) before it is dropped; a null j skips that call
                    // but is still cleared.
                    if (pendingJob14 != null) {
                        pendingJob14.e(null);
                    }
                    loader14.j = null;
                    loader14.f.l(null, IdleLoadState.a);
                }
                return unit;

            case 15:
                z95.e0(result);
                PeriodViewModel vm15 = (PeriodViewModel) this.stateReceiver;
                // The LogParam must be a PeriodLogParam; any other subtype throws
                // ClassCastException.
                PeriodLogParam holder15 = (PeriodLogParam) (LogParam) captured;
                // PeriodViewModel.h turns the parameter's a into a pair whose two numbers build
                // the SizedValue.
                nk4 midParam = PeriodViewModel.h(holder15.a);
                int pairFirst15 = ((Number) midParam.a).intValue();
                int pairSecond15 = ((Number) midParam.b).intValue();
                SizedValue ids15 = new SizedValue(pairFirst15, pairSecond15);
                EmitterHolder emitter15 = vm15.e;
                vq0 scope15 = j07.a(vm15);
                ck1 dispatchers15 = lp1.a;
                PeriodLoadLambda first15 = new PeriodLoadLambda(vm15, ids15, null, 1);
                PeriodApplyLambda second15 = new PeriodApplyLambda(vm15, midParam, null, 1);
                // Hands the view model's scope, ti1.c and the load and apply lambdas to the
                // emitter's w.
                emitter15.w(scope15, ti1.c, first15, second15);
                return unit;

            case 16:
                z95.e0(result);
                InterruptibleCallback callback16 = (InterruptibleCallback) this.stateReceiver;
                // Passes the captured string to the callback.
                callback16.invoke((String) captured);
                return unit;

            case 17:
                z95.e0(result);
                xt1 slideState17 = (xt1) this.stateReceiver;
                Object currentValue = ((fy5) slideState17.b.h).getValue();
                // Compares by identity with yt1.Closed. Only then does it set the holder's a to
                // true and reset both b and c with j(0.0f).
                if ((yt1) currentValue == yt1.Closed) {
                    SlideHolder holder17 = (SlideHolder) captured;
                    fy5 anchorTarget = (fy5) holder17.a;
                    anchorTarget.setValue(Boolean.TRUE);
                    holder17.b.j(0.0f);
                    holder17.c.j(0.0f);
                }
                return unit;

            case 18:
                z95.e0(result);
                PeriodViewModel vm18 = (PeriodViewModel) this.stateReceiver;
                b26 flow18 = vm18.c;
                DateRange range18 = (DateRange) captured;
                long start18 = range18.a;
                long end18 = range18.b;
                // Wraps the captured range's start and end in a new Repository with first argument
                // 207, then hands it to the view model's flow through l.
                Repository repository18 = new Repository(207, start18, end18);
                flow18.l(null, repository18);
                return unit;

            case 19:
                z95.e0(result);
                // Takes the element under key xn2.e_3 from the scope's context and uses it, cast
                // to o51, as the dispatcher.
                k51 element19 = ((w51) this.stateReceiver).A().get(xn2.e_3);
                o51 dispatcher19 = (o51) element19;
                Object blockResult19;
                o33 job19 = new hv0();
                pi2 block19 = (pi2) captured;
                BlockStartLambda start19 = new BlockStartLambda(job19, block19, null, 7);
                // Starts the captured block through v81.y with z51.UNDISPATCHED, tied to the new
                // job19.
                v81.y(al2.a, dispatcher19, z51.UNDISPATCHED, start19);
                // Until job19 reports Q(), blocks through jc0.Q on a join lambda and returns that
                // result. An InterruptedException restarts the loop instead of escaping. If Q() is
                // already true, the answer comes from job19.D().
                while (!job19.Q()) {
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        blockResult19 = jc0.Q(dispatcher19, new JobJoinLambda(job19, null, 18));
                    } catch (InterruptedException e) {
                        continue;
                    }
                    return blockResult19;
                }
                blockResult19 = job19.D();
                return blockResult19;

            case 20:
                z95.e0(result);
                h54 target20 = (h54) captured;
                SettingsKey compositionKey20 = SettingsScreensKt.a;
                Object currentValue20 = target20.getValue();
                SettingsUiState castValue20 = (SettingsUiState) currentValue20;
                // The ClickEvent must be a ValueClickEvent; the copy from SettingsUiState.a writes
                // its a, b and c into the current state.
                ValueClickEvent event20 = (ValueClickEvent) (ClickEvent) stateReceiver;
                target20.setValue(SettingsUiState.a(castValue20, null, false, null, event20.a, event20.b, event20.c, 63));
                return unit;

            case 21:
                z95.e0(result);
                y16 selectedState21 = (h54) captured;
                SettingsKey compositionKey21 = SettingsScreensKt.a;
                Object stateValue21 = selectedState21.getValue();
                SelectionValue selection21 = (SelectionValue) stateValue21;
                // Sends SelectionAction.a to the receiver only when v03.r matches the selection's
                // a.b with SelectionDefaults.a.
                if (v03.r(selection21.a.b, SelectionDefaults.a)) {
                    bi2 stateHolder21 = (bi2) this.stateReceiver;
                    stateHolder21.invoke(SelectionAction.a);
                }
                return unit;

            case 22:
                u44 collector22 = (u44) this.stateReceiver;
                z95.e0(result);
                // Collects the name a of every key in the collector's a() map.
                Iterable entries22 = (Iterable) collector22.a().keySet();
                int size22 = bs0.R(entries22, 10);
                ArrayList keyList22 = new ArrayList(size22);
                Iterator iterator22 = entries22.iterator();

                while (iterator22.hasNext()) {
                    Object entry = iterator22.next();
                    yt4 key22 = (yt4) entry;
                    String keyName22 = key22.a;
                    keyList22.add(keyName22);
                }

                Set expected22 = (Set) captured;
                // The identity check against kt5.a gives true straight away. Otherwise the result
                // is true only if some expected name is missing from the key names; e.g. keys {x,
                // y} with expected {x, z} gives true, expected {x} gives false.
                if (expected22 != kt5.a) {
                    Iterable values22 = (Iterable) expected22;
                    boolean empty22 = false;
                    // An empty Collection skips the scan and gives false; an Iterable that is not
                    // a Collection is always iterated.
                    if ((values22 instanceof Collection) && ((Collection) values22).isEmpty()) {
                        empty22 = true;
                    }
                    if (!empty22) {
                        Iterator valueIterator22 = values22.iterator();

                        while (valueIterator22.hasNext()) {
                            Object value22 = valueIterator22.next();
                            String requiredName22 = (String) value22;
                            if (keyList22.contains(requiredName22)) {
                                continue;
                            }
                            containsTrue = true;
                            break;
                        }
                    }
                } else {
                    containsTrue = true;
                }
                return Boolean.valueOf(containsTrue);

            case 23:
                z95.e0(result);
                Context ctx23 = (Context) captured;
                // Posts the stored notification under fixed id 128, which replaces any
                // notification this app already shows with that id.
                Object serviceObj = ctx23.getSystemService("notification");
                NotificationManager typedManager = (NotificationManager) serviceObj;
                Notification provided = (Notification) this.stateReceiver;
                typedManager.notify(128, provided);
                return unit;

            default:
                z95.e0(result);
                ComposeHolder composeHolder = (ComposeHolder) this.stateReceiver;
                ThemeHolder themeHolder = (ThemeHolder) captured;
                int flag = ComposeHolder.d;
                Context holderContext = composeHolder.getContext();
                // The holder's context is passed as the activity only when it is an Activity;
                // otherwise null is passed to b.
                if (holderContext instanceof Activity) {
                    activity = (Activity) holderContext;
                }
                composeHolder.b(themeHolder, activity);
                return unit;
        }
    }
}
