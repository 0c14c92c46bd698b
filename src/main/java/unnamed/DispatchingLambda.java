/*
 * Runs one of many small callbacks chosen by an integer selector, acting as a single Kotlin
 * Function0 closure class. Each constructor fills the same three object slots and the selector,
 * and invoke casts those slots to whatever types the selected case expects. Cases 0 through 26
 * each have their own branch, and any other selector falls through to the default branch. The work
 * ranges from UI state updates and coroutine launches to billing, notification, network and
 * work-spec handling. Any throwable raised inside a branch is rethrown unchanged and unwrapped
 * through the generic rethrow helper.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.work.impl.WorkDatabase;

import com.synodor.app.trafficmonitor.compose.ui.setting.AgreementConfirmationActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.setting.DBRepairActivityCompose;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParser;
import kotlin.jvm.functions.Function0;

public final class DispatchingLambda implements Function0 {

    /**
     * Each case reads this slot with its own cast, so pairing a selector with the wrong captured
     * values fails with a ClassCastException when invoke runs, not when the object is built.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Chooses the branch in invoke and is fixed for the object's lifetime.
     */
    public final int selector;

    /**
     * Stores the arguments in slot order: ctx goes to primary, arg1 to secondary and arg2 to
     * tertiary.
     */
    public DispatchingLambda(int selector, Object ctx, Object arg1, Object arg2) {
        this.selector = selector;
        this.primary = ctx;
        this.secondary = arg1;
        this.tertiary = arg2;
    }

    /**
     * Takes the scope as the second argument but still stores it in primary, with arg1 in
     * secondary, which is the layout that cases casting primary to TaskScope expect; the last
     * argument is the selector.
     */
    public DispatchingLambda(Object arg1, TaskScope ctx, Object arg2, int pad) {
        this.selector = pad;
        this.secondary = arg1;
        this.primary = ctx;
        this.tertiary = arg2;
    }

    /**
     * Always builds case 9, with the composer, applier and observer placed in the three slots.
     */
    public DispatchingLambda(ComposerCore composer, NodeApplier applier, ObserverHandle observerCallback, OutdatedCallback outdatedCallback) {
        this.selector = 9;
        this.primary = composer;
        this.secondary = applier;
        this.tertiary = observerCallback;
    }

    @Override
    public final Object invoke() {
        // Wraps every branch so that any throwable goes through rethrow and leaves invoke
        // unwrapped.
        try {

        switch (selector) {

        case 0: {
            TaskScope scope = (TaskScope) primary;
            Context context = (Context) secondary;
            AgreementConfirmationActivityCompose activity = (AgreementConfirmationActivityCompose) tertiary;
            int stable = AgreementConfirmationActivityCompose.stable;
            DispatcherBase defaultDispatcher = DefaultDispatchers.DEFAULT;
            // Starts ConfirmationLaunch, built from the context and activity, in the captured
            // scope on IoDispatcher.INSTANCE; this branch then returns Unit straight away.
            Launchers.launch(scope, IoDispatcher.INSTANCE, null, new ConfirmationLaunch(context, activity, null, 2), 2);
            return UnitResult.INSTANCE;
        }

        case 1: {
            UnaryFunction onSelect = (UnaryFunction) primary;
            String value = (String) secondary;
            MutableStateHolder visible = (MutableStateHolder) tertiary;
            // The visible flag is cleared before onSelect runs, so it stays false even if onSelect
            // throws.
            visible.setValue(Boolean.FALSE);
            onSelect.invoke(value);
            return UnitResult.INSTANCE;
        }

        case 2: {
            Releasable releasable = (Releasable) primary;
            TrafficSources sources = (TrafficSources) secondary;
            IntHolder expected = (IntHolder) tertiary;
            // The resource is released before the counter is touched, so the release happens
            // whether or not the slot matches.
            releasable.release();
            AtomicInteger counter = (AtomicCounter) sources.counter;
            // Example: a counter of 0x18000005 has (value >>> 27) & 0xf equal to 3, so with slot 3
            // it becomes 0x18000004. With any other slot, the compare-and-set writes back the same
            // value, succeeds, and ends the loop without changing anything.
            int slot = expected.value;
            int current;
            // Decrements the counter only while its 4-bit field at bits 27-30 matches the expected slot.
            do {
                current = counter.get();
            } while (!counter.compareAndSet(current, (current >>> 27 & 0xf) == slot ? current - 1 : current));
            return UnitResult.INSTANCE;
        }

        case 3: {
            ReadinessSource source = (ReadinessSource) secondary;
            TaskScope scope = (TaskScope) primary;
            MutableStateHolder visible = (MutableStateHolder) tertiary;
            // When the source is not ready, nothing is launched and visibility is left as it was.
            if (source.isReady()) {
                Launchers.launch(scope, null, null, new ReadyAction(source, null, 2), 3);
                visible.setValue(Boolean.FALSE);
            }
            return UnitResult.INSTANCE;
        }

        case 4: {
            BringIntoViewNode node = (BringIntoViewNode) primary;
            // A null result from computeRect skips all the later work and makes invoke return
            // null.
            Bounds rect = BringIntoViewNode.computeRect(node, (CoordinatorNode) secondary, (RectRequest) tertiary);
            Object result = null;
            if (rect != null) {
                ContentPlacementNode content = node.contentNode;
                // The failure message treats a measured size of -1 as meaning the parents have not
                // been placed yet; Checks.fail is reached in that case before any offset is
                // computed.
                if (LongUtils.areEqual(content.measuredSize, -1L)) {
                    Checks.fail("Expected BringIntoViewRequester to not be used before parents are placed.");
                }
                // Flipping both sign bits negates the packed x/y offset.
                result = rect.translate(content.relocationOffset(rect, content.viewportSize(), 0L) ^ 0x8000000080000000L);
            }
            return result;
        }

        case 5: {
            UnaryFunction onClick = (UnaryFunction) primary;
            FundingInfo info = (FundingInfo) secondary;
            String url = info.url;
            UrlOpener opener = (UrlOpener) tertiary;
            // When onClick is given, it receives the whole FundingInfo and the URL is not opened.
            // Without it, the opener runs, and any throwable it raises is printed to standard
            // output instead of propagating.
            if (onClick != null) {
                onClick.invoke(info);
            } else {
                try {
                    opener.open(url);
                } catch (Throwable e) {
                    // Example: url "x" and message "boom" produce "Failed to open funding url: x
                    // // boom".
                    String message = StringConcat.concat4("Failed to open funding url: ", url, " // ", e.getMessage());
                    System.out.println((Object) message);
                }
            }
            return UnitResult.INSTANCE;
        }

        case 6: {
            ContentPlacementNode node = (ContentPlacementNode) primary;
            OffsetResult out = (OffsetResult) secondary;
            PendingSet pending = (PendingSet) tertiary;
            UnitResult unit = UnitResult.INSTANCE;
            PendingList pendingRequests = node.pendingRequests;
            // Works from the end of the vector. Each request whose rectangle is null or fully
            // visible is removed and resumed with Unit. The loop stops at the first request whose
            // rectangle is still not fully visible, or when the vector is empty.
            while (true) {
                ObjectVector vector = pendingRequests.requests;
                int size = vector.size;
                if (size == 0) {
                    break;
                }
                if (size == 0) {
                    ContainerListener.throwEmpty("MutableVector is empty.");
                    return null;
                }
                size--;
                // Reads the last request's rectangle without removing it, so a request that stops
                // the loop stays queued.
                Bounds rect = (Bounds) ((PendingRequest) vector.content[size]).rectProvider.invoke();
                if (rect == null ? false : !ContentPlacementNode.isFullyVisible(node, rect, 0L, 0L, 3)) {
                    break;
                }
                ObjectVector remaining = pendingRequests.requests;
                ((PendingRequest) remaining.removeAt(remaining.size - 1)).continuation.resumeWith(unit);
            }
            // Focus tracking is switched off only once a non-null focused rectangle is fully
            // visible.
            if (node.trackFocusedRect) {
                Bounds focused = (Bounds) node.focusedRectProvider.invoke();
                if (focused != null && ContentPlacementNode.isFullyVisible(node, focused, 0L, 0L, 3)) {
                    node.trackFocusedRect = false;
                }
            }
            // The scroll offset is computed after the queue has been drained and is written into
            // out, not returned; invoke returns Unit.
            out.offset = node.scrollOffset(pending, 0L);
            return unit;
        }

        case 7: {
            MutableStateHolder visible = (MutableStateHolder) primary;
            UnaryFunction onSelect = (UnaryFunction) secondary;
            Frame frame = (Frame) tertiary;
            int stable = DBRepairActivityCompose.stable;
            // Same order as case 1: the flag is hidden first, then the frame is handed to
            // onSelect.
            visible.setValue(Boolean.FALSE);
            onSelect.invoke(frame);
            return UnitResult.INSTANCE;
        }

        case 8: {
            MutableStateHolder visible = (MutableStateHolder) primary;
            UnaryFunction onSelect = (UnaryFunction) secondary;
            Timeline timeline = (Timeline) tertiary;
            int stable = DBRepairActivityCompose.stable;
            // Same order again: the flag is hidden before the timeline is passed on.
            visible.setValue(Boolean.FALSE);
            onSelect.invoke(timeline);
            return UnitResult.INSTANCE;
        }

        case 9: {
            ComposerCore composer = (ComposerCore) primary;
            NodeApplier applier = (NodeApplier) secondary;
            ObserverHandle observer = (ObserverHandle) tertiary;
            ComposerState state = composer.applierState;
            // Read before the outer try so that the matching finally can restore it.
            NodeApplier previousApplier = state.applier;
            // Temporarily swaps in the given applier and observer, restoring the previous ones afterwards.
            try {
                state.applier = applier;
                ObserverHandle previousObserver = composer.observer;
                int[] previousCounts = composer.nodeCountStack;
                ScopeSet previousInvalidations = composer.pendingInvalidations;
                // The recomposition runs with no node-count stack and no pending invalidations;
                // the inner finally puts both back.
                composer.nodeCountStack = null;
                composer.pendingInvalidations = null;
                try {
                    composer.observer = observer;
                    boolean previousActive = state.active;
                    try {
                        // Each try/finally restores only what it changed, innermost first, so
                        // every swapped field is restored even if recomposeInternal throws.
                        state.active = false;
                        composer.recomposeInternal(null, null);
                    } finally {
                        state.active = previousActive;
                    }
                } finally {
                    composer.observer = previousObserver;
                    composer.nodeCountStack = previousCounts;
                    composer.pendingInvalidations = previousInvalidations;
                }
            } finally {
                state.applier = previousApplier;
            }
            return UnitResult.INSTANCE;
        }

        case 10: {
            BooleanHolder registered = (BooleanHolder) primary;
            ConnectivityManager connectivityManager = (ConnectivityManager) secondary;
            ConstraintNetworkCallback callback = (ConstraintNetworkCallback) tertiary;
            // The callback is unregistered only when the registered flag is set; this branch does
            // not change the flag.
            if (registered.value) {
                WorkLogger.get().debug(NetworkConstraintTracking.TAG, "NetworkRequestConstraintController unregister callback");
                connectivityManager.unregisterNetworkCallback(callback);
            }
            return UnitResult.INSTANCE;
        }

        case 11: {
            StateHolder selectionState = (MutableStateHolder) primary;
            StateHolder callbackState = (MutableStateHolder) secondary;
            Function0 countProvider = (Function0) tertiary;
            // Both states and the count are read each time invoke runs, and a new SelectionResult
            // is built on every call; countProvider must return a Number.
            Selection selection = (Selection) selectionState.getValue();
            UnaryFunction callback = (UnaryFunction) callbackState.getValue();
            int count = ((Number) countProvider.invoke()).intValue();
            return new SelectionResult(selection, callback, count);
        }

        case 12: {
            ItemsState itemsState = (ItemsState) primary;
            LazyScope scope = (LazyScope) secondary;
            ItemContentProvider provider = (ItemContentProvider) tertiary;
            // A new provider is built on every call from the current items value and the nearest
            // range held in the scope's measure state.
            LazyLayoutScope layoutScope = (LazyLayoutScope) itemsState.getValue();
            IndexRange range = (IndexRange) scope.measureState.nearestRange.getValue();
            androidx.compose.foundation.lazy.layout.c keyIndexMap = new androidx.compose.foundation.lazy.layout.c(range,
                    layoutScope);
            return new LazyItemProvider(scope, layoutScope, provider, keyIndexMap);
        }

        case 13: {
            BinaryFunction action = (BinaryFunction) primary;
            ObjectHolder holder = (ObjectHolder) secondary;
            Key key = (Key) tertiary;
            Scope scope = (Scope) holder.value;
            KeyValueMap entries = scope.entries;
            // The map is created on first use and stored on the scope, so later calls reuse it.
            if (entries == null) {
                long[] emptyMetadata = TableConstants.EMPTY_METADATA;
                entries = new KeyValueMap();
                scope.entries = entries;
            }
            Object existing = entries.get(key);
            // A missing key gets a new Entry bound to this scope and is stored under the key; an
            // existing entry is reused.
            if (existing == null) {
                existing = new Entry(scope);
                entries.set(key, existing);
            }
            Entry entry = (Entry) existing;
            // marked is cleared on every visit, for new and existing entries alike, before the
            // action receives the entry and key.
            entry.marked = false;
            action.invoke(entry, key);
            return UnitResult.INSTANCE;
        }

        case 14: {
            Flag flag = (Flag) primary;
            Function0 action = (Function0) secondary;
            UnaryFunction onEvent = (UnaryFunction) tertiary;
            // When the flag is set, only the action runs; otherwise only FallbackEvent.INSTANCE is
            // sent to onEvent.
            if (flag.value) {
                action.invoke();
            } else {
                onEvent.invoke(FallbackEvent.INSTANCE);
            }
            return UnitResult.INSTANCE;
        }

        case 15: {
            Reference activityRef = (WeakReference) primary;
            BillingOwner owner = (BillingOwner) secondary;
            BillingParams params = (BillingParams) tertiary;
            UnitResult unit = UnitResult.INSTANCE;
            // The activity is held through a weak reference; if it has been collected, get returns
            // null and the skipped-launch branch runs.
            Activity activity = (Activity) activityRef.get();
            InstantiableChecker closeState = owner.closeState;
            BillingConnection client = owner.billingClient;
            BillingLogger callbacks = owner.callbacks;
            // The launch goes ahead only if the owner is not closed and the activity exists and is
            // neither finishing nor destroyed. Every failed check calls onFlowFailed and logs a
            // line.
            if (!((AtomicBoolean) closeState.closed).get() && activity != null && !activity.isFinishing()
                    && !activity.isDestroyed()) {
                // The cached ready field is checked first, and isReady is called only when that
                // field is false.
                if (!client.ready && !client.isReady()) {
                    callbacks.onFlowFailed();
                    CrashReporter.log("Billing flow launch skipped: BillingClient is not ready");
                } else {
                    BillingOutcome outcome;
                    try {
                        outcome = client.launchBillingFlow(activity, params);
                    } catch (RuntimeException e) {
                        callbacks.onFlowFailed();
                        CrashReporter.log("Billing flow launch failed with RuntimeException");
                        CrashReporter.recordException(new Exception("Billing flow launch failed with RuntimeException", e));
                        return unit;
                    }
                    // Any response code other than 0 counts as a failure; a code of 0 leaves the
                    // callbacks untouched.
                    if (outcome.responseCode != 0) {
                        callbacks.onFlowFailed();
                        CrashReporter.log("Billing flow launch failed: code=" + outcome.responseCode + ", message=" + outcome.debugMessage);
                    }
                }
            } else {
                callbacks.onFlowFailed();
                CrashReporter.log("Billing flow launch skipped: activity is destroyed");
            }
            return unit;
        }

        case 16: {
            UnaryFunction configure = (UnaryFunction) primary;
            CoordinatorNode coordinator = (CoordinatorNode) secondary;
            BooleanHolder outlineChanged = (BooleanHolder) tertiary;
            Bounds layerBounds = Bounds.ZERO;
            // properties is one shared static instance; configure fills it in, and the outline
            // computed from it is stored back on it.
            LayerProperties properties = CoordinatorNode.SHARED_PROPERTIES;
            configure.invoke(properties);
            boolean sameShape = Equality.areEqual(coordinator.lastShape, properties.shape);
            boolean clipChanged = false;
            if (coordinator.lastClip != properties.clip) {
                clipChanged = true;
            }
            ShapeOutline outline = properties.shape.createOutline(properties.size, properties.layoutDirection, properties.density);
            properties.outline = outline;
            boolean sameBounds = Equality.areEqual(coordinator.lastOutlineBounds, outline != null ? outline.bounds() : null);
            // outlineChanged reflects only a change in outline bounds, not a change in shape or
            // clip.
            outlineChanged.value = !sameBounds;
            // The cached shape, clip and bounds are refreshed when any one of the three has
            // changed.
            if (!sameShape || clipChanged || !sameBounds) {
                coordinator.lastShape = properties.shape;
                coordinator.lastClip = properties.clip;
                ShapeOutline currentOutline = properties.outline;
                Bounds outlineBounds;
                // When there is no outline, or the outline has no bounds, Bounds.ZERO is cached
                // instead.
                if (currentOutline == null || (outlineBounds = currentOutline.bounds()) == null) {
                    outlineBounds = layerBounds;
                }
                coordinator.lastOutlineBounds = outlineBounds;
                ShapeOutline latestOutline = properties.outline;
                if (latestOutline != null) {
                    Bounds latestBounds = latestOutline.bounds();
                    if (latestBounds != null) {
                        IntBounds rounded = RectMath.roundOut(latestBounds);
                        float left = rounded.left;
                        float top = rounded.top;
                        float right = rounded.right;
                        float bottom = rounded.bottom;
                        layerBounds = new Bounds(left, top, right, bottom);
                    }
                }
                coordinator.roundedBounds = layerBounds;
                // The layer is invalidated only after properties have been applied at least once,
                // and only when the clip changed, or clipping is on and the shape changed.
                if (coordinator.propertiesApplied && (clipChanged || coordinator.lastClip && !sameShape)) {
                    coordinator.layoutNode.invalidateLayer();
                }
            }
            // Set after the check, so the first call never invalidates the layer.
            coordinator.propertiesApplied = true;
            return UnitResult.INSTANCE;
        }

        case 17: {
            ScrollTarget target = (ScrollTarget) primary;
            PageScroller scroller = (PageScroller) secondary;
            PageSource source = (PageSource) tertiary;
            if (target != null) {
                // Scrolls by the difference between the target's offset and the current offset,
                // which lands exactly on the target.
                scroller.scrollBy(scroller.offsetOf(target) - scroller.scrollOffset);
            }
            // Collected after any scroll, so the pages reflect the new scroll offset.
            List visiblePages = PageQueries.collect(scroller, null, scroller.scrollOffset, null);
            Page lastVisible = (Page) ListUtils.lastOrNull(visiblePages);
            Integer anchor;
            if (lastVisible != null) {
                anchor = lastVisible.anchor;
            } else {
                anchor = null;
            }
            List earlierPages = source.pagesBefore(anchor);
            // When there is an anchor and earlier pages exist, the last earlier page is replaced
            // by a new page with the same index, null in the middle field, and the anchor.
            // Example: earlier pages [p1, p2] with anchor 7 become [p1, Page(p2.index, null, 7)].
            if (anchor != null && !earlierPages.isEmpty()) {
                Page edgePage = (Page) ListUtils.last(earlierPages);
                List trimmed = ListUtils.dropLast((Iterable) earlierPages);
                int index = edgePage.index;
                Collection replacement = (Collection) ListFactory.listOf(new Page(index, null, anchor));
                earlierPages = ListUtils.plus((Iterable) trimmed, replacement);
            }
            Collection visibleCollection = (Collection) visiblePages;
            // Earlier pages come first, followed by the visible pages.
            ArrayList pages = ListUtils.plus((Iterable) earlierPages, visibleCollection);
            boolean hasMore = source.hasMore();
            return new PagerResult(pages, hasMore);
        }

        case 18: {
            ClickState state = (ClickState) primary;
            UnaryFunction onEvent = (UnaryFunction) secondary;
            MutableStateHolder pressed = (MutableStateHolder) tertiary;
            // When enabled, the pressed state is set and ClickEventNone is sent; otherwise only
            // ClickEventPlay is sent.
            if (state.enabled) {
                pressed.setValue(Boolean.TRUE);
                onEvent.invoke(ClickEventNone.INSTANCE);
            } else {
                onEvent.invoke(ClickEventPlay.INSTANCE);
            }
            return UnitResult.INSTANCE;
        }

        case 19: {
            UnaryFunction onAction = (UnaryFunction) primary;
            ToggleState toggle = (ToggleState) secondary;
            MutableStateHolder tapCount = (MutableStateHolder) tertiary;
            onAction.invoke(DebugActionSound.INSTANCE);
            // Every tap plays the sound action and adds one to the count. On the fifth tap, the
            // count resets to 0 and a toggle action carrying the inverse of the current enabled
            // flag is sent. Example: counts 4 then 5 send the toggle and leave the count at 0.
            tapCount.setValue(((Number) tapCount.getValue()).intValue() + 1);
            if (((Number) tapCount.getValue()).intValue() == 5) {
                tapCount.setValue(0);
                boolean enable = !toggle.enabled;
                onAction.invoke(new DebugActionToggle(enable));
            }
            return UnitResult.INSTANCE;
        }

        case 20: {
            Integer id = (Integer) primary;
            BinaryFunction callback = (BinaryFunction) secondary;
            StateHolder deadline = (MutableStateHolder) tertiary;
            UnitResult unit = UnitResult.INSTANCE;
            // Fires only when an id is present and the deadline, compared with
            // System.currentTimeMillis, is now or already past. Example: a deadline of 1000 at
            // time 1500 calls callback(id, 1000); a null id never fires.
            if (id != null && ((Number) deadline.getValue()).longValue() <= System.currentTimeMillis()) {
                callback.invoke(id, ((Number) deadline.getValue()).longValue());
            }
            return unit;
        }

        case 21: {
            Context context = (Context) secondary;
            TaskScope scope = (TaskScope) primary;
            IntentFactory navigator = (IntentFactory) tertiary;
            // On every call, the event is logged, the background job is started, and then
            // navigation to the mobile_detail route follows.
            AnalyticsHelper.logEvent(context, "activity_open_mobile_detail", null);
            Launchers.launch(scope, null, null, new MobileDetailLaunch(context, null, 18), 3);
            IntentFactory.navigate(navigator, "mobile_detail");
            return UnitResult.INSTANCE;
        }

        case 22: {
            NotificationManager manager = (NotificationManager) primary;
            TrafficKey key = (TrafficKey) secondary;
            String token = (String) tertiary;
            boolean found = false;
            StatusBarNotification[] activeNotifications = manager.getActiveNotifications();
            // Returns true at the first active notification whose id is 1, whose tag is the one
            // for this key, and whose extras token equals token; otherwise returns false.
            for (StatusBarNotification notification : activeNotifications) {
                if (notification.getId() == 1 && Equality.areEqual(notification.getTag(), NotificationTags.tagFor(key))
                        && Equality.areEqual(notification.getNotification().extras
                        .getString("suppression_notification_token"), token)) {
                    found = true;
                    break;
                }
            }
            return found;
        }

        case 23: {
            View view = (ComposeHostView) primary;
            ViewListener listener = (ViewListener) secondary;
            ContainerListener containerListener = (ContainerListener) tertiary;
            // Detaches both listeners, the attach-state listener from the view and the container
            // listener from the view's holder.
            view.removeOnAttachStateChangeListener(listener);
            PoolingContainers.listenerHolder(view).listeners.remove(containerListener);
            return UnitResult.INSTANCE;
        }

        case 24: {
            WorkRequestUpdater updater = (WorkRequestUpdater) primary;
            String name = (String) secondary;
            TaskRequest request = (PeriodicTaskRequest) tertiary;
            UnitResult unit = UnitResult.INSTANCE;
            Object result = null;
            SpecStore store = updater.database.workSpecDao();
            List refs = store.idsAndStatesForName(name);
            // More than one work spec under the name counts as a chain, so the update is refused
            // with a warning and null is returned.
            if (refs.size() <= 1) {
                WorkSpecRef ref = (WorkSpecRef) ListUtils.firstOrNull(refs);
                // With no existing spec, the request is enqueued under the name with the KEEP
                // policy.
                if (ref == null) {
                    List requests = ListFactory.listOf(request);
                    TaskContinuation.enqueue(new NamedContinuation(updater, name, ExistingPolicy.KEEP, requests, 0));
                } else {
                    String id = ref.id;
                    TaskSpec spec = store.findSpec(id);
                    // If the id is listed but its spec is missing, the error is reported and null
                    // is returned.
                    if (spec == null) {
                        ErrorReporter.error(StringConcat.concat5("WorkSpec with ", id, ", that matches a name \"", name, "\", wasn't found"));
                        return null;
                    }
                    if (!spec.isPeriodic()) {
                        ErrorReporter.warn("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                        return null;
                    }
                    // A cancelled spec is deleted and replaced by a fresh enqueue, not updated in
                    // place.
                    if (ref.state == TaskState.CANCELLED) {
                        store.deleteSpec(id);
                        List requests = ListFactory.listOf(request);
                        TaskContinuation.enqueue(new NamedContinuation(updater, name, ExistingPolicy.KEEP, requests, 0));
                    } else {
                        // Copies the new request's spec onto the existing id, so the update keeps
                        // the same work id.
                        TaskSpec updatedSpec = TaskSpec.copyOf(request.spec, ref.id, null, null, null, 0, 0L, 0, 0, 0L, 0, 33554430);
                        Tracker processor = updater.processor;
                        WorkDatabase database = updater.database;
                        WorkConfig configuration = updater.configuration;
                        List schedulers = updater.schedulers;
                        LinkedHashSet tags = request.tags;
                        String oneTime = "OneTime";
                        String workId = updatedSpec.id;
                        TaskSpec oldSpec = database.workSpecDao().findSpec(workId);
                        if (oldSpec == null) {
                            ErrorReporter.info(TextConcat.concat3("Worker with ", workId, " doesn't exist"));
                            return null;
                        }
                        // A finished spec is left unchanged, and this branch still returns Unit.
                        if (!oldSpec.state.isFinished()) {
                            if (oldSpec.isPeriodic() ^ updatedSpec.isPeriodic()) {
                                String oldType = oldSpec.isPeriodic() ? "Periodic" : "OneTime";
                                String newType = updatedSpec.isPeriodic() ? "Periodic" : oneTime;
                                String message = "Can't update " + oldType + " Worker to " + newType
                                        + " Worker. Update operation must preserve worker's type.";
                                throw new UnsupportedOperationException(message);
                            }
                            boolean running = false;
                            // Checks under the processor lock whether a worker for this id exists.
                            // A running worker is neither cancelled from the schedulers nor
                            // rescheduled afterwards.
                            synchronized (processor.lock) {
                                if (processor.findWorker(workId) != null) {
                                    running = true;
                                }
                            }
                            if (!running) {
                                for (TaskScheduler scheduler : (List<TaskScheduler>) schedulers) {
                                    scheduler.cancel(workId);
                                }
                            }
                            SpecUpdateTask updateTask = new SpecUpdateTask(database, workId, oldSpec, updatedSpec, schedulers, tags, running, updater);
                            // The spec update runs inside one database transaction, and
                            // rescheduling happens only after it completes.
                            database.runInTransaction(new RunnableAdapter(updateTask, 22));
                            if (!running) {
                                SchedulingHelper.schedule(configuration, database, schedulers);
                            }
                        }
                    }
                }
                result = unit;
            } else {
                ErrorReporter.warn("Can't apply UPDATE policy to the chains of work.");
            }
            return result;
        }

        case 25: {
            return com.inmobi.media.e.a((Function0) primary, (com.inmobi.media.s2) secondary, (com.inmobi.media.l20) tertiary);
        }

        case 26: {
            return com.inmobi.media.ph0.a((XmlPullParser) primary, (com.inmobi.media.ph0) secondary, (ArrayList) tertiary);
        }

        // Reached for any selector outside 0 to 26; it passes the third slot as an IntHolder.
        default:
            return com.inmobi.media.ph0.a((XmlPullParser) primary, (com.inmobi.media.ph0) secondary, (IntHolder) tertiary);
    }

    } catch (Throwable thrown) {

        throw rethrow(thrown);
    }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets a checked exception leave without a throws clause. The method never
        // returns normally, and its return type exists only so callers can write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
