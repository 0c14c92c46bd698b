/*
 * Gathers unrelated helpers behind many interfaces, with the constructor's `kind` picking the
 * behavior where methods differ: it chooses between KeyFactory and Signature lookups and between
 * two `toString` forms. Several methods are small adapters, such as rebuilding a path from packed
 * points, logging recomposition and profile-installer results, re-wrapping component factories,
 * and running collected suspend tasks. The companion object holds stateless utilities for protocol
 * lists, runtime detection, weekday lookup and session creation. `safeToString` is shared, since
 * the recomposition logger uses it for every parameter value it prints.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.firebase.components.ComponentRegistrar
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.UUID

open class AppHelper(val kind: Int) : PointPathWriter, ContextKey, RecompositionLogger, ByteRangeReader, EngineFactory, Startable, Labeled, ProfileInstallCallback, ValueProvider, FailureHandler, ShutdownHandle {

    /**
     * The no-argument constructor fixes `kind` at 20, so `getInstance` takes its Signature branch
     * and `toString` falls through to the default.
     */
    constructor() : this(20) {
        val defaults = BufferDefaults.DEFAULT
        val empty = PoolDefaults.EMPTY
    }

    override fun start() {
    }

    /**
     * Returns a new array holding `length` bytes starting at `offset`, for example offset 2 and
     * length 3 of a 6-byte array gives bytes 2, 3 and 4; a negative length fails when the array is
     * created, and a range past the end of `bytes` makes `System.arraycopy` throw.
     */
    override fun slice(offset: Int, length: Int, bytes: ByteArray): ByteArray? {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    override fun label(): String? {
        return null
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any? {
        // Only `kind` 10 yields a KeyFactory and every other kind yields a Signature; with a null
        // provider the default provider lookup is used, and an unknown algorithm raises
        // NoSuchAlgorithmException.
        return when (kind) {
            10 -> if (provider == null) KeyFactory.getInstance(algorithm) else KeyFactory.getInstance(algorithm, provider)
            else -> if (provider == null) Signature.getInstance(algorithm) else Signature.getInstance(algorithm, provider)
        }
    }

    /**
     * Appends the inclusive index range of `points` as one polyline, moving to the first point and
     * drawing lines to the rest; an empty range (first > last) adds nothing.
     */
    override fun addToPath(model: DelegatingImageModel, builder: PathBuilder, points: ArrayList<*>, range: IndexRange) {
        val start = range.first
        val end = range.last
        if (start <= end) {
            var i = start
            while (true) {
                val packed = (points[i] as PathPoint).packed
                if (i == start) {
                    // Each point packs x into the high 32 bits and y into the low 32 bits as raw
                    // float bits, so a packed value of 0x3F800000_40000000 decodes to x = 1.0 and
                    // y = 2.0.
                    val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                    val y = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
                    builder.path.moveTo(x, y)
                } else {
                    builder.lineTo(
                        java.lang.Float.intBitsToFloat((packed shr 32).toInt()),
                        java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt())
                    )
                }
                // Breaking before the increment keeps `end` inclusive and avoids overflowing `i`
                // when `end` is Int.MAX_VALUE.
                if (i == end) break
                i++
            }
        }
    }

    override fun handleFailure(failure: WrappedFailure): Any? {
        // Always rethrows the given failure, so this never returns a value.
        throw failure
    }

    /**
     * Logs one header line, then one tree line per parameter in order, with the last one drawn
     * with the closing branch glyph.
     */
    override fun logRecomposition(event: RecompositionEvent) {
        val tagSuffix = if (event.tag.isNotEmpty()) " (tag: ${event.tag})" else ""
        Log.d("Recomposition", "[Recomposition #${event.recompositionCount}] ${event.composableName}$tagSuffix")
        var i = 0
        for (item in event.parameterChanges) {
            val next = i + 1
            // `i` can only be negative after counting wraps past Int.MAX_VALUE, which is treated
            // as an index overflow.
            if (i < 0) {
                CollectionErrors.throwIndexOverflow()
                throw NullPointerException()
            }
            val change = item as ParameterChange
            val branch = if (i == event.parameterChanges.size - 1) "  └─" else "  ├─"
            // A changed parameter shows old and new values, for example "changed (1 → 2)"; an
            // unchanged one shows only its current value, marked stable or unstable.
            val description = if (change.isChanged()) {
                "changed (${safeToString(change.previousValue())} → ${safeToString(change.currentValue())})"
            } else {
                if (change.isStable()) {
                    TextJoin.concat("stable (", safeToString(change.currentValue()), ")")
                } else {
                    TextJoin.concat("unstable (", safeToString(change.currentValue()), ")")
                }
            }
            Log.d("Recomposition", branch + " " + change.name() + ": " + change.typeName() + " " + description)
            i = next
        }
        // The unstable-parameter summary is printed only when that collection is non-empty.
        if ((event.unstableParameters as Collection<*>).isNotEmpty()) {
            Log.d("Recomposition", "  └─ Unstable parameters: " + event.unstableParameters)
        }
    }

    override fun get(): Any? {
        return EmptyValue.INSTANCE
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with `data` cast to the attached Throwable; every
     * other code logs at debug level, and an unmapped code such as 9 logs an empty message.
     */
    override fun onResultReceived(resultCode: Int, data: Any?) {
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", message)
        }
    }

    override fun onEvent(timestamp: Long, message: String) {
    }

    /**
     * Fills `rect` with the full display size taken from the view's resources, always anchored at
     * 0,0, not with the view's own position or size.
     */
    fun getDisplayBounds(view: View, rect: Rect) {
        val displayMetrics = view.resources.displayMetrics
        rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * Keeps the registrar's order; a component with a name is rebuilt with its factory wrapped in
     * a ComponentFactoryWrapper that holds the name and the original spec, and an unnamed one
     * passes through unchanged.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<ComponentSpec> {
        val list = ArrayList<ComponentSpec>()
        for (item in registrar.components as List<ComponentSpec>) {
            var component = item
            val name = component.name
            if (name != null) {
                val factory = ComponentFactoryWrapper(2, name, component)
                component = ComponentSpec(name, component.providedTypes, component.dependencies, component.instantiation, component.componentType, factory, component.publishedEvents)
            }
            list.add(component)
        }
        return list
    }

    /**
     * The runner first fills `tasks` through the collector, then every task runs in order even
     * after a failure; the first throwable is kept, later ones are attached to it as suppressed,
     * and it is rethrown only after all tasks have run.
     */
    suspend fun invokeAllSuspend(list: List<*>, runner: TaskRunner) {
        val tasks = ArrayList<SuspendBlock>()
        val collector = TaskCollector(list, tasks, null)
        runner.run(collector)
        val failure = AnimationState()
        for (task in tasks) {
            try {
                task.invoke()
            } catch (e: Throwable) {
                val prev = failure.value
                if (prev == null) {
                    failure.value = e
                } else {
                    ExceptionUtils.addSuppressed(prev as Throwable, e)
                }
            }
        }
        val error = failure.value
        if (error != null) {
            throw error as Throwable
        }
    }

    override fun shutdown() {
    }

    /**
     * With `kind` 27 this renders the hash in hex, so a hash of 255 gives "ff" and a negative hash
     * gets a leading minus sign, followed by the display name of ExtrasValue in angle brackets.
     */
    override fun toString(): String {
        when (kind) {
            27 -> {
                val hashCode = hashCode()
                RadixChecks.checkRadix(16)
                val hex = Integer.toString(hashCode, 16)
                return "CreationExtras.Key@" + hex + "<" + ClassRefs.forClass(ExtrasValue::class.java).displayName() + ">"
            }
            else -> return super.toString()
        }
    }

    fun update(target: RangeTarget, start: Int, end: Int) {
    }

    companion object {
        @JvmStatic
        fun filterProtocols(list: List<*>): ArrayList<Any?> {
            val kept = ArrayList<Any?>()
            for (o in list) {
                if ((o as HttpProtocol) != HttpProtocol.HTTP_1_0) {
                    kept.add(o)
                }
            }
            val tokens = ArrayList<Any?>(IterableUtils.collectionSizeOrDefault(kept, 10))
            for (o in kept) {
                tokens.add((o as HttpProtocol).token)
            }
            return tokens
        }

        @JvmStatic
        fun encodeProtocolList(list: List<*>): ByteArray? {
            val buffer = OutputBuffer()
            val protocols = filterProtocols(list)
            for (o in protocols) {
                val s = o as String
                buffer.writeByte(s.length)
                buffer.writeUtf8(s)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun isDalvikRuntime(): Boolean {
            return "Dalvik".equals(java.lang.System.getProperty("java.vm.name"))
        }

        @JvmStatic
        fun parseDayOfWeek(value: String): Weekday {
            val entries = Weekday.entries
            val iterator = IndexedIterator(entries, 0)
            while (iterator.hasNext()) {
                val element = iterator.next()
                if ((element as Weekday).label == value) {
                    return element
                }
            }
            return Weekday.Sunday
        }

        @JvmStatic
        fun createSession(helper: TrafficHelper?, destination: Destination, arguments: Bundle?, lifecycleStage: LifecycleStage, storeProvider: StoreProvider?): Item {
            val id = UUID.randomUUID().toString()
            return Item(helper, destination, arguments, lifecycleStage, storeProvider, id, null)
        }

        @JvmStatic
        fun safeToString(o: Any?): String {
            if (o == null) return "null"
            return try {
                o.toString()
            } catch (e: Throwable) {
                val simpleName = o.javaClass.simpleName
                val hashCode = o.hashCode()
                RadixChecks.checkRadix(16)
                val hex = Integer.toString(hashCode, 16)
                simpleName + "@" + hex
            }
        }
    }
}
