/*
 * Standalone suspend helpers for loading with a fallback, forwarding an event flow to an activity,
 * animating before a callback, settling pending state, and acting on ad visibility and loading.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.flow.Flow

internal suspend fun loadWithFallback(store: DataStoreFlow, provider: ConditionalIntSuspend, flag: Boolean): LogParam {
    // Any throwable from the load becomes a DataStoreFailure carrying the exception and the code
    // the provider returns for the same flag.
    val result: DataStoreResult = try {
        store.load(flag, provider) as DataStoreResult
    } catch (e: Throwable) {
        val code = (provider.invoke(flag) as Number).toInt()
        DataStoreFailure(e, code)
    }
    return LogParam(result, flag)
}

internal suspend fun collectFlow(state: EventHub, flag: Boolean, thirdArg: ActivityHandler, activity: Activity) {
    val holder = AnimationState()
    val events: Flow<Any?> = state.channel.events
    val collector = ActivityEventCollector(flag, holder, thirdArg, activity)
    events.collect(collector)
}

internal suspend fun animateThenNotify(target: FloatAnimator, flag: Boolean, curve: AnimationCurve, done: () -> Any?) {
    // `done` runs only after the animation toward 1 or 0 has returned.
    val targetValue = if (flag) 1.0f else 0.0f
    target.animateTo(targetValue, curve)
    done.invoke()
}

/**
 * With no pending value this returns without changes; otherwise `flag` chooses a completed or
 * cancelled holder, and the state is cleared even when `action` is null.
 */
internal suspend fun resetStateHolder(state: MutableState<Any?>, flag: Boolean, action: SuspendAction?) {
    val value = state.value as PendingState? ?: return
    val holder: StateHolder = if (flag) CompletedState(value) else CancelledState(value)
    action?.emit(holder)
    state.value = null
}

internal suspend fun updateVisibility(bridge: ads_mobile_sdk.r31, payload: JsonObject, flag: Boolean, adState: ads_mobile_sdk.f24) {
    bridge.a(payload, "onAdVisibilityChanged")
    if (!flag) return
    if (adState.c.v != ads_mobile_sdk.yy.ON_VISIBLE) return
    val identifier = adState.d
    bridge.a(identifier)
}

internal suspend fun runAdIfNeeded(flag: Boolean, state: AnimationState, loader: ads_mobile_sdk.im2, options: ads_mobile_sdk.om2) {
    // Loading is skipped only when the flag is false and the state already holds a value.
    if (!flag && state.value != null) return
    val result = ads_mobile_sdk.im2.b(loader, options) as LoadResult
}
