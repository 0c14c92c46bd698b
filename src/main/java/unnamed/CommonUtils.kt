/*
 * Groups static helpers that share almost no state: rounded integer arithmetic, a cache of date
 * formatters, a scan of media container headers, text-selection pointer handlers, Compose UI
 * functions and small checks for arguments, geometry and files. sniff asks isKnownBoxType, backed
 * by knownBoxTypes, whether a type code is accepted. The gesture handlers all hand the pointer to
 * DragGestures.trackDrag and then consume the changes still pending. Each composable opens a
 * restart group, builds a dirty bit mask, then either emits or skips, and last registers a
 * restarter that can call it again with the same arguments. The permission rows all render through
 * permissionCard, and snackbarEntry renders through snackbarFrame.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import com.synodor.app.trafficmonitor.R
import java.io.File
import java.io.Serializable
import java.math.RoundingMode
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

public abstract class CommonUtils {
    public companion object {

        /**
         * Starts as null and is public and mutable, so whoever assigns it owns its contents;
         * getCachedFormatter does not read it and works on the map passed to it instead.
         */
        @JvmField
        public var cachedFormatterStore: FormatterStore? = null

        /**
         * Built once when the class loads and shared by every caller, so it must stay free of
         * per-call state.
         */
        @JvmField
        public val emptyHolder: ComposableBlock = ComposableBlock(ContentLambda(22), false, -1092249270)

        /**
         * A bare object with no fields; because it is a val, every block that synchronizes on it
         * uses the same monitor.
         */
        @JvmField
        public val lock: Any = Any()

        /**
         * A shared holder whose flag starts false; every user sees the same instance, so a change
         * to its flag is visible to all of them.
         */
        @JvmField
        public val emptyTrace: FlagHolder = FlagHolder(false)

        /**
         * A shared zero-length array; arrays cannot grow, so handing it out never lets one caller
         * affect another.
         */
        @JvmField
        public val emptyStackTrace: Array<StackTraceElement> = emptyArray()

        /**
         * Twenty-nine int type codes; isKnownBoxType scans exactly indices 0 until 29, so adding
         * or removing an entry also means changing that loop bound.
         */
        @JvmField
        public val knownBoxTypes: IntArray = intArrayOf(
            1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
            1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121,
            862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176,
            1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332,
            1885955686,
        )

        @JvmField
        public val objectPool: ObjectPool = ObjectPool(3)

        @JvmField
        public val taskQueue: TaskQueue = TaskQueue(1)

        /**
         * Divides p by q and rounds the quotient toward positive infinity. It works from the
         * truncated quotient and remainder plus the sign of the true result, so it never goes
         * through floating point. A zero divisor throws ArithmeticException before any division.
         */
        @JvmStatic
        public fun divideCeil(p: Int, q: Int): Int {
            // The mode is a fixed local, so only the CEILING branch of the when below is ever
            // taken; the other branches follow the general rounding table.
            val op: RoundingMode = RoundingMode.CEILING
            if (q == 0) throw ArithmeticException(
                "/ by zero",
            )
            // Kotlin Int division truncates toward zero, so rem takes the sign of p; for example 7
            // / 2 gives div 3 and rem 1, and -7 / 2 gives div -3 and rem -1.
            val div: Int = p / q
            val rem: Int = p - q * div
            // An exact division needs no rounding, whatever the mode.
            if (rem == 0) return div
            // The xor of p and q is negative when their signs differ; shifting it right by 31
            // gives -1 or 0, and or-ing with 1 turns that into -1 or +1, the sign of the true
            // quotient.
            val signum: Int = (p xor q) shr 31 or 1
            return when (op) {
                RoundingMode.UNNECESSARY -> {
                    if (rem != 0) throw ArithmeticException(
                        "mode was UNNECESSARY, but rounding was necessary",
                    )
                    div
                }

                RoundingMode.DOWN -> div
                RoundingMode.UP -> div + signum
                // For ceiling, a positive quotient is bumped up by one and a negative one is
                // already rounded up by truncation: 7/2 gives 3 + 1 = 4, while -7/2 stays at -3.
                RoundingMode.CEILING -> if (signum > 0) div + signum else div
                RoundingMode.FLOOR -> if (signum < 0) div + signum else div
                RoundingMode.HALF_DOWN,
                RoundingMode.HALF_UP,
                RoundingMode.HALF_EVEN,
                -> {
                    val dx2: Int = abs(rem)
                    val cmpRemToHalfDivisor: Int = dx2 - (abs(q) - dx2)
                    if (cmpRemToHalfDivisor == 0) {
                        div
                    } else {
                        if (cmpRemToHalfDivisor > 0) div + signum else div
                    }
                }
            }
        }

        /**
         * Returns a DateTimeFormatter for pattern and locale, building and caching it in store on
         * first use. The method takes no lock, so callers that share one store across threads must
         * guard it themselves.
         */
        @JvmStatic
        public fun getCachedFormatter(
            pattern: String,
            locale: Locale,
            store: LinkedHashMap<String?, Any?>
        ): DateTimeFormatter {
            // The key joins the prefix "P:", the pattern and the locale's language tag, so the
            // same pattern under two locales caches two separate formatters.
            val key: String = SharedHelpers.builderOf("P:", pattern).append(locale.toLanguageTag()).toString()
            var formatter: Any? = store[key]
            // On a miss the formatter is built from the pattern and locale, given the locale's
            // decimal style, and stored; later calls with the same key reuse that object.
            if (formatter == null) {
                formatter = DateTimeOutlines.withDecimalStyle(
                    DateTimeOutlines.patternFormatter(pattern, locale),
                    DateTimeOutlines.decimalStyle(locale),
                )
                store[key] = formatter
            }
            // The stored value is typed Any, so it is passed through asFormatter to come back as a
            // DateTimeFormatter.
            return DateTimeOutlines.asFormatter(formatter)
        }

        /**
         * Follows a chain of source references to its target: a resolved reference yields its
         * target directly, a wrapped one is unwrapped one level and looked at again, and any other
         * kind yields null.
         */
        @JvmStatic
        public fun unwrapSource(source: SourceRef): SourceTarget? {
            when (source) {
                is ResolvedSourceRef -> {
                    return source.target
                }

                is WrappedSourceRef -> {
                    // Recurses once per layer of wrapping, so the stack depth grows with the
                    // length of the chain.
                    return unwrapSource(source.inner)
                }

                else -> return null
            }
        }

        /**
         * Delegates to the shared DrawableManager instance and returns its result unchanged, which
         * may be null.
         */
        @JvmStatic
        public fun getIconDrawable(context: Context, resId: Int): Drawable? {
            return DrawableManager.getInstance().getDrawable(context, resId)
        }

        /**
         * Tells whether a four-byte type code is accepted, by three checks tried in order: a fixed
         * three-byte prefix, one extra code allowed only when isAppleFtyp is true, and then the
         * knownBoxTypes table.
         */
        @JvmStatic
        public fun isKnownBoxType(type: Int, isAppleFtyp: Boolean): Boolean {
            // Shifting right by 8 discards the low byte, so every code that shares the same upper
            // three bytes matches here whatever its last byte is.
            if (type ushr 8 == 3368816) {
                return true
            }
            // This code counts as known only when the caller passes true; sniff forwards its
            // acceptHeic argument into this flag.
            if (type == 1751476579 && isAppleFtyp) {
                return true
            }
            // Linear scan over the 29 table entries; it returns true at the first match and false
            // when none matches.
            for (i in 0 until 29) {
                if (knownBoxTypes[i] == type) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns log base two of value, which must be positive. The rounding mode is a fixed
         * local UNNECESSARY, so only exact powers of two are accepted and any other positive value
         * throws ArithmeticException.
         */
        @JvmStatic
        public fun log2Ceil(value: Int): Int {
            // Because the mode is fixed, the when below takes only its first branch, which either
            // throws or falls through to the floor formula at the end.
            val mode: RoundingMode = RoundingMode.UNNECESSARY
            if (value > 0) {
                when (mode) {
                    RoundingMode.UNNECESSARY -> {
                        // only exact powers of two are accepted
                        if (!((value > 0) and (((value - 1) and value) == 0))) {
                            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                        }
                    }

                    RoundingMode.DOWN,
                    RoundingMode.FLOOR,
                    -> {
                    }

                    RoundingMode.UP,
                    RoundingMode.CEILING,
                    -> return 32 - Integer.numberOfLeadingZeros(value - 1)

                    RoundingMode.HALF_DOWN,
                    RoundingMode.HALF_UP,
                    RoundingMode.HALF_EVEN,
                    -> {
                        val leadingZeros: Int = Integer.numberOfLeadingZeros(value)
                        return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - value) ushr 31)
                    }
                }
                // For a power of two the floor formula is exact: value 8 has 28 leading zeros, so
                // the result is 31 - 28 = 3.
                return 31 - Integer.numberOfLeadingZeros(value)
            }
            // Zero and negative inputs get an IllegalArgument report whose message is built around
            // the offending value.
            ErrorThrower.illegalArgument(
                IntTextFormat.surround(value, "x (", ") must be > 0"),
            )
            // Reached only if the call above returns normally instead of throwing.
            return 0
        }

        /**
         * Runs one press-and-drag selection gesture on text and picks between two paths by bit 1
         * of the event flags. On the first path it moves the existing selection by characters from
         * the press point; on the second it starts a new selection whose unit depends on the click
         * count. Both paths bail out without consuming anything when the controller cannot start,
         * and both call finishGesture in a finally block so an exception or coroutine cancellation
         * still ends the gesture.
         */
        @JvmStatic
        public suspend fun handleSelectionDrag(
            scope: PointerAwaitScope,
            state: SelectionGestureState,
            clicks: ClickState,
            event: PointerEventData
        ) {
            // The first pointer change is used as the press, so the event must carry at least one
            // change.
            val characterMode: SelectionUnit = SharedConstants.selectCharacter
            val down = event.changes.get(0) as PointerChange
            if ((event.flags and 1) != 0) {
                val position: Long = down.position
                val controller = state.controller as TextSelectionController
                val holder: LayoutHolder? = controller.layoutHolder
                val started: Boolean
                // Selection starts only when a layout holder exists, it has a layout result and
                // the controller is enabled; otherwise started stays false and the method returns.
                if (holder != null && holder.layoutResult() != null && controller.isEnabled()) {
                    // Setting handleIndex to -1 clears any handle being dragged before the
                    // selection is updated.
                    controller.handleIndex = -1
                    val job = controller.pendingJob
                    if (job != null) {
                        // Any pending job on the controller is cancelled first so that it cannot
                        // act on the selection this gesture is about to change.
                        JobHandle.cancel(job)
                    }
                    // The false argument asks updateSelection to adjust the current selection
                    // instead of starting a new one, always in character units on this path.
                    state.updateSelection(controller.currentValue(), position, false, SharedConstants.selectCharacter)
                    started = true
                } else {
                    started = false
                }
                if (!started) {
                    return
                }
                try {
                    // The press is consumed before tracking so that other pointer handlers see it
                    // as already handled.
                    down.consume()
                    // trackDrag follows the pointer with the given id and feeds moves to the
                    // callback; its result tells whether the drag ended normally.
                    val dragged: Boolean = DragGestures.trackDrag(scope, down.id, DragCallback(state, 6))
                    if (dragged) {
                        // After a completed drag, each change in the current event that
                        // PointerChecks accepts is consumed, so the lift is not handled twice.
                        val changes = scope.node.currentEvent.changes
                        val size = changes.size
                        for (i in 0 until size) {
                            val change = changes.get(i) as PointerChange
                            if (PointerChecks.shouldConsume(change)) {
                                change.consume()
                            }
                        }
                    }
                } finally {
                    // Runs even when trackDrag throws, including on cancellation, so the state
                    // never stays mid-gesture.
                    state.finishGesture()
                }
                return
            } else {
                val clickCount: Int = clicks.count
                val mode: SelectionUnit
                // A count of 1 selects by character, 2 by word, and any other count, including 0
                // or 3 and above, by paragraph.
                if (clickCount != 1) {
                    mode = if (clickCount != 2) SharedConstants.selectParagraph else SharedConstants.selectWord
                } else {
                    mode = characterMode
                }
                val position: Long = down.position
                val controller = state.controller as TextSelectionController
                val started: Boolean
                // A new selection also needs non-empty text, unlike the first path; an empty field
                // therefore ignores the press.
                if (controller.isEnabled() && controller.currentValue().content.text.length != 0 &&
                    controller.layoutHolder?.layoutResult() != null
                ) {
                    val job = controller.pendingJob
                    if (job != null) {
                        JobHandle.cancel(job)
                    }
                    // The drag start is recorded before updateSelection so that the selection is
                    // anchored at the press position.
                    controller.dragStart = position
                    controller.handleIndex = -1
                    controller.setActive(true)
                    // The true argument starts a new selection at dragStart; the packed range it
                    // returns is kept as the gesture's initial span.
                    val range: Long = state.updateSelection(controller.currentValue(), controller.dragStart, true, mode)
                    // From a double click on, the word or paragraph range picked at the press is
                    // stored, so a later drag can extend from that whole unit.
                    if (clickCount >= 2) {
                        state.hasRange = true
                        state.range = TextSpan(range)
                    }
                    started = true
                } else {
                    started = false
                }
                if (!started) {
                    return
                }
                try {
                    val adjusted = BoolBox()
                    // The flag starts true for word and paragraph modes and false for character
                    // mode; DragSelectCallback receives the box and may change it while the drag
                    // runs.
                    adjusted.value = mode != characterMode
                    val dragged: Boolean =
                        DragGestures.trackDrag(scope, down.id, DragSelectCallback(20, state, mode, adjusted))
                    // Leftover changes are consumed only when the drag completed and the flag is
                    // still true at the end.
                    if (dragged && adjusted.value) {
                        val changes = scope.node.currentEvent.changes
                        val size = changes.size
                        for (i in 0 until size) {
                            val change = changes.get(i) as PointerChange
                            if (PointerChecks.shouldConsume(change)) {
                                change.consume()
                            }
                        }
                    }
                } finally {
                    state.finishGesture()
                }
                return
            }
        }

        /**
         * Runs the loader and turns its result into a set. The result must be Iterable, or the
         * cast throws and the error path is taken; any exception other than cancellation is
         * wrapped, reported through onError and replaced by the shared empty set.
         */
        @JvmStatic
        public suspend fun loadExcludedApps(loader: SuspendLoader, onError: ErrorReporter): Any {
            try {
                val apps = loader.invoke()
                return CollectionHelpers.toSet(apps as Iterable<*>)
            } catch (e: CancellationException) {
                // Cancellation is rethrown untouched so that cancelling the coroutine still stops
                // it instead of being reported as a load error.
                throw e
            } catch (e: Exception) {
                // The original exception is kept as the cause of the wrapper, so the report keeps
                // its stack trace.
                onError.invoke(Exception("Error getting excludeApps in AppTrafficLoadViewModel", e))
                return EmptySetHolder.instance
            }
        }

        /**
         * Scans the leading boxes of an ISO base media stream and checks its brands.
         */
        @JvmStatic
        public fun sniff(input: PeekableInput, expectFragmented: Boolean, acceptHeic: Boolean): SniffResult? {
            // Only the leading part of the input is examined, and only through peeks.
            val length: Long = input.getLength()
            // The length is sorted into three cases: -1 (unknown) gives 0, values below -1 give
            // -1, and any other length gives 1.
            val lengthSign: Int = if (length < -1L) -1 else if (length == -1L) 0 else 1
            // A known length up to 4096 limits the search to the whole input, while an unknown or
            // longer input is searched up to 4096 bytes; for example a 1000-byte input searches
            // 1000 bytes and a 10000-byte input searches 4096.
            var searchLength: Int = (if (lengthSign != 0 && length <= 4096L) length else 4096L).toInt()
            val buffer = ByteReader(64)
            var bytesSearched = 0
            var foundBrand = false
            var isFragmented: Boolean
            while (true) {
                // The loop goes on until the search window is used up, a peek fails, or a return
                // or break below decides the result.
                if (bytesSearched < searchLength) {
                    buffer.reset(8)
                    // When fewer than 8 bytes remain, peekFully reports false instead of throwing,
                    // and control falls to the non-fragmented exit after the if.
                    if (input.peekFully(buffer.data, 0, 8, true)) {
                        // Each box header starts with an unsigned 32-bit size followed by a 32-bit
                        // type code.
                        var atomSize: Long = buffer.readUnsignedInt()
                        val atomType: Int = buffer.readInt()
                        val headerSize: Int
                        // A size of 1 means the real size is a 64-bit value in the next 8 bytes,
                        // which makes the header 16 bytes long.
                        if (atomSize == 1L) {
                            input.peek(8, 8, buffer.data)
                            headerSize = 16
                            buffer.setLimit(16)
                            atomSize = buffer.readUnsignedLong()
                        } else {
                            // A size of 0 means the box runs to the end of the input; when the
                            // length is known, the size is rebuilt from the bytes left after the
                            // peek position plus the 8 header bytes already read.
                            if (atomSize == 0L) {
                                val endPosition: Long = input.getLength()
                                if (endPosition != -1L) {
                                    // For example, with a 500-byte input and a peek position of
                                    // 108, the box size becomes 500 - 108 + 8 = 400.
                                    atomSize = endPosition - input.getPeekPosition() + 8L
                                }
                            }
                            headerSize = 8
                        }
                        val headerLength: Long = headerSize.toLong()
                        // A size smaller than its own header cannot be valid, so the scan returns
                        // the failure result at once.
                        if (atomSize < headerLength) {
                            return SharedValues(27)
                        }
                        // Only the header is counted here; the body is counted below once the box
                        // type has been looked at.
                        bytesSearched += headerSize
                        // For this container type the window is widened by the box's size and the
                        // body is not skipped, so the next pass reads the first child box inside
                        // it.
                        if (atomType == 1836019574) {
                            searchLength += atomSize.toInt()
                            // With a known length the widened window is clamped to the input
                            // length, so it never points past the end.
                            if (lengthSign != 0 && searchLength > length) {
                                searchLength = length.toInt()
                            }
                            // The peek position already sits just after this header, which is why
                            // the loop can continue without skipping anything.
                            continue
                        }
                        // These two type codes end the scan with isFragmented set to true; any
                        // other type is handled in this block.
                        if (atomType != 1836019558 && atomType != 1836475768) {
                            // This type marks the stream as acceptable even without a matching
                            // brand.
                            if (atomType == 1835295092) {
                                foundBrand = true
                            }
                            // A box whose body would run past the window ends the scan as not
                            // fragmented instead of being read.
                            if (bytesSearched + atomSize - headerLength >= searchLength) {
                                isFragmented = false
                                break
                            }
                            // Example: a 24-byte box with an 8-byte header has a 16-byte body, so
                            // bytesSearched grows by 8 and then by 16.
                            val atomDataSize: Int = (atomSize - headerLength).toInt()
                            bytesSearched += atomDataSize
                            // This type holds the brands: a major brand, 4 more bytes that are
                            // skipped, then compatible brands of 4 bytes each.
                            if (atomType == 1718909296) {
                                // A brand body shorter than 8 bytes cannot hold the major brand
                                // plus the skipped field, so it fails like an undersized box.
                                if (atomDataSize < 8) {
                                    return SharedValues(27)
                                }
                                buffer.reset(atomDataSize)
                                input.peek(0, atomDataSize, buffer.data)
                                // The major brand is checked first; when it is known, the
                                // compatible list is not scanned.
                                if (isKnownBoxType(buffer.readInt(), acceptHeic)) {
                                    foundBrand = true
                                }
                                buffer.skipBytes(4)
                                // Example: a 24-byte body leaves 16 bytes after the first 8, which
                                // gives 4 compatible brands.
                                val brandCount: Int = buffer.bytesLeft() / 4
                                val compatibleBrands: IntArray?
                                if (!foundBrand && brandCount > 0) {
                                    compatibleBrands = IntArray(brandCount)
                                    for (k in 0 until brandCount) {
                                        compatibleBrands[k] = buffer.readInt()
                                        if (isKnownBoxType(compatibleBrands[k], acceptHeic)) {
                                            foundBrand = true
                                            break
                                        }
                                    }
                                } else {
                                    compatibleBrands = null
                                }
                                // A brand box with no known brand ends the scan with a mismatch
                                // result, even if later boxes might match.
                                if (!foundBrand) {
                                    val mismatch = BrandMismatch(5)
                                    if (compatibleBrands != null) {
                                        if (compatibleBrands.isEmpty()) {
                                            return mismatch
                                        }
                                        Arrays.copyOf(compatibleBrands, compatibleBrands.size)
                                    }
                                    return mismatch
                                }
                            } else if (atomDataSize != 0) {
                                // Other boxes are skipped by moving the peek position past their
                                // body; an empty body needs no move.
                                input.advancePeek(atomDataSize)
                            }
                            continue
                        }
                        // Reached from the two fragment types picked out above.
                        isFragmented = true
                        break
                    }
                }
                // Reached when the window is used up or a header peek fails.
                isFragmented = false
                break
            }
            // A scan that never found a known brand is rejected before fragmentation is looked at.
            if (!foundBrand) {
                return SharedKeys.noBrandMatch
            }
            // Fragmentation must match what the caller expects; each direction of mismatch gets
            // its own result.
            if (expectFragmented != isFragmented) {
                if (isFragmented) {
                    return SharedConstants.unexpectedFragmented
                }
                return SharedConstants.missingFragmented
            }
            // A null result means the stream was accepted.
            return null
        }

        /**
         * Runs one touch drag for selection: waits until the pointer passes touch slop, starts the
         * observer in character units, tracks the drag and ends with onStop or onCancel. If the
         * coroutine is cancelled after the press, onCancel is called and the cancellation is
         * rethrown.
         */
        @JvmStatic
        public suspend fun handleTouchDrag(
            scope: PointerAwaitScope,
            observer: GestureObserver,
            event: PointerEventData
        ) {
            try {
                val down = CollectionHelpers.first(event.changes) as PointerChange
                // When the pointer never passes slop, the method returns with no callback at all,
                // not even onCancel.
                val slopChange: PointerChange = DragGestures.awaitPastSlop(scope, down.id) ?: return
                val position: Long = slopChange.position
                val slop: Float = DragGestures.touchSlop(scope.config(), down.type)
                if (!(OffsetMath.distance(OffsetMath.minus(down.position, position)) < slop)) {
                    return
                }
                // The start point is where slop was crossed, not where the press landed.
                observer.onStart(position, CharacterUnit.instance)
                val dragged: Boolean = DragGestures.trackDrag(scope, slopChange.id, DragUpdateCallback(observer, 1))
                // A completed drag consumes the remaining changes and then reports onStop; an
                // interrupted one goes on to onCancel.
                if (dragged) {
                    val changes = scope.node.currentEvent.changes
                    val size = changes.size
                    for (i in 0 until size) {
                        val change = changes.get(i) as PointerChange
                        if (PointerChecks.shouldConsume(change)) {
                            change.consume()
                        }
                    }
                    observer.onStop()
                    return
                }
                observer.onCancel()
            } catch (e: CancellationException) {
                observer.onCancel()
                throw e
            }
        }

        /**
         * Runs a press from a double or later click: it starts a word or paragraph selection at
         * once, then waits up to the configured timeout for an up, a cancel or a drag before
         * tracking the pointer. Every outcome ends in exactly one of onStop or onCancel, and
         * cancellation of the coroutine reports onCancel before rethrowing.
         */
        @JvmStatic
        public suspend fun handleClickDrag(
            scope: PointerAwaitScope,
            observer: GestureObserver,
            event: PointerEventData,
            clickCount: Int
        ) {
            try {
                val down = CollectionHelpers.first(event.changes) as PointerChange
                val pointerId: Long = down.id
                // A clickCount of 2 or less selects by word and anything above 2 by paragraph;
                // unlike handleSelectionDrag there is no character mode here.
                observer.onStart(
                    down.position,
                    if (clickCount > 2) SharedConstants.selectParagraph else SharedConstants.selectWord,
                )
                val dragOffset = LongBox()
                // unspecified offset until a drag is seen
                dragOffset.value = 9205357640488583168L
                // The wait is bounded by the timeout from the pointer configuration; TimeoutBlock
                // writes any drag offset it sees into dragOffset.
                val timeout: Long = scope.config().timeoutMillis()
                var result = scope.awaitWithTimeout(timeout, TimeoutBlock(pointerId, dragOffset, null)) as PressResult?
                if (result == null) {
                    result = PressResult.Timeout
                }
                // A cancelled press and an early release each finish the gesture without tracking
                // a drag.
                if (result == PressResult.Cancel) {
                    observer.onCancel()
                    return
                }
                if (result == PressResult.Up) {
                    observer.onStop()
                    return
                }
                // A drag that began during the wait is reported with the recorded offset before
                // tracking goes on, so that first movement is not lost.
                if (result == PressResult.Drag) {
                    observer.onDrag(dragOffset.value)
                }
                // A timeout reaches this point too: the press is held long enough, so tracking
                // starts with no extra drag reported.
                val dragged: Boolean = DragGestures.trackDrag(scope, pointerId, DragUpdateCallback(observer, 2))
                if (dragged) {
                    val changes = scope.node.currentEvent.changes
                    val size = changes.size
                    for (i in 0 until size) {
                        val change = changes.get(i) as PointerChange
                        if (PointerChecks.shouldConsume(change)) {
                            change.consume()
                        }
                    }
                    observer.onStop()
                    return
                }
                observer.onCancel()
            } catch (e: CancellationException) {
                observer.onCancel()
                throw e
            }
        }

        /**
         * Moves [range] so that it stays consistent after the text in [deleted] is removed.
         */
        @JvmStatic
        public fun adjustRangeAfterDeletion(range: Long, deleted: Long): Long {
            // The positions are read through TextSpan helpers; each pair below compares one edge
            // of range with one edge of deleted.
            var start: Int = TextSpan.start(range)
            var end: Int = TextSpan.end(range)
            val deletedStart: Int = TextSpan.start(deleted)
            val rangeEnd: Int = TextSpan.end(range)
            // The spans overlap only when each one starts before the other ends; for example range
            // 5..10 and deleted 10..12 do not overlap.
            if ((deletedStart < rangeEnd) and (TextSpan.start(range) < TextSpan.end(deleted))) {
                // When the range lies fully inside the deletion, it collapses to the deletion
                // start: range 3..5 with deleted 2..6 gives 2..2.
                if ((TextSpan.start(deleted) <= TextSpan.start(range)) and (TextSpan.end(range) <= TextSpan.end(deleted))) {
                    start = TextSpan.start(deleted)
                    end = start
                } else if ((TextSpan.start(range) <= TextSpan.start(deleted)) and (TextSpan.end(deleted) <= TextSpan.end(range))) {
                    end -= TextSpan.length(deleted)
                } else {
                    val overlapStart: Int = TextSpan.start(deleted)
                    if (start >= TextSpan.end(deleted) || overlapStart > start) {
                        end = TextSpan.start(deleted)
                    } else {
                        // A deletion that starts at or before the range start moves the start to
                        // the deletion start and the end back by the deleted length: range 5..10
                        // with deleted 3..7 gives 3..6.
                        start = TextSpan.start(deleted)
                        end -= TextSpan.length(deleted)
                    }
                }
            } else if (end > TextSpan.start(deleted)) {
                start -= TextSpan.length(deleted)
                end -= TextSpan.length(deleted)
            }
            return SpanAndAxisHelpers.packRange(start, end)
        }

        /**
         * Checks that minLines and maxLines are both positive and that minLines does not exceed
         * maxLines, reporting the first rule broken through ArgumentFailures.raise; for example 2
         * and 1 passes the first check and fails the second.
         */
        @JvmStatic
        public fun checkLineRange(minLines: Int, maxLines: Int) {
            if (!(minLines > 0 && maxLines > 0)) {
                ArgumentFailures.raise("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (!(minLines <= maxLines)) {
                ArgumentFailures.raise("minLines $minLines must be less than or equal to maxLines $maxLines")
            }
        }

        /**
         * Maps a text style kind to one of six typography styles read from TypographySet's static
         * members. The composition local it consumes first is not used when picking the style.
         */
        @JvmStatic
        public fun typographyFor(style: TextStyleKind, scales: UiComposer): TextAppearance? {
            val extended: TypographySet =
                scales.consume(ThemeKeys.typography) as TypographySet
            // The mapping is by ordinal, so reordering the TextStyleKind constants would silently
            // change which style each kind gets.
            return when (style.ordinal) {
                0 -> TypographySet.displayStyle
                1 -> TypographySet.headlineStyle
                2 -> TypographySet.titleStyle
                3 -> TypographySet.bodyStyle
                4 -> TypographySet.labelStyle
                5 -> TypographySet.captionStyle
                else -> {
                    // An ordinal outside 0..5 goes to the no-branch error handler, and null is
                    // returned only if that handler returns.
                    WhenErrors.noBranch()
                    null
                }
            }
        }

        /**
         * Shows the permission card for unused-app restrictions, whose button text and enabled
         * state follow isDisabled. The dirty mask combines the caller's bits with change checks on
         * both arguments, and only onClick's bits are passed on to permissionCard.
         */
        @JvmStatic
        public fun unusedAppRestrictionsRow(isDisabled: Boolean, onClick: ClickAction, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(1305614918)
            // Bits 0x6 record whether isDisabled changed (4) or not (2), and bits 0x30 do the same
            // for onClick (32 or 16).
            val dirty = (if (composer.changedBoolean(isDisabled)) 4 else 2) or changed or
                (if (composer.changedInstance(onClick)) 32 else 16)
            // With 0x13 masked, the value 18 means neither argument changed and no
            // forced-recompose bit is set, which lets shouldExecute skip the body.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // Shifting dirty left by 9 moves onClick's bits from 0x70 to 0xe000,
                // permissionCard's slot for its fifth argument; the three strings and the enabled
                // flag get zero bits, so permissionCard compares them itself.
                permissionCard(
                    ResourceText.loadString(R.string.permission_management_title_unused_app_restrictions, composer),
                    ResourceText.loadString(R.string.permission_management_message_unused_app_restrictions, composer),
                    ResourceText.loadString(
                        if (isDisabled) R.string.permission_management_button_text_off
                        else R.string.permission_management_button_text_unused_app_restrictions,
                        composer,
                    ),
                    !isDisabled, onClick, composer, (dirty shl 9) and 0xe000,
                )
            } else {
                // When skipped, the previous output of this group is kept unchanged.
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restarter stores the same arguments and changed mask; the trailing number
                // tells PermissionRowRestarter which row to call again.
                scope.updateBlock = PermissionRowRestarter(isDisabled, onClick, changed, 3)
            }
        }

        /**
         * Same layout as unusedAppRestrictionsRow but for battery optimization: the button is
         * disabled and shows its excluded text once isExcluded is true.
         */
        @JvmStatic
        public fun batteryOptimizationRow(isExcluded: Boolean, onClick: ClickAction, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(-213538106)
            val dirty = (if (composer.changedBoolean(isExcluded)) 4 else 2) or changed or
                (if (composer.changedInstance(onClick)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                permissionCard(
                    ResourceText.loadString(R.string.permission_management_title_battery_optimization, composer),
                    ResourceText.loadString(R.string.permission_management_message_battery_optimization, composer),
                    ResourceText.loadString(
                        if (isExcluded) R.string.permission_management_button_text_excluded
                        else R.string.permission_management_button_text_battery_optimization,
                        composer,
                    ),
                    !isExcluded, onClick, composer, (dirty shl 9) and 0xe000,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PermissionRowRestarter(isExcluded, onClick, changed, 2)
            }
        }

        /**
         * Draws a traffic line chart for one chart data set and network type. It remembers a model
         * producer, chart extras, the maximum value, a loaded flag, a limit-shown flag, the limit
         * value and the measured size, and it launches ChartLoadEffect to fill them. Until the
         * loaded flag turns true it shows a centered loading indicator; afterwards it builds the
         * line layer, both axes and the limit decorations, and draws them only once the measured
         * size reaches 24 in both dimensions.
         */
        @JvmStatic
        public fun trafficChart(
            chart: TrafficChartData,
            networkType: String,
            showLimitLabel: Boolean,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            // The node setters are read once from SharedConstants and reused for every node this
            // function emits.
            val applyModifier: ObjectSetter = SharedConstants.applyModifier
            val applyKeyHash: ValueSetter = SharedConstants.applyKeyHash
            val applyLocals: ObjectSetter = SharedConstants.applyLocals
            val applyMeasurePolicy: ValueSetter = SharedConstants.applyMeasurePolicy
            val endTime: Long = chart.endTime
            val startTime: Long = chart.startTime
            val period: Int = chart.period
            var showLimit = showLimitLabel
            composer.beginRestartGroup(-1377452379)
            // Only chart and modifier are compared through the composer; the fixed 0xd80 bits mark
            // the networkType slots without calling changed on it.
            val dirtyChart = (if (composer.changedInstance(chart)) 4 else 2) or changed
            var dirty = dirtyChart or 0xd80
            val limitDefaulted = defaults and 0x10
            // Bit 0x10 of defaults means showLimitLabel was left at its default, so its state bits
            // are forced and it is reset to false below.
            if (limitDefaulted != 0) {
                dirty = dirtyChart or 0x6d80
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(showLimit)) 16384 else 8192)
            }
            val dirtyAll = dirty or (if (composer.changed(modifier)) 131072 else 65536)
            // 0x12493 picks the forced bit and the low bit of each argument's pair, and 74898 is
            // the all-unchanged pattern, so the body is skipped only when nothing changed.
            if (composer.shouldExecute(dirtyAll and 1, (dirtyAll and 0x12493) != 74898)) {
                if (limitDefaulted != 0) {
                    showLimit = false
                }
                val context = composer.consume(PlatformLocals.context) as Context
                val title = TitleText.resolve(chart.titleSource, composer)
                // Every remembered value below follows read, test for the empty marker, create and
                // store; the composer returns remembered values in call order, so these reads must
                // stay in the same order on every composition.
                var producerSlot = composer.rememberedValue()
                val empty: EmptyMarker = ComposerMarkers.empty
                if (producerSlot == empty) {
                    producerSlot = ChartModelProducer()
                    composer.updateRememberedValue(producerSlot)
                }
                val producer = producerSlot as ChartModelProducer
                var extrasSlot = composer.rememberedValue()
                if (extrasSlot == empty) {
                    extrasSlot = ChartExtras()
                    composer.updateRememberedValue(extrasSlot)
                }
                val extras = extrasSlot as ChartExtras
                var maxSlot = composer.rememberedValue()
                if (maxSlot == empty) {
                    // The remembered maximum starts at the first entry of ChartScales.scaleSteps,
                    // converted to a double.
                    maxSlot = androidx.compose.runtime.e.a(
                        (CollectionHelpers.first(ChartScales.scaleSteps) as Number).toDouble(),
                    )
                    composer.updateRememberedValue(maxSlot)
                }
                val maxValue = maxSlot as DoubleHolder
                var loadedSlot = composer.rememberedValue()
                if (loadedSlot == empty) {
                    loadedSlot = androidx.compose.runtime.e.f(false)
                    composer.updateRememberedValue(loadedSlot)
                }
                val loaded = loadedSlot as StateHolder
                var limitShownSlot = composer.rememberedValue()
                if (limitShownSlot == empty) {
                    limitShownSlot = androidx.compose.runtime.e.f(false)
                    composer.updateRememberedValue(limitShownSlot)
                }
                val limitShown = limitShownSlot as StateHolder
                var limitSlot = composer.rememberedValue()
                if (limitSlot == empty) {
                    limitSlot = androidx.compose.runtime.e.a(0.0)
                    composer.updateRememberedValue(limitSlot)
                }
                val limitValue = limitSlot as DoubleHolder
                var sizeSlot = composer.rememberedValue()
                if (sizeSlot == empty) {
                    sizeSlot = androidx.compose.runtime.e.f(PackedSize(0L))
                    composer.updateRememberedValue(sizeSlot)
                }
                val size = sizeSlot as StateHolder
                // the chart is only drawn once both measured dimensions reach 24
                val bigEnough: Boolean = ((size.getValue() as PackedSize).packed shr 32).toInt() >= 24 &&
                    ((size.getValue() as PackedSize).packed and 0xffffffffL).toInt() >= 24
                // The comparisons are exact and case-sensitive: "WIFI" and "mobile" pick their own
                // colors, and anything else falls back to the accent color.
                val lineColor: Long = if (networkType == "WIFI") {
                    UiConversions.toColor(ContextColors.getColor(context, R.color.wifi))
                } else if (networkType == "mobile") {
                    UiConversions.toColor(ContextColors.getColor(context, R.color.mobile))
                } else {
                    UiConversions.toColor(ContextColors.getColor(context, R.color.accent))
                }
                val colorChanged = composer.changedLong(lineColor)
                var areaSlot = composer.rememberedValue()
                // The area fill is rebuilt whenever the line color changes, so switching network
                // type also updates the gradient.
                if (colorChanged || areaSlot == empty) {
                    val areaPlaceholder = AreaFill.placeholder
                    val gradientStops = arrayOfNulls<ColorValue>(2)
                    // The gradient runs from the line color at 22% alpha down to fully
                    // transparent.
                    val topColor: Long = ColorValue.withAlpha(lineColor, 0.22F)
                    gradientStops[0] = ColorValue(topColor)
                    val bottomColor: Long = ColorValue.withAlpha(lineColor, 0.0F)
                    gradientStops[1] = ColorValue(bottomColor)
                    val gradient: GradientShader = GradientHelpers.verticalGradient(ListHelpers.listOf(gradientStops))
                    val baseColor: Long = ColorValue.unspecified
                    val fill = AreaFill(baseColor, gradient)
                    val lambda = ChartLambda(15)
                    areaSlot = AreaFillSpec(fill, lambda)
                    composer.updateRememberedValue(areaSlot)
                }
                val areaFill = areaSlot as AreaFillSpec
                val colorScheme: LocalKey = ThemeLocals.colorScheme
                val labelColor: Long = ColorValue.withAlpha((composer.consume(colorScheme) as ColorPalette).contentColor, 0.65F)
                val guidelineColor: Long = ColorValue.withAlpha((composer.consume(colorScheme) as ColorPalette).contentColor, 0.16F)
                val axisLineColor: Long = ColorValue.withAlpha((composer.consume(colorScheme) as ColorPalette).contentColor, 0.07F)
                val tickColor: Long = ColorValue.withAlpha((composer.consume(colorScheme) as ColorPalette).contentColor, 0.04F)
                val markerFill: AreaFill = ChartStyles.solidFill(lineColor)
                val markerShape: ShapeSpec = ShapeDefaults.shape
                val markerInnerFill: AreaFill =
                    ChartStyles.solidFill((composer.consume(colorScheme) as ColorPalette).surfaceColor)
                val markerPlaceholder = AreaFill.placeholder
                // The point marker is rebuilt only when its fill, shape, cap, inner fill or the
                // empty decoration list compares as changed.
                val markerChanged = composer.changed(markerFill) or composer.changed(markerShape)
                val cap: StrokeCaps = StrokeCaps.defaultCap
                val markerChanged2 = markerChanged or composer.changed(cap) or composer.changed(markerInnerFill)
                val noDecorations: EmptyListHolder = EmptyListHolder.instance
                val markerChanged3 = markerChanged2 or composer.changed(noDecorations)
                var markerSlot = composer.rememberedValue()
                if (markerChanged3 || markerSlot == empty) {
                    markerSlot = PointMarker(markerFill, markerShape, cap, markerInnerFill, 2.0F, noDecorations)
                    composer.updateRememberedValue(markerSlot)
                }
                val marker = markerSlot as PointMarker
                val markerLayer = MarkerLayer(marker)
                // The marker spec also depends on extras, the same remembered instance passed to
                // ChartLoadEffect.
                val markerSpecChanged = composer.changed(markerLayer) or composer.changed(extras)
                var markerSpecSlot = composer.rememberedValue()
                if (markerSpecChanged || markerSpecSlot == empty) {
                    markerSpecSlot = MarkerSpec(markerLayer, extras)
                    composer.updateRememberedValue(markerSpecSlot)
                }
                val markerSpec = markerSpecSlot as MarkerSpec
                // The load effect restarts whenever any of these keys changes. Its block is
                // rebuilt only when chart, context, producer or extras change by instance, or when
                // networkType changes.
                val effectKeys = arrayOf<Any?>(chart.series, period, startTime, endTime, chart.options, networkType, null)
                val effectChanged = composer.changedInstance(chart) or composer.changedInstance(context) or
                    composer.changedInstance(producer) or composer.changedInstance(extras) or
                    composer.changed(networkType)
                var effectSlot = composer.rememberedValue()
                val limitState: ValueSource
                // limitState is the remembered limit-shown flag on both branches; only the effect
                // block itself may be replaced.
                if (!effectChanged && effectSlot != empty) {
                    limitState = limitShown
                } else {
                    val effect = ChartLoadEffect(
                        loaded, chart, limitValue, limitShown, maxValue, producer, networkType, context, extras, null,
                    )
                    limitState = limitShown
                    composer.updateRememberedValue(effect)
                    effectSlot = effect
                }
                // The effect restarts whenever a value in effectKeys changes, whether or not the
                // block above was rebuilt.
                EffectHelpers.launchKeyedEffect(effectKeys, effectSlot as BinaryBlock, composer)
                // Reading the loaded state here makes this composition depend on it, so the chart
                // replaces the spinner once the effect flips the flag.
                val isLoaded = loaded.getValue() as Boolean
                val nodeFactory: NodeFactory = LayoutNodes.factory
                if (isLoaded) {
                    composer.beginReplaceGroup(-1557268513)
                    var sizeCallbackSlot = composer.rememberedValue()
                    if (sizeCallbackSlot == empty) {
                        // The size callback writes into the remembered size state, and reading
                        // that state above is what decides bigEnough.
                        sizeCallbackSlot = SizeUpdateLambda(size, 10)
                        composer.updateRememberedValue(sizeCallbackSlot)
                    }
                    val sizedModifier: UiModifier = ChartHelpers.onSizeChanged(modifier, sizeCallbackSlot as ValueCallback)
                    val topStart: BoxAlignment = SharedValues.topStart
                    val measureRules: MeasureRules = BoxLayouts.measureRulesFor(topStart, false)
                    val keyHash: Int = composer.compoundKeyHash.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized: UiModifier = ModifierOps.materialize(composer, sizedModifier)
                    // A node is created on first insertion and reused afterwards; the measure
                    // rules, locals, key hash and modifier are then set on it in that order.
                    composer.beginNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(applyMeasurePolicy, composer, measureRules)
                    NodeUpdates.set(applyLocals, composer, locals)
                    NodeUpdates.set(applyKeyHash, composer, keyHash)
                    NodeUpdates.applyPending(composer)
                    NodeUpdates.set(applyModifier, composer, materialized)
                    // Below the size threshold the box is emitted with an empty group inside, so
                    // the group structure stays valid while nothing is drawn.
                    if (bigEnough) {
                        composer.beginReplaceGroup(1197034938)
                        val lineSpecs = arrayOfNulls<LineSpec>(1)
                        val lineFill: AreaFill = ChartStyles.solidFill(lineColor)
                        val fillSpec = LineFill(lineFill)
                        // The line is stroked 3.0 wide, with the solid line fill, the gradient
                        // area and the point marker.
                        val stroke = LineStroke(1, 3.0F)
                        lineSpecs[0] = ChartLines.rememberLine(fillSpec, stroke, areaFill, markerSpec, PointProvider(), composer, 480)
                        val lines = ArrayHelpers.toList(lineSpecs)
                        val layerConfig = LineLayerConfig(lines)
                        val rangeDefaults: RangeProvider = RangeProviders.standard
                        val maxY: Double = maxValue.readDouble()
                        // number of x-axis slots for the selected period
                        var xCount = 28
                        // Periods 0 to 3 use 24 slots, and periods 4 and 5 keep the default of 28.
                        when (period) {
                            0, 1, 2, 3 -> xCount = 24
                            4, 5 -> {
                            }

                            // Periods 6 and 7 count calendar days from startTime to endTime, with
                            // a floor of 1; for example, a span of three days and one hour gives
                            // 4, and an end at or before the start gives 1.
                            6, 7 -> {
                                if (endTime <= startTime) {
                                    xCount = 1
                                } else {
                                    val calendar = Calendar.getInstance()
                                    calendar.setTimeInMillis(startTime)
                                    var days = 0
                                    // Stepping with Calendar.add by DAY_OF_MONTH follows the
                                    // default time zone, so a day with a clock change still counts
                                    // as one step.
                                    while (calendar.getTimeInMillis() < endTime) {
                                        days++
                                        calendar.add(Calendar.DAY_OF_MONTH, 1)
                                    }
                                    xCount = Math.max(days, 1)
                                }
                            }

                            else -> {
                                val calendar = Calendar.getInstance()
                                when (period) {
                                    0, 1, 2, 3 -> xCount = 24
                                    4, 5 -> {
                                    }

                                    6 -> xCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                                    7 -> {
                                        calendar.add(Calendar.MONTH, -1)
                                        xCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                                    }

                                    else -> xCount = 12
                                }
                            }
                        }
                        // The x range is fixed at xCount + 2.0 and the y range at the remembered
                        // maximum, so the chart does not rescale to the data on its own.
                        val range: RangeSpec = RangeProvider.fixed(rangeDefaults, xCount + 2.0, maxY)
                        var dataSourceSlot = composer.rememberedValue()
                        if (dataSourceSlot == empty) {
                            dataSourceSlot = LayerDataSource(1)
                            composer.updateRememberedValue(dataSourceSlot)
                        }
                        val dataSource = dataSourceSlot as LayerDataSource
                        var layerBoxSlot = composer.rememberedValue()
                        if (layerBoxSlot == empty) {
                            layerBoxSlot = MutableBox(null)
                            composer.updateRememberedValue(layerBoxSlot)
                        }
                        val layerBox = layerBoxSlot as MutableBox
                        val layerChanged = composer.changed(layerConfig) or composer.changedFloat(32.0F) or
                            composer.changed(range) or composer.changed(LayerDefaults.standard) or
                            composer.changed(dataSource)
                        var layerSlot = composer.rememberedValue()
                        // When the layer must be rebuilt, the previous layer's extras are carried
                        // over so that state kept in them survives; only the first build creates
                        // fresh extras.
                        if (layerChanged || layerSlot == empty) {
                            val previous = layerBox.value as LineLayer?
                            if (previous != null) {
                                val previousExtras: ChartExtras = previous.extras
                                layerSlot = LineLayer(layerConfig, range, dataSource, previousExtras)
                            } else {
                                val freshExtras = ChartExtras()
                                layerSlot = LineLayer(layerConfig, range, dataSource, freshExtras)
                            }
                            layerBox.value = layerSlot
                            composer.updateRememberedValue(layerSlot)
                        }
                        val layers = arrayOf<ChartLayer>(layerSlot as LineLayer)
                        val axisLabel: TextComponent =
                            ChartStyles.rememberLabel(labelColor, UnitHelpers.packUnit(4294967296L, 10.0F), composer)
                        val defaultTypeface = Typeface.DEFAULT
                        val startLabel: TextComponent =
                            ChartStyles.rememberLabel(labelColor, UnitHelpers.packUnit(4294967296L, 10.0F), composer)
                        val startLineFill: AreaFill = ChartStyles.solidFill(axisLineColor)
                        val axisPlaceholder = AreaFill.placeholder
                        val startLine: LineComponent = ChartHelpers.rememberLine(startLineFill, composer, 126)
                        var formatterSlot = composer.rememberedValue()
                        if (formatterSlot == empty) {
                            val lambda = ChartLambda(16)
                            val formatter = AxisFormatter(lambda)
                            composer.updateRememberedValue(formatter)
                            formatterSlot = formatter
                        }
                        val startFormatter = formatterSlot as AxisFormatter
                        val contextChanged = composer.changedInstance(context)
                        var contextSlot = composer.rememberedValue()
                        // The context callback is rebuilt when the context instance changes, so
                        // the start axis never holds an old context.
                        if (contextChanged || contextSlot == empty) {
                            contextSlot = ContextLambda(context, 4)
                            composer.updateRememberedValue(contextSlot)
                        }
                        val startAxis: StartAxis = SpanAndAxisHelpers.rememberStartAxis(
                            startLabel, startLine, startFormatter, axisLabel, contextSlot as ValueCallback, composer,
                        )
                        val guideline: LineComponent = LineComponents.rememberStroke(
                            ChartStyles.solidFill(guidelineColor), 1.0F, null, null, composer, 48, 124,
                        )
                        val bottomLabel: TextComponent =
                            ChartStyles.rememberLabel(labelColor, UnitHelpers.packUnit(4294967296L, 10.0F), composer)
                        // The time-axis formatter is rebuilt when period, startTime or endTime
                        // change, and it reads its values from chart at that moment.
                        val timeChanged = composer.changedInt(period) or composer.changedLong(startTime) or
                            composer.changedLong(endTime)
                        var timeSlot = composer.rememberedValue()
                        if (timeChanged || timeSlot == empty) {
                            val chartPeriod: Int = chart.period
                            val chartStart: Long = chart.startTime
                            val chartEnd: Long = chart.endTime
                            timeSlot = TimeAxisFormatter(chartPeriod, chartStart, chartEnd)
                            composer.updateRememberedValue(timeSlot)
                        }
                        val timeFormatter = timeSlot as AxisValueFormatter
                        val tickLine: LineComponent = ChartHelpers.rememberLine(ChartStyles.solidFill(tickColor), composer, 126)
                        val periodChanged = composer.changedInt(period)
                        var placerSlot = composer.rememberedValue()
                        // The item placer is keyed only on period, so a new chart object with the
                        // same period keeps the old placer, which was built around the earlier
                        // chart.
                        if (periodChanged || placerSlot == empty) {
                            val placerLambda = ItemPlacerLambda(chart, 1)
                            val spacingLambda = ChartLambda(17)
                            val placer = AxisPlacer(placerLambda, spacingLambda, false, false)
                            composer.updateRememberedValue(placer)
                            placerSlot = placer
                        }
                        val bottomAxis: BottomAxis = ChartPieces.rememberBottomAxis(
                            guideline, bottomLabel, timeFormatter, tickLine, placerSlot as AxisPlacer, composer,
                        )
                        val decorations: List<*>
                        // The limit line and its band are added only while the remembered
                        // limit-shown flag is true; both read the remembered limit value through
                        // their callbacks.
                        if (limitState.getValue() as Boolean) {
                            composer.beginReplaceGroup(1201478261)
                            var limitLineSlot = composer.rememberedValue()
                            if (limitLineSlot == empty) {
                                limitLineSlot = LimitLambda(limitValue, 2)
                                composer.updateRememberedValue(limitLineSlot)
                            }
                            val limitLineValue = limitLineSlot as ValueCallback
                            val limitFill: AreaFill =
                                ChartStyles.solidFill(UiConversions.toColor(ContextColors.getColor(context, R.color.limit)))
                            val corner = CornerSize(1.0F)
                            val limitStroke: LineComponent = LineComponents.rememberStroke(
                                limitFill, 2.0F, CornerShape(corner, corner, corner, corner), null, composer, 48, 120,
                            )
                            val limitLine = LimitLine(limitLineValue, limitStroke)
                            var bandSlot = composer.rememberedValue()
                            if (bandSlot == empty) {
                                bandSlot = LimitLambda(limitValue, 3)
                                composer.updateRememberedValue(bandSlot)
                            }
                            val bandValue = bandSlot as ValueCallback
                            val bandStroke: LineComponent = LineComponents.rememberStroke(
                                ChartStyles.solidFill(
                                    ColorValue.withAlpha(
                                        UiConversions.toColor(ContextColors.getColor(context, R.color.limit)),
                                        0.45F,
                                    ),
                                ),
                                1.0F, null, null, composer, 48, 124,
                            )
                            // The line is drawn at 2.0 width with rounded corners in the full
                            // limit color, and the band at 1.0 width with that color at 45% alpha.
                            decorations = ListHelpers.listOf(arrayOf<Decoration>(limitLine, LimitBand(bandValue, bandStroke)))
                            composer.endGroup(false)
                        } else {
                            composer.beginReplaceGroup(1202601918)
                            composer.endGroup(false)
                            decorations = noDecorations
                        }
                        val chartSpec: ChartSpec =
                            ChartFactory.rememberChart(layers, startAxis, bottomAxis, decorations, composer, 15340)
                        // The chart is shown filling its box, together with the remembered
                        // producer and a zoom state.
                        val zoom: ZoomState = ScrollStates.rememberZoom(6, 126, composer)
                        ChartHost.show(
                            chartSpec, producer, SizeModifiers.fillAll, zoom, null, null, null, 0.0F, null, composer, 4544,
                        )
                        // The limit label needs both the showLimitLabel argument and the
                        // limit-shown flag; either one alone draws nothing.
                        if (showLimit && limitState.getValue() as Boolean) {
                            composer.beginReplaceGroup(1203007522)
                            val labelBackground: Long = ColorValue.withAlpha(
                                (composer.consume(ThemeLocals.colorScheme) as ColorPalette).surfaceColor,
                                0.55F,
                            )
                            val labelContentColor: Long = UiConversions.toColor(ContextColors.getColor(context, R.color.limit))
                            val shape: ShapeValue = ShapeTokens.resolve(ChartPieces.smallShape, composer)
                            val border: BorderValue = SurfaceDefaults.defaultBorder(composer)
                            // The label sits at the top-start corner of the chart box, inset 52
                            // from the start and 14 from the top, on the surface color at 55%
                            // alpha.
                            SurfaceBox.render(
                                PaddingModifiers.paddingSides(
                                    BoxScopeHolder.instance.align(topStart), 52.0F, 14.0F, 0.0F, 0.0F, 12,
                                ),
                                shape, labelBackground, labelContentColor, 0.0F, border,
                                ComposableBlocks.rememberBlock(-2001737869, LimitLabelContent(title, chart, 1), composer),
                                composer, 12804096, 0,
                            )
                            composer.endGroup(false)
                        } else {
                            composer.beginReplaceGroup(1204190110)
                            composer.endGroup(false)
                        }
                        composer.endGroup(false)
                    } else {
                        composer.beginReplaceGroup(1204203998)
                        composer.endGroup(false)
                    }
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    // Before data loads, a box filling all space centers a default loading
                    // indicator.
                    composer.beginReplaceGroup(-1549962402)
                    val center: BoxAlignment = SharedValues.center
                    val fillModifier: FillModifier = SizeModifiers.fillAll
                    val measureRules: MeasureRules = BoxLayouts.measureRulesFor(center, false)
                    val keyHash: Int = composer.compoundKeyHash.hashCode()
                    val locals: LocalsMap = composer.currentLocals()
                    val materialized: UiModifier = ModifierOps.materialize(composer, fillModifier)
                    composer.beginNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(applyMeasurePolicy, composer, measureRules)
                    NodeUpdates.set(applyLocals, composer, locals)
                    NodeUpdates.set(applyKeyHash, composer, keyHash)
                    NodeUpdates.applyPending(composer)
                    NodeUpdates.set(applyModifier, composer, materialized)
                    LoadingIndicator.show(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63)
                    composer.endGroup(true)
                    composer.endGroup(false)
                }
            } else {
                // When skipped, the whole chart output from the last composition stays in place.
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restarter gets showLimit after defaulting, so a call again from the
                // restarter passes false explicitly instead of the default flag.
                scope.updateBlock = TrafficChartRestarter(chart, networkType, showLimit, modifier, changed, defaults)
            }
        }

        /**
         * Shows the location permission card and launches LocationPermissionEffect keyed on
         * foregroundGranted. The button text moves through three stages: fully granted shows the
         * permitted text, no foreground grant asks for foreground, and otherwise it asks for
         * background access. The click handler is remembered and rebuilt when any value it
         * captures changes.
         */
        @JvmStatic
        public fun locationPermissionRow(
            foregroundGranted: Boolean,
            backgroundPending: Boolean,
            rationaleNeeded: Boolean,
            fullyGranted: Boolean,
            onClick: ClickAction,
            onStateChange: ClickAction,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(230773386)
            // Each argument gets a two-bit pair, with the higher bit meaning changed: 0x6
            // foreground, 0x30 pending, 0x180 rationale, 0xc00 fullyGranted, 0x6000 onClick and
            // 0x30000 onStateChange.
            val dirty = changed or (if (composer.changedBoolean(foregroundGranted)) 4 else 2) or
                (if (composer.changedBoolean(backgroundPending)) 32 else 16) or
                (if (composer.changedBoolean(rationaleNeeded)) 256 else 128) or
                (if (composer.changedBoolean(fullyGranted)) 2048 else 1024) or
                (if (composer.changedInstance(onClick)) 16384 else 8192) or
                (if (composer.changedInstance(onStateChange)) 131072 else 65536)
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                val foregroundBits = dirty and 0xe
                val rationaleBits = dirty and 0x380
                val pendingBits = dirty and 0x70
                val stateChangeBits = dirty and 0x70000
                // The effect captures foreground, rationale, pending and onStateChange, so a
                // change in any of those four rebuilds it; onClick and fullyGranted are left out.
                val effectInvalid = (foregroundBits == 4) or (rationaleBits == 256) or (pendingBits == 32) or
                    (stateChangeBits == 131072)
                var effectSlot = composer.rememberedValue()
                val empty: EmptyMarker = ComposerMarkers.empty
                if (effectInvalid || effectSlot == empty) {
                    effectSlot = LocationPermissionEffect(foregroundGranted, rationaleNeeded, backgroundPending, onStateChange, null)
                    composer.updateRememberedValue(effectSlot)
                }
                // The launched effect restarts only when foregroundGranted changes, even when the
                // block was rebuilt because of another value.
                EffectHelpers.launchEffect(effectSlot as BinaryBlock, composer, foregroundGranted)
                val title = ResourceText.loadString(R.string.permission_management_title_location_permission, composer)
                val message = ResourceText.loadString(R.string.permission_management_message_location_permission, composer)
                // fullyGranted is checked first, so it shows the permitted text even while
                // foregroundGranted is false.
                val buttonText = ResourceText.loadString(
                    if (fullyGranted) R.string.permission_management_button_text_permitted
                    else if (!foregroundGranted) R.string.permission_management_button_text_location_foreground
                    else R.string.permission_management_button_text_location_background,
                    composer,
                )
                val buttonEnabled = !fullyGranted
                // The click handler also captures onClick, so it adds onClick's changed bit to the
                // effect's list.
                val clickInvalid = (foregroundBits == 4) or ((0xe000 and dirty) == 16384) or (rationaleBits == 256) or
                    (pendingBits == 32) or (stateChangeBits == 131072)
                var clickSlot = composer.rememberedValue()
                if (clickInvalid || clickSlot == empty) {
                    val click = LocationPermissionClick(foregroundGranted, onClick, rationaleNeeded, backgroundPending, onStateChange)
                    composer.updateRememberedValue(click)
                    clickSlot = click
                }
                // Passing 0 as changed makes permissionCard compare every argument itself.
                permissionCard(title, message, buttonText, buttonEnabled, clickSlot as ClickAction, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = LocationRowRestarter(
                    foregroundGranted, backgroundPending, rationaleNeeded, fullyGranted, onClick, onStateChange, changed,
                )
            }
        }

        /**
         * Lays out a snackbar row of up to three children, tagged with the layout ids text, action
         * and dismissAction. Each child is its own layout node, and the row's measure policy is
         * remembered once. The action child gets its content color and text style provided, and
         * the dismiss child gets only its content color.
         */
        @JvmStatic
        public fun snackbarRow(
            text: ComposableBlock,
            action: BinaryBlock?,
            dismissAction: BinaryBlock?,
            actionTextStyle: TextStyleValue,
            actionContentColor: Long,
            dismissContentColor: Long,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(-931325388)
            val dirty = changed or (if (composer.changedInstance(text)) 4 else 2) or
                (if (composer.changedInstance(action)) 32 else 16) or
                (if (composer.changedInstance(dismissAction)) 256 else 128) or
                (if (composer.changed(actionTextStyle)) 2048 else 1024) or
                (if (composer.changedLong(actionContentColor)) 16384 else 8192) or
                (if (composer.changedLong(dismissContentColor)) 131072 else 65536)
            if (composer.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                // The row keeps 8 of end padding when there is no dismiss action and none when
                // there is one; the start padding is always 16.
                val endPadding = if (dismissAction == null) 8.0F else 0.0F
                val base: BaseModifier = BaseModifier.instance
                val rowModifier: UiModifier = PaddingModifiers.paddingSides(base, 16.0F, 0.0F, endPadding, 0.0F, 10)
                var rulesSlot = composer.rememberedValue()
                if (rulesSlot == ComposerMarkers.empty) {
                    // The measure rules are remembered once with no keys, so they never change for
                    // this row.
                    rulesSlot = LayoutLambda(11)
                    composer.updateRememberedValue(rulesSlot)
                }
                val rowRules = rulesSlot as MeasureRules
                val rowKeyHash: Int = ComposerHelpers.currentKeyHash(composer)
                val rowLocals: LocalsMap = composer.currentLocals()
                val rowMaterialized: UiModifier = ModifierOps.materialize(composer, rowModifier)
                composer.beginNode()
                val inserting = composer.inserting
                val nodeFactory: NodeFactory = LayoutNodes.factory
                if (inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.reuseNode()
                }
                val applyMeasurePolicy: ValueSetter = SharedConstants.applyMeasurePolicy
                NodeUpdates.set(applyMeasurePolicy, composer, rowRules)
                val applyLocals: ObjectSetter = SharedConstants.applyLocals
                NodeUpdates.set(applyLocals, composer, rowLocals)
                val applyKeyHash: ValueSetter = SharedConstants.applyKeyHash
                // The key hash is written only on insertion or when the remembered hash differs,
                // which avoids setting it on every composition.
                if (composer.inserting || !LocalProviders.matchesInt(composer.rememberedValue(), rowKeyHash)) {
                    SharedHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, applyKeyHash)
                }
                val applyModifier: ObjectSetter = SharedConstants.applyModifier
                NodeUpdates.set(applyModifier, composer, rowMaterialized)
                // The text child is tagged "text" and padded 6 top and bottom.
                val textModifier: UiModifier =
                    PaddingModifiers.paddingVertical(ModifierOps.layoutId(base, "text"), 0.0F, 6.0F, 1)
                val topStart: BoxAlignment = SharedValues.topStart
                val textRules: MeasureRules = BoxLayouts.measureRulesFor(topStart, false)
                val textKeyHash: Int = ComposerHelpers.currentKeyHash(composer)
                val textLocals: LocalsMap = composer.currentLocals()
                val textMaterialized: UiModifier = ModifierOps.materialize(composer, textModifier)
                composer.beginNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.reuseNode()
                }
                NodeUpdates.set(applyMeasurePolicy, composer, textRules)
                NodeUpdates.set(applyLocals, composer, textLocals)
                if (composer.inserting || !LocalProviders.matchesInt(composer.rememberedValue(), textKeyHash)) {
                    SharedHelpers.updateKeyHash(textKeyHash, composer, textKeyHash, applyKeyHash)
                }
                NodeUpdates.set(applyModifier, composer, textMaterialized)
                // The text block gets only the text argument's bits, dirty and 0xe.
                text.invoke(composer, dirty and 0xe)
                composer.endGroup(true)
                // Each optional child is wrapped in its own replace group, with an empty group
                // when it is absent, so adding or removing an action keeps the positions of later
                // groups stable.
                if (action != null) {
                    composer.beginReplaceGroup(-1014168049)
                    val actionModifier: UiModifier = ModifierOps.layoutId(base, "action")
                    val actionRules: MeasureRules = BoxLayouts.measureRulesFor(topStart, false)
                    val actionKeyHash: Int = ComposerHelpers.currentKeyHash(composer)
                    val actionLocals: LocalsMap = composer.currentLocals()
                    val actionMaterialized: UiModifier = ModifierOps.materialize(composer, actionModifier)
                    composer.beginNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(applyMeasurePolicy, composer, actionRules)
                    NodeUpdates.set(applyLocals, composer, actionLocals)
                    if (composer.inserting || !LocalProviders.matchesInt(composer.rememberedValue(), actionKeyHash)) {
                        SharedHelpers.updateKeyHash(actionKeyHash, composer, actionKeyHash, applyKeyHash)
                    }
                    NodeUpdates.set(applyModifier, composer, actionMaterialized)
                    LocalProviders.provideAll(
                        arrayOf<LocalBinding>(
                            ContentColorLocal.key.provides(ColorValue(actionContentColor)),
                            TextStyleLocal.key.provides(actionTextStyle),
                        ),
                        action, composer, 8 or (dirty and 0x70),
                    )
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.beginReplaceGroup(-1013852841)
                    composer.endGroup(false)
                }
                if (dismissAction != null) {
                    composer.beginReplaceGroup(-1013804481)
                    val dismissModifier: UiModifier = ModifierOps.layoutId(base, "dismissAction")
                    val dismissRules: MeasureRules = BoxLayouts.measureRulesFor(topStart, false)
                    val dismissKeyHash: Int = ComposerHelpers.currentKeyHash(composer)
                    val dismissLocals: LocalsMap = composer.currentLocals()
                    val dismissMaterialized: UiModifier = ModifierOps.materialize(composer, dismissModifier)
                    composer.beginNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(applyMeasurePolicy, composer, dismissRules)
                    NodeUpdates.set(applyLocals, composer, dismissLocals)
                    if (composer.inserting || !LocalProviders.matchesInt(composer.rememberedValue(), dismissKeyHash)) {
                        SharedHelpers.updateKeyHash(dismissKeyHash, composer, dismissKeyHash, applyKeyHash)
                    }
                    NodeUpdates.set(applyModifier, composer, dismissMaterialized)
                    // Shifting right by 3 moves dismissAction's bits from 0x380 to 0x70, the slot
                    // this call reads for its block.
                    LocalProviders.provide(
                        ContentColorLocal.key.provides(ColorValue(dismissContentColor)),
                        dismissAction, composer, 8 or ((dirty shr 3) and 0x70),
                    )
                    composer.endGroup(true)
                    composer.endGroup(false)
                } else {
                    composer.beginReplaceGroup(-1013535401)
                    composer.endGroup(false)
                }
                // Closes the row node opened at the top, after all children are emitted.
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SnackbarRowRestarter(
                    text, action, dismissAction, actionTextStyle, actionContentColor, dismissContentColor, changed,
                )
            }
        }

        /**
         * Renders a full-width card with the surface color whose content shows title, message and
         * a button wired to onClick and buttonEnabled. Each argument is compared only when the
         * caller's changed mask leaves its two-bit pair at zero, which lets wrapper rows pass on
         * what they already know.
         */
        @JvmStatic
        public fun permissionCard(
            title: String,
            message: String,
            buttonText: String,
            buttonEnabled: Boolean,
            onClick: ClickAction,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(2009225924)
            var dirty: Int
            // Nonzero bits in a pair mean the caller already decided whether that argument
            // changed, so the composer is not asked again.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(title)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(message)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(buttonText)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedBoolean(buttonEnabled)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192)
            }
            // 0x2493 masks the forced bit and the low bit of all five pairs; 9362 means every
            // argument is unchanged, which allows skipping.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                // The content lambda captures all five values and is remembered under a fixed key.
                MiscUi.card(
                    SizeModifiers.fillWidth(BaseModifier.instance, 1.0F), null,
                    SurfaceDefaults.cardColors(
                        (composer.consume(ThemeLocals.colorScheme) as ColorPalette).surfaceColor, 0L, composer, 14,
                    ),
                    null,
                    ComposableBlocks.rememberBlock(
                        827104402, PermissionCardContent(title, message, onClick, buttonEnabled, buttonText), composer,
                    ),
                    composer, 196614, 26,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PermissionCardRestarter(title, message, buttonText, buttonEnabled, onClick, changed)
            }
        }

        /**
         * Lays out the permission list on a surface with the background color; the content lambda
         * receives the states and all seven actions. Unlike the action arguments, states is always
         * compared, whatever the caller's changed bits say.
         */
        @JvmStatic
        public fun permissionList(
            modifier: UiModifier,
            states: PermissionStates,
            usageAction: ClickAction,
            phoneAction: ClickAction,
            locationAction: ClickAction,
            locationStateAction: ClickAction,
            notificationAction: ClickAction,
            batteryAction: ClickAction,
            restrictionsAction: ClickAction,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(-1002670756)
            // modifier is compared only when the caller left its pair at zero, while states is
            // always compared.
            var dirty = (if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) or
                (if (composer.changed(states)) 32 else 16)
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(usageAction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(phoneAction)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(locationAction)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(locationStateAction)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(notificationAction)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changedInstance(batteryAction)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(restrictionsAction)) 67108864 else 33554432)
            }
            // 0x2492493 covers the forced bit and the low bit of each of the nine pairs, and
            // 38347922 is the all-unchanged pattern.
            if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                // Only the modifier's bits, dirty and 0xe, are passed on, together with fixed bits
                // for the content slot.
                SurfaceBox.render(
                    modifier, null, (composer.consume(ThemeLocals.colorScheme) as ColorPalette).backgroundColor, 0L, 0.0F,
                    null,
                    ComposableBlocks.rememberBlock(
                        894629857,
                        PermissionListContent(
                            states, usageAction, phoneAction, locationAction, locationStateAction, notificationAction,
                            batteryAction, restrictionsAction,
                        ),
                        composer,
                    ),
                    composer, (dirty and 0xe) or 0xc00000, 122,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PermissionListRestarter(
                    modifier, states, usageAction, phoneAction, locationAction, locationStateAction, notificationAction,
                    batteryAction, restrictionsAction, changed, 3,
                )
            }
        }

        /**
         * Renders the top app bar with a shared title block, a back button built from the current
         * View and onNavigate, and an action block bound to onAction. Its colors come from the
         * scheme's primary and secondary colors.
         */
        @JvmStatic
        public fun topBar(onNavigate: ClickAction, onAction: ClickAction, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(-406429044)
            val dirty = (if (composer.changedInstance(onNavigate)) 4 else 2) or changed or
                (if (composer.changedInstance(onAction)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // The platform View is read from a composition local and captured in the back
                // button content.
                val view = composer.consume(PlatformLocals.view) as View
                val title: ComposableBlock = SharedBlocks.titleBlock
                val navigation = ComposableBlocks.rememberBlock(309601618, BackButtonContent(view, onNavigate, 1), composer)
                val actions = ComposableBlocks.rememberBlock(1246767483, ActionContent(1, onAction), composer)
                val colorScheme: LocalKey = ThemeLocals.colorScheme
                val primary: Long = (composer.consume(colorScheme) as ColorPalette).primaryColor
                val secondary: Long = (composer.consume(colorScheme) as ColorPalette).secondaryColor
                // BarColors.create receives the primary color once and the secondary color three
                // times.
                AppBars.topBar(
                    title, null, navigation, actions, 0.0F, null,
                    BarColors.create(
                        primary, (composer.consume(colorScheme) as ColorPalette).secondaryColor, secondary,
                        (composer.consume(colorScheme) as ColorPalette).secondaryColor, composer, 34,
                    ),
                    composer, 3462, 178,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = TopBarRestarter(onNavigate, onAction, changed, 1)
            }
        }

        /**
         * Same row layout as usageAccessRow but for posting notifications; the restarter's
         * discriminator is 0.
         */
        @JvmStatic
        public fun postNotificationRow(isGranted: Boolean, onClick: ClickAction, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(-104909708)
            val dirty = (if (composer.changedBoolean(isGranted)) 4 else 2) or changed or
                (if (composer.changedInstance(onClick)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                permissionCard(
                    ResourceText.loadString(R.string.permission_management_title_post_notification, composer),
                    ResourceText.loadString(R.string.permission_management_message_post_notification, composer),
                    ResourceText.loadString(
                        if (isGranted) R.string.permission_management_button_text_permitted
                        else R.string.permission_management_button_text_post_notification,
                        composer,
                    ),
                    !isGranted, onClick, composer, (dirty shl 9) and 0xe000,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PermissionRowRestarter(isGranted, onClick, changed, 0)
            }
        }

        /**
         * Same row layout as usageAccessRow but for reading phone state; the restarter's
         * discriminator is 4.
         */
        @JvmStatic
        public fun readPhoneStateRow(isGranted: Boolean, onClick: ClickAction, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(-765490330)
            val dirty = (if (composer.changedBoolean(isGranted)) 4 else 2) or changed or
                (if (composer.changedInstance(onClick)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                permissionCard(
                    ResourceText.loadString(R.string.permission_management_title_read_phone_state_permission, composer),
                    ResourceText.loadString(R.string.permission_management_message_read_phone_state_permission, composer),
                    ResourceText.loadString(
                        if (isGranted) R.string.permission_management_button_text_permitted
                        else R.string.permission_management_button_text_read_phone_state,
                        composer,
                    ),
                    !isGranted, onClick, composer, (dirty shl 9) and 0xe000,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PermissionRowRestarter(isGranted, onClick, changed, 4)
            }
        }

        /**
         * Renders a snackbar surface with the given shape and colors, and a remembered body that
         * places the content with the optional action and dismiss blocks. Every argument's bits
         * are filled in unless the caller supplied them, and the surface gets the modifier, shape
         * and colors' bits moved into its own slots.
         */
        @JvmStatic
        public fun snackbarFrame(
            modifier: UiModifier,
            action: BinaryBlock?,
            dismissAction: BinaryBlock?,
            shape: ShapeValue,
            containerColor: Long,
            contentColor: Long,
            actionContentColor: Long,
            dismissContentColor: Long,
            content: ComposableBlock,
            composer: UiComposer,
            changed: Int
        ) {
            composer.beginRestartGroup(-1218779924)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(action)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(dismissAction)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The fourth slot holds a constant false compared through the composer, so its
                // bits are kept even though no argument feeds it.
                dirty = dirty or (if (composer.changedBoolean(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(shape)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(containerColor)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(contentColor)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(actionContentColor)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedLong(dismissContentColor)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 536870912 else 268435456)
            }
            if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                // The defaults group is entered and left with nothing to resolve; when bit 1 of
                // changed is set and the defaults are still valid, the group is skipped.
                composer.beginDefaults()
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                }
                composer.endDefaults()
                val elevation: Float = TokensAndMath.elevation
                val body = ComposableBlocks.rememberBlock(
                    -1343524879,
                    SnackbarBody(action, content, dismissAction, actionContentColor, dismissContentColor),
                    composer,
                )
                // Shifting right by 9 moves shape from 0xe000 to 0x70, containerColor from 0x70000
                // to 0x380 and contentColor from 0x380000 to 0x1c00, matching the surface's
                // argument order.
                val shifted = dirty shr 9
                SurfaceBox.render(
                    modifier, shape, containerColor, contentColor, elevation, null, body, composer,
                    (shifted and 0x1c00) or ((dirty and 0xe) or 0xc30000 or (shifted and 0x70) or (shifted and 0x380)),
                    80,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SnackbarFrameRestarter(
                    modifier, action, dismissAction, shape, containerColor, contentColor, actionContentColor,
                    dismissContentColor, content, changed,
                )
            }
        }

        /**
         * Builds a snackbar from a queued entry: an action button when the entry's visuals carry
         * an action label, the entry's message as content, and no dismiss action. It then renders
         * through snackbarFrame with 12 of padding on every side.
         */
        @JvmStatic
        public fun snackbarEntry(
            entry: SnackbarEntry,
            modifier: UiModifier,
            shape: ShapeValue,
            containerColor: Long,
            contentColor: Long,
            actionColor: Long,
            actionContentColor: Long,
            dismissContentColor: Long,
            composer: UiComposer,
            changed: Int
        ) {
            var container = containerColor
            var content = contentColor
            var action = actionColor
            var actionContent = actionContentColor
            var dismissContent = dismissContentColor
            composer.beginRestartGroup(274621471)
            val dirtyEntry: Int = if ((changed and 6) == 0) {
                (if (composer.changed(entry)) 4 else 2) or changed
            } else {
                changed
            }
            // Only entry is compared; the other arguments get fixed unchanged bits, so changing a
            // color or the shape alone never counts as a change.
            var dirty = dirtyEntry or 0x1b0
            if ((changed and 0xc00) == 0) {
                dirty = dirtyEntry or 0x5b0
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or 0x80000
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or 0x400000
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or 0x2000000
            }
            val usedShape: ShapeValue
            val usedModifier: UiModifier
            if (composer.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                composer.beginDefaults()
                val defaultsDirty: Int
                // Skipping the defaults group keeps the arguments as given and clears the dirty
                // bits above 0x3ff.
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    usedShape = shape
                    defaultsDirty = dirty and 0xf00003ff.toInt()
                    usedModifier = modifier
                } else {
                    // When defaults are resolved, the shape, all five colors and the modifier come
                    // from theme tokens and BaseModifier, replacing whatever the caller passed.
                    usedShape = ShapeTokens.resolve(TokensAndMath.shapeToken, composer)
                    container = ThemeLocals.resolveColor(TokensAndMath.containerColor, composer)
                    content = ThemeLocals.resolveColor(TokensAndMath.contentColor, composer)
                    val actionToken: ColorToken = TokensAndMath.actionColor
                    action = ThemeLocals.resolveColor(actionToken, composer)
                    // The action color and the action content color both resolve from the same
                    // token, so they are always equal here.
                    actionContent = ThemeLocals.resolveColor(actionToken, composer)
                    dismissContent = ThemeLocals.resolveColor(TokensAndMath.dismissColor, composer)
                    defaultsDirty = dirty and 0xf00003ff.toInt()
                    usedModifier = BaseModifier.instance
                }
                composer.endDefaults()
                // A null action label gives an empty replace group and no action block.
                val actionLabel: String? = entry.visuals.actionLabel
                val actionBlock: ComposableBlock?
                if (actionLabel != null) {
                    composer.beginReplaceGroup(-663815981)
                    actionBlock = ComposableBlocks.rememberBlock(
                        -1378313599, ActionButtonContent(action, entry, actionLabel, 1), composer,
                    )
                    composer.endGroup(false)
                } else {
                    composer.beginReplaceGroup(-663517017)
                    composer.endGroup(false)
                    actionBlock = null
                }
                // An empty group stands where a dismiss action would go; the frame receives null
                // for it.
                composer.beginReplaceGroup(-662974393)
                composer.endGroup(false)
                // The content slot's bits are fixed at 0x30000000, and the shape's bits are
                // shifted left by 3 into 0x1c00.
                snackbarFrame(
                    PaddingModifiers.paddingAll(usedModifier, 12.0F), actionBlock, null, usedShape, container, content,
                    actionContent, dismissContent,
                    ComposableBlocks.rememberBlock(-1266389126, MessageContent(entry, 1), composer), composer,
                    ((defaultsDirty shl 3) and 0x1c00) or 0x30000000,
                )
            } else {
                // When skipped, the restarter keeps the arguments as they were passed.
                composer.skipToGroupEnd()
                usedModifier = modifier
                usedShape = shape
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restarter receives the resolved shape, modifier and colors, so a call again
                // from it starts from those values instead of the caller's.
                scope.updateBlock = SnackbarEntryRestarter(
                    entry, usedModifier, usedShape, container, content, action, actionContent, dismissContent, changed,
                )
            }
        }

        /**
         * Shows the usage access card: once isGranted is true the button shows the permitted text
         * and is disabled, and otherwise it asks for usage access and stays enabled; the
         * restarter's discriminator is 1.
         */
        @JvmStatic
        public fun usageAccessRow(isGranted: Boolean, onClick: ClickAction, composer: UiComposer, changed: Int) {
            composer.beginRestartGroup(-138595071)
            val dirty = (if (composer.changedBoolean(isGranted)) 4 else 2) or changed or
                (if (composer.changedInstance(onClick)) 32 else 16)
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                permissionCard(
                    ResourceText.loadString(R.string.permission_management_title_usage_stat_permission, composer),
                    ResourceText.loadString(R.string.permission_management_message_usage_stat_permission, composer),
                    ResourceText.loadString(
                        if (isGranted) R.string.permission_management_button_text_permitted
                        else R.string.permission_management_button_text_usage_access,
                        composer,
                    ),
                    !isGranted, onClick, composer, (dirty shl 9) and 0xe000,
                )
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PermissionRowRestarter(isGranted, onClick, changed, 1)
            }
        }

        /**
         * Adds one menu item for each app that can process the selected text, between two
         * dividers. Nothing is added when the selection is collapsed, the text is empty or no
         * handler is found.
         */
        @JvmStatic
        public fun addProcessTextItems(
            menu: TextMenuBuilder,
            context: Context,
            readOnly: Boolean,
            text: String,
            selection: Long
        ) {
            if (!TextSpan.isCollapsed(selection) && text.length != 0) {
                val packageManager: PackageManager = context.getPackageManager()
                // The list of handlers is produced by a shared block invoked with the context;
                // each element is cast to ResolveInfo.
                val handlers = SharedBlocks.queryTextHandlers.invoke(context) as List<*>
                if (!handlers.isEmpty()) {
                    val items: MenuItems = menu.items
                    val divider: MenuDivider = MenuDivider.instance
                    // One divider instance is added both before and after the handler items.
                    items.add(divider)
                    val size = handlers.size
                    for (i in 0 until size) {
                        val info = handlers.get(i) as ResolveInfo
                        // Each item is keyed by its index in the handler list, so the keys run 0,
                        // 1, 2 in query order.
                        val key = MenuItemKey(i)
                        val label: String = info.loadLabel(packageManager).toString()
                        // The action captures the context, handler, read-only flag, text and
                        // selection at the time the menu is built.
                        val processAction = ProcessTextAction(context, info, readOnly, text, selection)
                        items.add(MenuItem(key, label, 0, processAction))
                    }
                    items.add(divider)
                }
            }
        }

        /**
         * Computes a triangle's area with the shoelace formula from three vertices laid out as x0,
         * y0, x1, y1, x2, y2. Arrays shorter than six return 0, and any values after the sixth are
         * ignored.
         */
        @JvmStatic
        public fun triangleArea(triangle: FloatArray): Float {
            var area: Float = 0.0f
            if (triangle.size < 6) {
                return area
            }
            val f: Float = triangle[0]
            val g: Float = triangle[1]
            val h: Float = triangle[2]
            val i: Float = triangle[3]
            val j: Float = triangle[4]
            val k: Float = triangle[5]
            // For vertices (0,0), (4,0) and (0,3) only the term h*k = 4*3 = 12 is nonzero, so the
            // area is 12 * 0.5 = 6.
            area = ((h * k + (g * j + f * i) - i * j - g * h - f * k) * 0.5f)
            // The signed result is negative for clockwise vertices, so it is flipped to keep the
            // area positive.
            if (area < 0.0f) {
                area = -area
            }
            return area
        }

        /**
         * Waits on the main pass until an event arrives in which every pointer change passes
         * PointerChecks.isSettled, and returns that event; any event with even one unsettled
         * change is dropped and the wait goes on.
         */
        @JvmStatic
        public suspend fun awaitSettledEvent(scope: PointerAwaitScope): PointerEventData {
            var event: PointerEventData = scope.awaitEvent(EventPass.Main)
            outer@ while (true) {
                val changes = event.changes
                val size = changes.size
                for (i in 0 until size) {
                    // The first unsettled change triggers a new wait, and the check then starts
                    // again from the first change of the new event.
                    if (!PointerChecks.isSettled(changes.get(i) as PointerChange)) {
                        event = scope.awaitEvent(EventPass.Main)
                        continue@outer
                    }
                }
                return event
            }
        }

        /**
         * Starts a loop that runs SelectionGestureBlock for each gesture on this pointer node. A
         * single ClickState built from the owner's gesture config is shared by every gesture in
         * the loop, so click counts carry from one press to the next.
         */
        @JvmStatic
        public suspend fun detectSelectionGestures(
            host: PointerInputHost,
            state: SelectionGestureState,
            observer: GestureObserver
        ) {
            // The host must be a PointerInputNode, or the cast throws before any gesture is
            // handled.
            val node = host as PointerInputNode
            val config: GestureConfig = UiConversions.requireOwner(node).gestureConfig
            val clicks = ClickState(config)
            GestureLoops.forEachGesture(host, SelectionGestureBlock(clicks, state, observer, null, 4))
        }

        /**
         * Collects flow into sink and returns null on normal completion. When collection throws,
         * it separates failures raised downstream through the forwarding collector from failures
         * raised upstream and from cancellation of the current job: only an upstream failure is
         * returned as a value, and every other case is rethrown.
         */
        @JvmStatic
        public suspend fun catchFlowFailure(flow: ValueFlow, sink: FlowSink): Serializable? {
            val downstreamFailure = ValueBox()
            try {
                flow.collect(ForwardingCollector(sink, downstreamFailure))
                return null
            } catch (e1: Throwable) {
                val downstream = downstreamFailure.value as Throwable?
                if (downstream == null || downstream != e1) {
                    val job = coroutineContext.get(SharedKeys.jobKey) as ActiveJob?
                    val cancellation: CancellationException? =
                        if (job != null && job.isCancelled()) job.cancellationException() else null
                    // A throwable that equals the cancellation exception of the cancelled job is
                    // also rethrown unchanged.
                    if (cancellation == null || cancellation != e1) {
                        if (downstream == null) {
                            // With nothing recorded downstream, the exception is returned instead
                            // of thrown, so the caller can handle it.
                            return e1
                        }
                        // When a downstream failure was recorded, a cancellation is attached as
                        // suppressed to that failure and the failure is thrown; any other
                        // exception is thrown with the downstream failure attached as suppressed.
                        if (e1 is CancellationException) {
                            MiscUi.addSuppressed(downstream, e1)
                            throw downstream
                        }
                        MiscUi.addSuppressed(e1, downstream)
                        throw e1
                    }
                }
                throw e1
            }
        }

        /**
         * Throws NullPointerException when key or value is null, checking the key first; the
         * message names the side that is null and prints the other side.
         */
        @JvmStatic
        public fun checkNonNullEntry(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        /**
         * Throws IllegalArgumentException for any negative value, with a message that starts with
         * the given name; zero passes.
         */
        @JvmStatic
        public fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException(
                    StringBuilder(name).append(" cannot be negative but was: ").append(value)
                        .toString(),
                )
            }
        }

        /**
         * Adds two ints in Long arithmetic and throws ArithmeticException when the sum falls
         * outside Int range.
         */
        @JvmStatic
        public fun checkedAdd(p: Int, q: Int): Int {
            val result: Long = p.toLong() + q.toLong()
            val truncated: Int = result.toInt()
            // Truncating and widening back gives the same Long only when no overflow happened;
            // Int.MAX_VALUE + 1 gives 2147483648, which truncates to -2147483648 and so throws.
            if (result != truncated.toLong()) {
                throw ArithmeticException(PairTextFormat.join(p, q, "overflow: checkedAdd(", ", ", ")"))
            }
            return truncated
        }

        /**
         * Returns the pixel offset for position residuePos by adding margin, contentWidth for each
         * slot from the third position on, and at most one spaceBetween, then rounding. It returns
         * -1 when residuePos equals count.
         */
        @JvmStatic
        public fun indexForOffset(
            margin: Float,
            contentWidth: Float,
            spaceBetween: Float,
            residuePos: Int,
            count: Int
        ): Int {
            if (residuePos == count) {
                return -1
            }
            val beforePrevious: Int = residuePos - 2
            val previous: Int = residuePos - 1
            // With margin 10, contentWidth 100 and spaceBetween 8, residuePos 1 gives 10, 2 gives
            // 18 and 3 gives 10 + 100 + 8 = 118.
            return TokensAndMath.roundToInt(
                spaceBetween * (if (previous <= 1) previous else 1) +
                    (contentWidth * (if (beforePrevious < 0) 0 else beforePrevious) + margin),
            )
        }

        /**
         * Tests whether the point lies within bounds, with all four edges inclusive, so a point
         * exactly on an edge or corner counts as inside.
         */
        @JvmStatic
        public fun containsPoint(bounds: RectBounds, x: Float, y: Float): Boolean {
            val left: Float = bounds.left
            if (x <= bounds.right && left <= x) {
                val top: Float = bounds.top
                if (y <= bounds.bottom && top <= y) {
                    return true
                }
            }
            return false
        }

        /**
         * Deletes a file, or a directory together with all its contents, depth first, and returns
         * true only when every delete succeeded.
         */
        @JvmStatic
        public fun deleteRecursively(element: File): Boolean {
            if (element.isDirectory()) {
                // A directory whose listing fails is left in place and reported as false, with
                // nothing inside it deleted.
                val files = element.listFiles() ?: return false
                var allDeleted = true
                for (child in files) {
                    // The recursive call comes first in the && so every child is tried even after
                    // an earlier failure.
                    allDeleted = deleteRecursively(child) && allDeleted
                }
                // The directory itself is deleted only when all its children were, because delete
                // fails on a directory that is not empty.
                return allDeleted && element.delete()
            }
            return element.delete()
        }
    }

    /**
     * Implemented by subclasses; nothing in this class calls it.
     */
    public abstract fun isExcluded(array: TargetItem): Int

    /**
     * Implemented by subclasses; nothing in this class calls it.
     */
    public abstract fun collectExcluded(modifierLocal: TargetItem, roundedCorners: Set<*>)
}
