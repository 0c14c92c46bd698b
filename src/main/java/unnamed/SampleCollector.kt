/*
 * Runs one pointer-gesture pass in a PointerScope and casts the untyped constructor slots to
 * whatever the chosen mode needs. The same slot means different things across modes: input is a
 * DragTracker in mode 0, DragCallbacks in modes 1 and 2, and a LaunchScope otherwise. Modes 1 and
 * 2 share one flow: await a down, await the slop crossing, call onStart and the first onDrag,
 * follow the drag, then run listener or finisher. Every branch returns Unit.
 */
package unnamed

/**
 * ポインタ入力を待ち受け、モードに応じたジェスチャー処理を行います。
 * - 0: ドラッグ検出
 * - 1, 2: タッチスロップ通過後のドラッグ追跡
 * - それ以外: 押下とタップの検出
 */
class SampleCollector(
    private val mode: Int,
    private val scope: Any?,
    private val input: Any?,
    private val sink: Any?,
    private val listener: Any?,
    private val finisher: Any?,
    private val holder: Any?
) {
    suspend fun run(): Any? {
        return when (mode) {
            0 -> {
                val pointerScope = scope as PointerScope
                val down = Pointers.awaitFirstDown(pointerScope, false, PointerPass.Initial) as PointerChange
                val config = holder as DragConfig
                val tracker = input as DragTracker
                val handler = sink as BinaryFunction
                val dragListener = listener as DragListener
                val callbacks = finisher as DragCallbacks
                Gestures.detectDrag(pointerScope, down, config, tracker, handler, dragListener, callbacks)
                Unit
            }

            1 -> {
                val pointerScope: PointerScope = scope as PointerScope
                val onDrag = sink as DragCallback
                val down = Pointers.awaitDown(pointerScope, 2) as PointerChange
                // SlopRecorder writes the slop overshoot into this FloatBox during the slop wait,
                // and the value is read only after that wait ends.
                val overSlop = FloatBox()
                val recorder = SlopRecorder(overSlop, 0)
                // A null result ends the pass early, so neither onStart, listener nor finisher is
                // called.
                val change = Gestures.awaitTouchSlop(pointerScope, down.id, down.type, recorder) as PointerChange? ?: return Unit
                (input as DragCallbacks).onStart.invoke()
                val slopValue = overSlop.value
                // The first reported move carries the change that crossed slop plus the recorded
                // overshoot, and later moves reach onDrag through the adapter.
                onDrag.invoke(change, slopValue)
                val adapter = DragCallbackAdapter(onDrag, 26)
                // true: ドラッグ完了, false: キャンセル
                val completed = Gestures.drag(pointerScope, change.id, adapter) as Boolean
                // Exactly one of listener or finisher runs after each drag that got past slop.
                if (completed) (listener as Action).invoke(
                ) else (finisher as Action).invoke()
                Unit
            }

            2 -> {
                val pointerScope: PointerScope = scope as PointerScope
                val onDrag = sink as DragCallback
                val down = Pointers.awaitDown(pointerScope, 2) as PointerChange
                val overSlop = FloatBox()
                val recorder = SlopRecorder(overSlop, 1)
                // Same flow as mode 1, except that the slop wait and drag use the cross variants
                // and the recorder is built with 1 instead of 0.
                val change =
                    Gestures.awaitCrossTouchSlop(pointerScope, down.id, down.type, recorder) as PointerChange? ?: return Unit
                (input as DragCallbacks).onStart.invoke()
                val slopValue = overSlop.value
                onDrag.invoke(change, slopValue)
                val adapter = DragCallbackAdapter(onDrag, 27)
                // true: ドラッグ完了, false: キャンセル
                val completed = Gestures.crossDrag(pointerScope, change.id, adapter) as Boolean
                if (completed) (listener as Action).invoke(
                ) else (finisher as Action).invoke()
                Unit
            }

            else -> {
                val launchScope = input as LaunchScope
                val pressScope = finisher as PressScope
                val resetTask = PressResetTask(pressScope, null, 0)
                // The reset job is started with StartMode.UNDISPATCHED before any down is awaited,
                // and its job is passed to every launchAfter below.
                val job = CoroutineHelpers.launch(launchScope, null, StartMode.UNDISPATCHED, resetTask, 1)
                val pointerScope = scope as PointerScope
                val down = Pointers.awaitDown(pointerScope, 3) as PointerChange
                // The down is consumed so that it is marked as handled for other pointer handlers.
                down.consume()
                val pressHandler = sink as PressHandler
                // Pointers.noPressHandler acts as a sentinel, and with it no press-start task is
                // launched.
                if (pressHandler != Pointers.noPressHandler) {
                    Pointers.launchAfter(launchScope, job, PressStartTask(pressHandler, pressScope, down, null, 17))
                }
                val up = Pointers.awaitUp(pointerScope, PointerPass.Main) as PointerChange?
                if (up == null) {
                    Pointers.launchAfter(launchScope, job, PressEndTask(pressScope, null, 0))
                } else {
                    up.consume()
                    Pointers.launchAfter(launchScope, job, PressEndTask(pressScope, null, 1))
                    val onTap = listener as TapListener
                    onTap.invoke(Position(up.position))
                }
                Unit
            }
        }
    }
}
