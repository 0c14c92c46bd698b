/*
 * Holds an abstract base class whose constructor accepts only a 32-byte key that KeyMaterial also
 * validates, plus a companion of static constants and helpers used across the app. The helpers
 * cover several areas: parsing motion-photo XMP, reading variable-width bit fields and repacking
 * raw byte streams, rounding and packing floats into longs, building size constraints, hit-testing
 * text layouts and deciding HTTP cacheability. The composable functions (LazyListLayout,
 * HomeScreen, DateRangeText, ArcIndicator, ThemedBox) all use the same pattern: compare parameters
 * into dirty bit words, skip when nothing changed, and otherwise rebuild remembered values only
 * when their inputs differ. Remembered-value slots are read in a fixed order, so moving a
 * rememberedValue call or a changed comparison within a composable changes which stored value each
 * read receives.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.text.format.DateFormat
import android.widget.EdgeEffect
import com.synodor.app.trafficmonitor.App
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.security.InvalidKeyException

/**
 * Subclasses must pass a key to this constructor, and construction fails unless the key passes
 * both checks in the init block.
 */
abstract class ComposeUtils2(header: ByteArray) {
    init {
        // The length is checked first, so a 16-byte or 64-byte array throws InvalidKeyException
        // here and KeyMaterial.validate only ever sees exactly 32 bytes.
        if (header.size != 32) {
            throw InvalidKeyException("The key length in bytes must be 32.")
        }
        KeyMaterial.validate(header)
    }

    companion object {

        @JvmField
        val SmallGap = 9

        @JvmField
        val MediumGap = 10

        @JvmField
        val LargeGap = 12

        @JvmField
        val TitleTypography: TypographyToken = TypographyToken.TitleLarge

        @JvmField
        val PrimaryProvider = ComposableBlock(PrimaryContent(), false, -1571120048)

        @JvmField
        val SecondaryProvider = ComposableBlock(ContentLambdas(13), false, -1455401925)

        /**
         * Sixteen entries, the same count as SampleRates and ExtendedSampleRates, so any index
         * from 0 to 15 stays in range.
         */
        @JvmField
        val ChannelCounts: IntArray = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)

        /**
         * Indexes 0, 4, 5, 9, 10, 14 and 15 hold -1 instead of a rate, and a reader of this table
         * gets -1 back for them.
         */
        @JvmField
        val SampleRates: IntArray =
            intArrayOf(-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1)

        /**
         * Bitrates holds 29 entries, so lookups must use indexes 0 to 28.
         */
        @JvmField
        val Bitrates: IntArray =
            intArrayOf(
                64, 112, 128, 192,
                224, 256, 384, 448,
                512, 640, 768, 896,
                1024, 1152, 1280, 1536,
                1920, 2048, 2304, 2560,
                2688, 2816, 2823, 2944,
                3072, 3840, 4096, 6144,
                7680
            )

        @JvmField
        val ExtendedSampleRates: IntArray =
            intArrayOf(
                8000, 16000, 32000, 64000,
                128000, 22050, 44100, 88200,
                176400, 352800, 12000, 24000,
                48000, 96000, 192000, 384000
            )

        /**
         * Each Shifts array has exactly four entries, matching readVariableInt, which reads
         * widths[0] through widths[3] depending on how many prefix bits are set. ShiftsA and
         * ShiftsE hold equal values but are distinct arrays.
         */
        @JvmField
        val ShiftsA: IntArray = intArrayOf(5, 8, 10, 12)

        @JvmField
        val ShiftsB: IntArray = intArrayOf(6, 9, 12, 15)

        @JvmField
        val ShiftsC: IntArray = intArrayOf(2, 4, 6, 8)

        @JvmField
        val ShiftsD: IntArray = intArrayOf(9, 11, 13, 16)

        @JvmField
        val ShiftsE: IntArray = intArrayOf(5, 8, 10, 12)

        /**
         * collectItemsInRange sorts its result with this comparator.
         */
        @JvmField
        val IndexComparator = ItemComparators(17)

        @JvmField
        val PrimaryColor = ColorToken.InversePrimary

        @JvmField
        val LabelTypography = TypographyToken.LabelLarge

        @JvmField
        val InverseSurfaceColor = ColorToken.InverseSurface

        @JvmField
        val CornerPadding = 6.0f

        @JvmField
        val CornerShape = ShapeToken.CornerExtraSmall

        @JvmField
        val InverseOnSurfaceColor = ColorToken.InverseOnSurface

        /**
         * This field copies the value of InverseOnSurfaceColor when the companion initializes, so
         * it must stay declared below that field; moved above, it would read the still-null field.
         */
        @JvmField
        val OnInverseColor = InverseOnSurfaceColor

        @JvmField
        val BodyTypography = TypographyToken.BodyMedium

        @JvmField
        val MinTouchSize = 48f

        @JvmField
        val MaxTouchSize = 68f

        /**
         * parseMotionPhotoXmp tries these keys in this order and stops at the first attribute
         * present, so earlier keys take priority.
         */
        @JvmField
        val MotionPhotoKeys: Array<String> =
            arrayOf("Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo")

        /**
         * These are also searched in order, and the first attribute present decides the timestamp
         * even when its value is -1.
         */
        @JvmField
        val PresentationTimestampKeys: Array<String> = arrayOf(
            "Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs",
            "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"
        )

        /**
         * When either key is present, parseMotionPhotoXmp builds a fixed two-entry item list from
         * its value.
         */
        @JvmField
        val MicroVideoOffsetKeys: Array<String> = arrayOf("Camera:MicroVideoOffset", "GCamera:MicroVideoOffset")

        @JvmField
        val DefaultHandler = HandlerLambdas(28)

        /**
         * Compares by identity against the Sentinel.VALUE object, so an equal but different object
         * returns false.
         */
        @JvmStatic
        fun isUnsetSentinel(value: Any?): Boolean {
            return value === Sentinel.VALUE
        }

        /**
         * Returns true for the Character.getType punctuation categories: connector, dash, start,
         * end, other, initial-quote and final-quote punctuation. Letters, digits, symbols and
         * spaces return false.
         */
        @JvmStatic
        fun isBreakingChar(codePoint: Int): Boolean {
            return when (Character.getType(codePoint)) {
                23, 20, 22, 30, 29, 24, 21 -> true
                else -> false
            }
        }

        @JvmStatic
        fun isWhitespaceChar(codePoint: Int): Boolean {
            // Character.isWhitespace excludes the no-break space U+00A0 (160), so it is added
            // explicitly here.
            return Character.isWhitespace(codePoint) || codePoint == 160
        }

        /**
         * Returns true only for code points that isWhitespaceChar accepts, minus line separators,
         * paragraph separators and line feed. For example, a space or U+00A0 gives true, while
         * '\n' gives false.
         */
        @JvmStatic
        fun isVisibleChar(codePoint: Int): Boolean {
            if (!isWhitespaceChar(codePoint)) return false
            val type = Character.getType(codePoint)

            // Types 13 and 14 are Character.LINE_SEPARATOR and Character.PARAGRAPH_SEPARATOR.
            return !(type == 14 || type == 13 || codePoint == 10)
        }

        /**
         * Takes the last path segment, after the last '/' or, failing that, the last '\\', and
         * returns false only when that segment ends with ".class", ignoring case. For example,
         * "lib/Foo.CLASS" gives false and "lib/Foo.kt" gives true.
         */
        @JvmStatic
        fun isNonClassUrl(path: FilePath): Boolean {
            var bytes = path.bytes
            var index: Int = ByteSequence.lastIndexOf(bytes, PathSeparators.SLASH)
            // A backslash is searched only when no forward slash exists, so a path that has both
            // is split at its last '/'.
            if (index == -1) {
                index = ByteSequence.lastIndexOf(path.bytes, PathSeparators.BACKSLASH)
            }
            if (index != -1) {
                bytes = ByteSequence.substring(bytes, index + 1, 0, 2)
            } else if (path.volumeLetter() != null && bytes.size() == 2) {
                bytes = ByteSequence.EMPTY
            }
            return !StringMatching.endsWith(bytes.utf8(), ".class", true)
        }

        /**
         * Wraps the action in a SuspendLambdas and starts it through Coroutines.launchDefault on
         * the given scope, returning the handle of the launched task.
         */
        @JvmStatic
        fun launchInScope(action: Action, scope: TaskScope): TaskHandle {
            return Coroutines.launchDefault(scope, null, null, SuspendLambdas(action, null, 5), 3)
        }

        /**
         * Sums the two paddings on the main axis. For example, with top 8 and bottom 4 a vertical
         * list gets 12, and only start and end count when horizontal.
         */
        @JvmStatic
        fun getTotalPadding(item: LazyItemInfo, isVertical: Boolean): Int {
            return if (isVertical) item.topPadding() + item.bottomPadding() else item.startPadding() + item.endPadding()
        }

        @JvmStatic
        fun pullEdgeEffect(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            val api: Int = Build.VERSION.SDK_INT
            // From API 31, EdgeEffectHelper.onPullDistance reports how much of the pull was
            // consumed. Older versions only have onPull, so the whole deltaDistance is reported as
            // consumed.
            return if (api >= 31) EdgeEffectHelper.onPullDistance(effect, deltaDistance, displacement) else {
                effect.onPull(deltaDistance, displacement)
                deltaDistance
            }
        }

        /**
         * Appends a PainterElement with the default alignment to the modifier chain. Bit 0x10 of
         * defaults marks alpha as defaulted: with defaults = 0x10, alpha 0.3 is ignored and 1.0 is
         * used.
         */
        @JvmStatic
        fun withPainter(
            modifier: UiModifier,
            painter: PainterSource,
            alpha: Float,
            colorFilter: ColorFilterSpec,
            defaults: Int
        ): UiModifier {
            val alignment: AlignmentSpec = LayoutDefaults.DEFAULT_ALIGNMENT
            val appliedAlpha: Float = if ((defaults and 0x10) != 0) 1.0f else alpha
            return modifier.then(PainterElement(painter, alignment, appliedAlpha, colorFilter))
        }

        /**
         * Returns the motion-photo description of an XMP packet, or null when the packet is not a
         * motion photo or lists no items. Malformed numbers make toInt or toLong throw
         * NumberFormatException, and a packet that does not start with x:xmpmeta throws
         * MediaParseException.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseMotionPhotoXmp(s: String): MotionPhotoInfo? {
            val pullParser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser()
            pullParser.setInput(StringReader(s))
            // The first event after setInput must be the x:xmpmeta start tag. Leading whitespace
            // or a processing instruction also fails this check.
            pullParser.next()
            if (!XmlHelpers.isStartTag(pullParser, "x:xmpmeta")) {
                throw MediaParseException.malformedContainer(null, "Couldn't find xmp metadata")
            }
            var items: Collection<*> = ArrayBackedList.EMPTY
            // This is Long.MIN_VALUE + 1. It stays when no timestamp attribute is found, or when
            // the found attribute is -1.
            var presentationTimestampUs = -9223372036854775807L
            // Each element is visited once until the closing x:xmpmeta tag. Whichever of a
            // Description, Container:Directory or GContainer:Directory comes last sets items,
            // because each one overwrites the previous list.
            do {
                pullParser.next()
                if (XmlHelpers.isStartTag(pullParser, "rdf:Description")) {
                    var motionPhotoFlag: String? = null
                    for (key in MotionPhotoKeys) {
                        motionPhotoFlag = XmlHelpers.getAttributeValue(pullParser, key)
                        if (motionPhotoFlag != null) break
                    }
                    // A single Description without a flag, or with a flag other than 1, ends the
                    // whole parse with null, even if an earlier Description or directory already
                    // set items.
                    if (motionPhotoFlag == null || motionPhotoFlag.toInt() != 1) {
                        return null
                    }
                    // The first timestamp attribute found wins; -1 means "unset".
                    presentationTimestampUs = -9223372036854775807L
                    for (key in PresentationTimestampKeys) {
                        val value: String? = XmlHelpers.getAttributeValue(pullParser, key)
                        if (value != null) {
                            val timestamp: Long = value.toLong()
                            if (timestamp != -1L) {
                                presentationTimestampUs = timestamp
                            }
                            break
                        }
                    }
                    // Clearing items here means a Description without an offset key discards items
                    // collected from an earlier directory.
                    items = ArrayBackedList.EMPTY
                    for (key in MicroVideoOffsetKeys) {
                        val value: String? = XmlHelpers.getAttributeValue(pullParser, key)
                        if (value != null) {
                            val offset: Long = value.toLong()
                            // The offset goes into the same constructor position that
                            // parseContainerItems fills with an item's length, with a zero in the
                            // last position.
                            items = FrozenList.of(
                                MediaItemEntry("image/jpeg", 0L, 0L),
                                MediaItemEntry("video/mp4", offset, 0L)
                            )
                            break
                        }
                    }
                } else if (XmlHelpers.isStartTag(pullParser, "Container:Directory")) {
                    // With the prefixes "Container" and "Item", parseContainerItems reads
                    // Container:Item elements until the end of Container:Directory, and takes the
                    // attributes Item:Mime, Item:Semantic, Item:Length and Item:Padding.
                    items = parseContainerItems(pullParser, "Container", "Item")
                } else if (XmlHelpers.isStartTag(pullParser, "GContainer:Directory")) {
                    items = parseContainerItems(pullParser, "GContainer", "GContainerItem")
                }
            } while (!XmlHelpers.isEndTag(pullParser, "x:xmpmeta"))
            // Checking for an empty list, rather than a null timestamp, means a valid flag with no
            // offset key and no directory still returns null.
            if (!items.isEmpty()) {
                return MotionPhotoInfo(presentationTimestampUs, items, 4)
            }
            return null
        }

        /**
         * Reads item elements until the closing directory tag and returns one MediaItemEntry per
         * item, in document order. The first parameter prefixes the element names and the second
         * prefixes the attribute names.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseContainerItems(
            pullParser: XmlPullParser,
            allowedMimeTypes: String,
            excludeMpEntry: String
        ): ArrayBackedList {
            val builder: FrozenListBuilder = FrozenList.builder()
            val itemTag: String = "$allowedMimeTypes:Item"
            val directoryTag: String = "$allowedMimeTypes:Directory"
            val mimeKey: String = "$excludeMpEntry:Mime"
            val semanticKey: String = "$excludeMpEntry:Semantic"
            val lengthKey: String = "$excludeMpEntry:Length"
            val paddingKey: String = "$excludeMpEntry:Padding"
            // The loop stops only at the matching directory end tag, so a truncated document
            // reaches END_DOCUMENT and keeps calling next, which then makes the parser throw.
            do {
                pullParser.next()
                if (XmlHelpers.isStartTag(pullParser, itemTag)) {
                    val mime: String? = XmlHelpers.getAttributeValue(pullParser, mimeKey)
                    val semantic: String? = XmlHelpers.getAttributeValue(pullParser, semanticKey)
                    val length: String? = XmlHelpers.getAttributeValue(pullParser, lengthKey)
                    val padding: String? = XmlHelpers.getAttributeValue(pullParser, paddingKey)
                    // One item without a mime or semantic attribute makes the whole directory
                    // yield an empty list, dropping items already added to the builder.
                    if (mime == null || semantic == null) {
                        return ArrayBackedList.EMPTY
                    }
                    // A missing length or padding counts as 0, but a present non-numeric value
                    // throws NumberFormatException.
                    val lengthValue: Long = if (length != null) length.toLong() else 0L
                    val paddingValue: Long = if (padding != null) padding.toLong() else 0L
                    builder.add(MediaItemEntry(mime, lengthValue, paddingValue))
                }
            } while (!XmlHelpers.isEndTag(pullParser, directoryTag))
            return builder.build()
        }

        /**
         * Reads a value whose width is chosen by a unary prefix of up to three 1 bits. With widths
         * {5, 8, 10, 12}: bits "0" read 5 more bits, giving 0–31. Bits "10" give 32 plus 8 bits,
         * up to 287. Bits "110" add 256, giving 288 plus 10 bits. Bits "111" give 1312 plus 12
         * bits.
         */
        @JvmStatic
        fun readVariableInt(reader: BitReader, widths: IntArray): Int {
            var prefixCount = 0
            // The prefix loop stops at the first 0 bit, which it consumes, or after three 1 bits
            // with no terminating 0 read. This is why widths needs four entries.
            for (i in 0..2) {
                if (!reader.readBit()) break
                prefixCount++
            }
            var base = 0
            // Each longer prefix starts after the whole range of the shorter ones, so every value
            // has exactly one encoding.
            for (i in 0..<prefixCount) {
                base += 1 shl widths[i]
            }
            return base + reader.readBits(widths[prefixCount])
        }

        /**
         * Bytes at or above 2^30 (1073741824) use LARGE, and bytes at or above 2^20 use MEDIUM.
         * For example, 5,000,000 bytes gives MEDIUM, and 1023 bytes gives SMALL.
         */
        @JvmStatic
        fun getSizeUnit(bytes: Long): SizeUnit {
            return if (bytes >= 1073741824L) {
                SizeUnit.LARGE
            } else {
                if (bytes >= 1048576L) {
                    SizeUnit.MEDIUM
                } else SizeUnit.SMALL
            }
        }

        /**
         * A NaN input is passed to Errors.illegalArgument and then yields 0. Values beyond the Int
         * range clamp: 3.0e9 gives Int.MAX_VALUE and -3.0e9 gives Int.MIN_VALUE. Everything else
         * rounds half up through Math.round(Double).
         */
        @JvmStatic
        fun roundDoubleToInt(d: Double): Int {
            return if (d.isNaN()) {
                Errors.illegalArgument("Cannot round NaN value.")
                0
            } else if (d > 2.147483647E9) Int.MAX_VALUE
            else if (d < -2.147483648E9) Int.MIN_VALUE
            else Math.round(d).toInt()
        }

        /**
         * No clamp is needed here, because Math.round(Float) already returns an Int and saturates
         * at Int.MAX_VALUE and Int.MIN_VALUE.
         */
        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            return if (f.isNaN()) run {
                Errors.illegalArgument("Cannot round NaN value.")
                0
            } else Math.round(f)
        }

        /**
         * Math.round(Double) saturates at the Long range on its own, so only NaN needs special
         * handling.
         */
        @JvmStatic
        fun roundDoubleToLong(d: Double): Long {
            return if (d.isNaN()) {
                Errors.illegalArgument("Cannot round NaN value.")
                0L
            } else Math.round(d)
        }

        /**
         * Each call pairs the stream with a new SourceTimeout, so readers never share timeout
         * state.
         */
        @JvmStatic
        fun createStreamReader(stream: InputStream): StreamSource {
            val reader: StreamSource = StreamSource(stream, SourceTimeout())
            return reader
        }

        // Packs x into the high and y into the low 32 bits.
        @JvmStatic
        fun toPackedOffset(point: PointF): Long {
            // Raw bits are used, so -0.0f and NaN payloads survive packing unchanged.
            val x = point.x
            val y = point.y
            // The mask is needed because toLong sign-extends: y = -1.0f has bits 0xBF800000, which
            // would become 0xFFFFFFFFBF800000 and overwrite x in the high half.
            return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
        }

        /**
         * Returns the initial entries plus every item whose index lies in [fromIndex, toIndex]
         * inclusive, sorted by IndexComparator. For example, from 2 to 4 over indexes 1, 3, 4, 5
         * keeps 3 and 4. Every element of items must be a LazyItemInfo, or the cast throws.
         */
        @JvmStatic
        fun collectItemsInRange(fromIndex: Int, toIndex: Int, items: ArrayList<*>, initial: List<*>): List<*> {
            // An empty items list returns EmptyItems.INSTANCE even when initial has entries, so
            // those entries are dropped in that case.
            if (items.isEmpty()) {
                return EmptyItems.INSTANCE
            }
            // A new list is built, so neither initial nor items is modified.
            val result = ArrayList<Any?>(initial)
            val size = items.size
            for (position in 0 until size) {
                val item = items[position] as LazyItemInfo
                val index = item.getIndex()
                if (fromIndex <= index && index <= toIndex) {
                    result.add(item)
                }
            }
            ListSorting.sortWith(result, IndexComparator)
            return result
        }

        /**
         * Maps a primitive class to its wrapper: int becomes Integer and void becomes Void. Any
         * other class, including wrappers and arrays, is returned unchanged.
         */
        @JvmStatic
        fun boxedType(type: Class<*>): Class<*> {
            if (type == Int::class.javaPrimitiveType) return Int::class.javaObjectType
            if (type == Float::class.javaPrimitiveType) return Float::class.javaObjectType
            if (type == Byte::class.javaPrimitiveType) return Byte::class.javaObjectType
            if (type == Double::class.javaPrimitiveType) return Double::class.javaObjectType
            if (type == Long::class.javaPrimitiveType) return Long::class.javaObjectType
            if (type == Char::class.javaPrimitiveType) return Char::class.javaObjectType
            if (type == Boolean::class.javaPrimitiveType) return Boolean::class.javaObjectType
            if (type == Short::class.javaPrimitiveType) return Short::class.javaObjectType
            return if (type == Void.TYPE) Void::class.java else type
        }

        /**
         * Composes a lazy list. It compares its arguments into the dirty words dirty and dirty1,
         * builds remembered item-provider, semantics, measure-policy and scroll values that are
         * rebuilt only when their inputs change, and hands them to LayoutCore.lazyLayout. Each
         * parameter takes a three-bit slot in changed or changed1. A zero slot means the composer
         * must compare the value itself, which yields 2 for same or 4 for changed, shifted into
         * that slot. defaults flags parameters that were omitted and must become null.
         */
        @JvmStatic
        fun LazyListLayout(
            modifier: UiModifier,
            state: ListState,
            contentPadding: PaddingSpec,
            isVertical: Boolean,
            flingPolicy: FlingPolicy,
            userScrollEnabled: Boolean,
            overscroll: OverscrollHandler,
            horizontalAlignment: HorizontalAlign?,
            verticalArrangement: VerticalSpacing?,
            verticalAlignment: VerticalAlign?,
            horizontalArrangement: HorizontalSpacing?,
            content: Lambda1,
            composer: UiComposer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(924924659)
            // The modifier slot is bits 1–3. When the caller left it at 0, composer.changed
            // decides between 4 (different) and 2 (same), and bit 0 of changed is kept as it was.
            var dirty: Int = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // This slot always compares the constant false, so after the first composition it
                // reports unchanged.
                dirty = dirty or (if (composer.changedBoolean(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isVertical)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(flingPolicy)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changedBoolean(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(overscroll)) 8388608 else 4194304)
            }
            // This slot is set to 0x2000000 without any comparison. It is later cleared by the
            // 0xf1ffffff mask.
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or 0x2000000
            }
            val horizontalAlignmentDefault = defaults and 0x200
            var currentHorizontalAlignment = horizontalAlignment
            // A defaulted horizontalAlignment gets both high bits of its slot, 0x30000000, so no
            // comparison is made for it.
            if (horizontalAlignmentDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changed(horizontalAlignment)) 536870912 else 268435456)
            }
            val verticalArrangementDefault = defaults and 0x400
            var currentVerticalArrangement = verticalArrangement
            var dirty1: Int
            // dirty1 holds the second word's slots: verticalArrangement in bits 1–3,
            // verticalAlignment in bits 4–6, horizontalArrangement in bits 7–9 and content in bits
            // 10–12.
            if (verticalArrangementDefault != 0) {
                dirty1 = changed1 or 6
            } else if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.changed(verticalArrangement)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            val verticalAlignmentDefault = defaults and 0x800
            if (verticalAlignmentDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changed(verticalAlignment)) 32 else 16)
            }
            val horizontalArrangementDefault = defaults and 0x1000
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changed(horizontalArrangement)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(content)) 2048 else 1024)
            }
            // The body is skipped only when every slot reads as same and bit 0 is clear. The mask
            // 0x12492493 keeps bit 0 and the lowest bit of each slot, and 306783378 is 0x12492492,
            // that lowest bit set in every slot. For example, a changed state puts 32 where 16 was
            // expected, so the comparison differs and the body runs.
            val currentVerticalAlignment: VerticalAlign?
            val currentHorizontalArrangement: HorizontalSpacing?
            if (composer.shouldExecute(
                    dirty and 1,
                    (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170
                )
            ) {
                // Inside the defaults group, an existing composition that sets bit 0 and has valid
                // defaults keeps the arguments as passed. Otherwise each defaulted parameter is
                // replaced by null, and the null values are what the policy and restart block
                // receive.
                composer.startDefaults()
                val maskedDirty: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                    composer.skipToGroupEnd()
                    // The mask clears bits 25–27, the slot that was forced to 0x2000000 earlier,
                    // so it never counts as changed below.
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    currentVerticalAlignment = verticalAlignment
                    currentHorizontalArrangement = horizontalArrangement
                } else {
                    maskedDirty = dirty and 0xf1ffffff.toInt()
                    if (horizontalAlignmentDefault != 0) {
                        currentHorizontalAlignment = null
                    }
                    if (verticalArrangementDefault != 0) {
                        currentVerticalArrangement = null
                    }
                    currentVerticalAlignment = if (verticalAlignmentDefault != 0) null else verticalAlignment
                    currentHorizontalArrangement = if (horizontalArrangementDefault != 0) null else horizontalArrangement
                }
                composer.endDefaults()
                // Shifting by 3 moves the state slot from bits 4–6 down to bits 1–3, the position
                // the invalidation tests below inspect.
                val shifted3 = maskedDirty shr 3
                val stateBits = shifted3 and 0xe
                // Combines the state slot (bits 1–3) with the content slot, taken from dirty1 bits
                // 10–12 and moved to bits 4–6.
                val providerDirty = ((dirty1 shr 6) and 0x70) or stateBits
                val latestContent: MutableValue = androidx.compose.runtime.e.g(content, composer)
                // Per slot: value 2 (same) skips the check, 4 (changed) forces a rebuild, and 0
                // (unknown) gives 0 xor 6 = 6 > 4, so composer.changed(state) decides. The
                // provider is therefore rebuilt only for a new state, or on first composition.
                val providerInvalid =
                    (((providerDirty and 0xe) xor 6) > 4 && composer.changed(state)) || (providerDirty and 6) == 4
                var providerValue: Any? = composer.rememberedValue()
                val empty = ComposerMarkers.EMPTY
                if (providerInvalid || providerValue === empty) {
                    // Both holder fields start from Int.MAX_VALUE. The provider is a DerivedValue
                    // over the content lambda, wrapped in a PropertyRef that reads its value.
                    val holder = IntervalHolder()
                    holder.firstState = androidx.compose.runtime.e.c(Int.MAX_VALUE)
                    holder.secondState = androidx.compose.runtime.e.c(Int.MAX_VALUE)
                    val policy = StatePolicies.DEFAULT
                    val contentLambda = ProviderLambdas(latestContent, 0)
                    val stateClass = ObservedState::class.java
                    val intervalContent = DerivedValue(contentLambda, policy)
                    val providerLambda = MultiLambdas(12, intervalContent, state, holder)
                    val derivedProvider = DerivedValue(providerLambda, policy)
                    providerValue = PropertyRef(0, 2, stateClass, derivedProvider, "value", "getValue()Ljava/lang/Object;")
                    composer.updateRememberedValue(providerValue)
                }
                val itemProvider = providerValue as ItemProvider
                val shifted9 = maskedDirty shr 9
                // The state slot sits in bits 1–3 and the isVertical slot, moved from bits 13–15
                // to bits 4–6, sits beside it. Either one differing rebuilds the semantics spec.
                val semanticsDirty = stateBits or (shifted9 and 0x70)
                val semanticsStateChanged =
                    (((semanticsDirty and 0xe) xor 6) > 4 && composer.changed(state)) || (semanticsDirty and 6) == 4
                // The `or` operators evaluate both comparisons on every pass. composer.changed
                // records the value it compared, so skipping one would leave a stale stored value.
                val semanticsInvalid = ((((semanticsDirty and 0x70) xor 0x30) > 32 && composer.changedBoolean(isVertical)) ||
                    (semanticsDirty and 0x30) == 32) or semanticsStateChanged
                var semanticsValue: Any? = composer.rememberedValue()
                if (semanticsInvalid || semanticsValue === empty) {
                    semanticsValue = ListSemanticsSpec(state, isVertical)
                    composer.updateRememberedValue(semanticsValue)
                }
                val semanticsState = semanticsValue as SemanticsStateSpec
                var scopeValue: Any? = composer.rememberedValue()
                // The task scope is created once and never rebuilt, so coroutines launched by the
                // measure policy outlive argument changes.
                if (scopeValue === empty) {
                    scopeValue = Effects.createScope(EmptyContext.INSTANCE, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as TaskScope
                val graphics = composer.consume(UiLocals.graphicsLocal) as GraphicsHost
                // When scroll capture is reported as active, sticky placement is null; otherwise
                // the default placement is used.
                val stickyPlacement: StickyPlacement? =
                    if (!(composer.consume(UiLocals.scrollCaptureLocal) as Boolean)) StickyPlacements.DEFAULT else null
                val stateChangeBits = maskedDirty and 0x70
                val shifted18 = dirty1 shl 18
                // Relocates each measure-policy input's slot into one word: bits 4–15 stay as they
                // are, horizontalAlignment moves to bits 19–21, verticalAlignment to 22–24,
                // horizontalArrangement to 25–27 and verticalArrangement to 28–30.
                val policyDirty = (maskedDirty and 0xfff0) or (shifted9 and 0x380000) or (shifted18 and 0x1c00000) or
                    (shifted18 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
                val policyStateChanged =
                    (((policyDirty and 0x70) xor 0x30) > 32 && composer.changed(state)) || (policyDirty and 0x30) == 32
                // The policy is rebuilt when any input differs: padding, state, isVertical, the
                // alignments and arrangements after defaulting, graphics or sticky placement. Each
                // term follows the same rule: 2 skips, 4 forces, 0 compares.
                val policyInvalid =
                    ((((policyDirty and 0x380) xor 0x180) > 256 && composer.changed(contentPadding)) || (policyDirty and 0x180) == 256) or
                        policyStateChanged or
                        ((((policyDirty and 0x1c00) xor 0xc00) > 2048 && composer.changedBoolean(false)) || (policyDirty and 0xc00) == 2048) or
                        ((((0xe000 and policyDirty) xor 0x6000) > 16384 && composer.changedBoolean(isVertical)) || (policyDirty and 0x6000) == 16384) or
                        composer.changedInt(0) or
                        ((((policyDirty and 0x380000) xor 0x180000) > 1048576 && composer.changed(currentHorizontalAlignment)) || (policyDirty and 0x380000) == 1048576) or
                        ((((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && composer.changed(currentVerticalAlignment)) || (policyDirty and 0x1c00000) == 8388608) or
                        ((((policyDirty and 0xe000000) xor 0x6000000) > 67108864 && composer.changed(currentHorizontalArrangement)) || (policyDirty and 0xe000000) == 67108864) or
                        ((((policyDirty and 0x70000000) xor 0x30000000) > 536870912 && composer.changed(currentVerticalArrangement)) || (policyDirty and 0x70000000) == 536870912) or
                        composer.changed(graphics) or composer.changed(stickyPlacement)
                var policyValue: Any? = composer.rememberedValue()
                if (policyInvalid || policyValue === empty) {
                    policyValue = ListMeasurePolicy(
                        state, isVertical, contentPadding, itemProvider, currentVerticalArrangement,
                        currentHorizontalArrangement, scope, graphics, stickyPlacement, currentHorizontalAlignment,
                        currentVerticalAlignment
                    )
                    composer.updateRememberedValue(policyValue)
                }
                val measurePolicy = policyValue as MeasurePolicySpec
                val orientation: Axis = if (isVertical) Axis.Vertical else Axis.Horizontal
                val boundsModifier: UiModifier
                // The two branches use different group keys, so toggling userScrollEnabled
                // replaces the bounds slot instead of reading a BoundsStateAdapter as something
                // else.
                if (userScrollEnabled) {
                    composer.startReplaceGroup(-2077147368)
                    val boundsInvalid = ((((shifted3 and 0xe) xor 6) > 4 && composer.changed(state)) ||
                        (shifted3 and 6) == 4) or composer.changedInt(0)
                    var boundsValue: Any? = composer.rememberedValue()
                    if (boundsInvalid || boundsValue === empty) {
                        boundsValue = BoundsStateAdapter(state)
                        composer.updateRememberedValue(boundsValue)
                    }
                    // The adapter is rebuilt only when state differs. The resulting modifier ties
                    // the list's beyond-bounds layout to the chosen orientation.
                    boundsModifier = UiKit.beyondBoundsModifier(boundsValue as BoundsStateAdapter, state.beyondBoundsInfo, orientation)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-2076718545)
                    composer.end(false)
                    boundsModifier = EmptyModifier.INSTANCE
                }
                // Here only an explicit "changed" state slot (value 32 at bits 4–6) rebuilds the
                // lambda. An unknown slot reuses the stored one without comparing.
                val stateChangedForScroll = stateChangeBits == 32
                var stateLambdaValue: Any? = composer.rememberedValue()
                if (stateChangedForScroll || stateLambdaValue === empty) {
                    stateLambdaValue = StateLambdas(state, 2)
                    composer.updateRememberedValue(stateLambdaValue)
                }
                // Passes bits 10–15 of maskedDirty, moved down to bits 1–6, as the slot word of
                // rememberScrollSpec.
                val scrollSpec: ScrollSpec =
                    ComposeHelpers.rememberScrollSpec(isVertical, stateLambdaValue as Lambda0, composer, shifted9 and 0x7e)
                // Modifiers apply in this order: the caller's modifier, remeasure, placement, lazy
                // semantics, beyond-bounds, layout info, and last the scrollable wrapper, which
                // receives the overscroll, fling policy and scroll spec.
                LayoutCore.lazyLayout(
                    itemProvider,
                    ComposeHelpers.scrollableModifier(
                        ModifierChains.withBounds(
                            FlowTools.lazySemantics(
                                modifier.then(state.remeasureModifier).then(state.placementModifier),
                                itemProvider, semanticsState, orientation, userScrollEnabled
                            ).then(boundsModifier),
                            state.layoutInfoSpec
                        ),
                        state, orientation, overscroll, userScrollEnabled, flingPolicy, state.interactionSource, scrollSpec
                    ),
                    state.prefetchState, measurePolicy, composer, 0
                )
            } else {
                // On a skip, the previous arguments are kept, so the restart block below records
                // the values as passed, not nulls.
                composer.skipToGroupEnd()
                currentVerticalAlignment = verticalAlignment
                currentHorizontalArrangement = horizontalArrangement
            }
            // endRestartGroup can return null, and then nothing is stored. Otherwise the block
            // captures the resolved arguments and the original changed and defaults words.
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ListRestartLambda(
                    modifier, state, contentPadding, isVertical, flingPolicy, userScrollEnabled, overscroll,
                    currentHorizontalAlignment, currentVerticalArrangement, currentVerticalAlignment,
                    currentHorizontalArrangement, content, changed, changed1, defaults
                )
            }
        }

        /**
         * Composes the home screen. It obtains view models for traffic, summary, chart and app
         * data, collects their states, starts keyed effects for refresh, lifecycle, notifications,
         * permissions and paging, and passes everything to Effects.homeContent. Its three
         * parameters take slots 1–3, 4–6 and 7–9 of dirty.
         */
        @JvmStatic
        fun HomeScreen(enabled: Boolean, onAction: Lambda0, onNavigate: Lambda0, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-99342389)
            // Unlike LazyListLayout, every parameter is compared here, whatever slot values the
            // caller passed.
            val dirty = changed or (if (composer.changedBoolean(enabled)) 4 else 2) or
                (if (composer.changedInstance(onAction)) 32 else 16) or
                (if (composer.changedInstance(onNavigate)) 256 else 128)
            // 0x93 keeps bit 0 and the low bit of each slot, and 146 is 2|16|128, all three
            // unchanged. For example, a changed enabled sets 4 instead of 2, the masked value
            // becomes 0x90, and the body runs.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                composer.startReplaceGroup(-276197601)
                composer.end(false)
                val contextLocal: LocalKey = AndroidLocals.contextLocal
                val context = composer.consume(contextLocal) as Context
                val lifecycleOwner = composer.consume(LifecycleLocals.ownerLocal) as LifecycleOwnerSpec
                // The same context local is read again as a ViewModelOwner, so the provided
                // context must implement both types, or this cast throws.
                val owner = composer.consume(contextLocal) as ViewModelOwner
                var scopeValue: Any? = composer.rememberedValue()
                val empty = ComposerMarkers.EMPTY
                if (scopeValue === empty) {
                    scopeValue = Effects.createScope(EmptyContext.INSTANCE, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as TaskScope
                var hostValue: Any? = composer.rememberedValue()
                if (hostValue === empty) {
                    hostValue = MessageHostState()
                    composer.updateRememberedValue(hostValue)
                }
                val messageHost = hostValue as MessageHostState
                val contextChanged = composer.changed(context)
                var factoriesValue: Any? = composer.rememberedValue()
                // The factory set is rebuilt only when the context changes. All three view-model
                // lookups below share it.
                if (contextChanged || factoriesValue === empty) {
                    val applicationContext = context.applicationContext
                    val factories = ViewModelFactorySet(
                        ContextFactory(applicationContext, 6, false),
                        ContextFactory(applicationContext, 0, false),
                        ContextFactory(applicationContext, 3, false),
                        ContextFactory(applicationContext, 4, false)
                    )
                    composer.updateRememberedValue(factories)
                    factoriesValue = factories
                }
                val factories = factoriesValue as ViewModelFactorySet
                // Each lookup takes fresh default extras from the same owner, and so returns the
                // instance stored in that owner for that class.
                val trafficExtras = ViewModelDefaults.defaultExtras(owner)
                val trafficViewModel = ViewModelLookup.getViewModel(
                    ClassRefs.kotlinClass(TrafficViewModel::class.java), owner, factories, trafficExtras, composer
                ) as TrafficViewModel
                val summaryExtras = ViewModelDefaults.defaultExtras(owner)
                val summaryViewModel = ViewModelLookup.getViewModel(
                    ClassRefs.kotlinClass(SummaryViewModel::class.java), owner, factories, summaryExtras, composer
                ) as SummaryViewModel
                val chartExtras = ViewModelDefaults.defaultExtras(owner)
                val chartViewModel = ViewModelLookup.getViewModel(
                    ClassRefs.kotlinClass(ChartViewModel::class.java), owner, factories, chartExtras, composer
                ) as ChartViewModel
                // The application context must be an App, or this cast throws. Its repository
                // feeds the separate factory used for AppViewModel.
                val app = context.applicationContext as App
                val appChanged = composer.changed(app)
                var appFactoryValue: Any? = composer.rememberedValue()
                if (appChanged || appFactoryValue === empty) {
                    appFactoryValue = AppViewModelFactory(app.repository(), ContextFactory(app))
                    composer.updateRememberedValue(appFactoryValue)
                }
                val appFactory = appFactoryValue as AppViewModelFactory
                val appExtras = ViewModelDefaults.defaultExtras(owner)
                val appViewModel = ViewModelLookup.getViewModel(
                    ClassRefs.kotlinClass(AppViewModel::class.java), owner, appFactory, appExtras, composer
                ) as AppViewModel
                var periodState: MutableValue = StateFlows.collectAsState(trafficViewModel.uiState, composer)
                val summaryState: MutableValue = StateFlows.collectAsState(summaryViewModel.uiState, composer)
                val chartState: MutableValue = StateFlows.collectAsState(chartViewModel.uiState, composer)
                // The refresher is rebuilt when the context or any of the three view models
                // changes. The `or` operators keep every comparison running on each pass.
                val refresherInvalid = composer.changed(context) or composer.changed(trafficViewModel) or
                    composer.changed(summaryViewModel) or composer.changed(chartViewModel)
                var refresherValue: Any? = composer.rememberedValue()
                if (refresherInvalid || refresherValue === empty) {
                    refresherValue = PeriodRefresher(context, trafficViewModel, summaryViewModel, chartViewModel)
                    composer.updateRememberedValue(refresherValue)
                }
                val refresher = refresherValue as PeriodRefresher
                val controllerInvalid = composer.changed(scope) or composer.changed(refresher)
                var controllerValue: Any? = composer.rememberedValue()
                if (controllerInvalid || controllerValue === empty) {
                    // The controller calls runManualRefresh on the current refresher through a
                    // function reference. It is rebuilt when the scope or the refresher changes,
                    // so it never calls an outdated refresher.
                    controllerValue = RefreshController(
                        scope,
                        FunctionRef(
                            2, refresher, PeriodRefresher::class.java, "runManualRefresh",
                            "runManualRefresh(Lcom/synodor/app/trafficmonitor/compose/ui/state/PeriodState;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                            0, 5
                        )
                    )
                    composer.updateRememberedValue(controllerValue)
                }
                val refreshController = controllerValue as RefreshController
                val refreshStatus: MutableValue = StateFlows.collectAsState(refreshController.status, composer)
                // This value starts as null and is created only once. flagCleared below treats
                // null as not cleared.
                var flagValue: Any? = composer.rememberedValue()
                if (flagValue === empty) {
                    flagValue = androidx.compose.runtime.e.f(null)
                    composer.updateRememberedValue(flagValue)
                }
                val flagState = flagValue as MutableValue
                val interval: ObservedState = StateFlows.collectAsState(RefreshSettings.current().intervalFlow, composer)
                val inputs = arrayOfNulls<SaveableInput>(0)
                val navigationContext = composer.consume(contextLocal) as Context
                val copiedInputs = inputs.copyOf(0)
                val saverLambda = ComposeLambdas(20)
                val contextLambda = ContextLambdas(navigationContext, 5)
                val saver = SaverSpec(contextLambda, saverLambda)
                val navigationContextChanged = composer.changedInstance(navigationContext)
                var initValue: Any? = composer.rememberedValue()
                if (navigationContextChanged || initValue === empty) {
                    initValue = InitLambdas(navigationContext, 2)
                    composer.updateRememberedValue(initValue)
                }
                // Remembered through a saver built from the navigation context, so the state can
                // be restored after recreation. The init lambda is rebuilt only when that context
                // instance changes.
                var navigation = UiKit.rememberSaved(copiedInputs, saver, initValue as Lambda0, composer, 0) as NavigationState
                var pageCountValue: Any? = composer.rememberedValue()
                if (pageCountValue === empty) {
                    pageCountValue = PagerLambdas(4)
                    composer.updateRememberedValue(pageCountValue)
                }
                val pager: PagerStateSpec = PagerStates.rememberPager(pageCountValue as Lambda0, composer, 390, 2)
                val currentPage = pager.currentPage
                var pageIndexValue: Any? = composer.rememberedValue()
                if (pageIndexValue === empty) {
                    // Created once with 0. The page effect updates it, and it drives the selected
                    // page passed to homeContent.
                    pageIndexValue = androidx.compose.runtime.e.c(0)
                    composer.updateRememberedValue(pageIndexValue)
                }
                val pageIndex = pageIndexValue as IntState
                val type = (periodState.value as PeriodInfo).type
                val index = (periodState.value as PeriodInfo).index
                val startMillis = (periodState.value as PeriodInfo).startMillis
                val endMillis = (periodState.value as PeriodInfo).endMillis
                // Chained `or` operators run all four comparisons every time, so the key is
                // rebuilt if any of type, index, start or end changes.
                val typeChanged = composer.changedInt(type)
                val indexChanged = composer.changedInt(index) or typeChanged
                val startChanged = composer.changedLong(startMillis) or indexChanged
                val keyInvalid = composer.changedLong(endMillis) or startChanged
                var keyValue: Any? = composer.rememberedValue()
                if (keyInvalid || keyValue === empty) {
                    keyValue = PeriodKey(
                        (periodState.value as PeriodInfo).type,
                        (periodState.value as PeriodInfo).index,
                        (periodState.value as PeriodInfo).startMillis,
                        (periodState.value as PeriodInfo).endMillis
                    )
                    composer.updateRememberedValue(keyValue)
                }
                val periodKey = keyValue as PeriodKey
                val startupInvalid = composer.changedInstance(context)
                var startupValue: Any? = composer.rememberedValue()
                if (startupInvalid || startupValue === empty) {
                    startupValue = StartupEffect(flagState, context, null, 0)
                    composer.updateRememberedValue(startupValue)
                }
                val startupEffect = startupValue as EffectBlock
                val unitKey = UnitValue.INSTANCE
                // Keyed by the single unit value, so the key itself never changes. A new
                // startupEffect, created when context changes, is used only if the effect restarts
                // for another reason.
                Effects.launchEffect(startupEffect, composer, unitKey)
                val observerInvalid = composer.changedInstance(scope) or composer.changedInstance(context) or
                    composer.changedInstance(lifecycleOwner)
                var observerValue: Any? = composer.rememberedValue()
                if (observerInvalid || observerValue === empty) {
                    observerValue = LifecycleObserverLambda(lifecycleOwner, scope, flagState, context)
                    composer.updateRememberedValue(observerValue)
                }
                // Keyed by lifecycleOwner, so the observer is disposed and registered again
                // whenever the owner changes.
                Effects.disposableEffect(lifecycleOwner, observerValue as Lambda1, composer)
                val intervalKey: Long = (interval.value as Number).toLong()
                val intervalInvalid = composer.changed(interval) or composer.changedInstance(context)
                var intervalValue: Any? = composer.rememberedValue()
                if (intervalInvalid || intervalValue === empty) {
                    intervalValue = CoroutineLambdas(interval, flagState, context, null, 29)
                    composer.updateRememberedValue(intervalValue)
                }
                // The key is the interval's current Long value, so a new interval restarts the
                // effect.
                Effects.launchEffect(intervalValue as EffectBlock, composer, intervalKey)
                val period = periodState.value as PeriodInfo
                val summaryInvalid = composer.changedInstance(summaryViewModel) or composer.changed(periodState)
                var summaryValue: Any? = composer.rememberedValue()
                if (summaryInvalid || summaryValue === empty) {
                    summaryValue = EffectBlocks(summaryViewModel, periodState, null, 13)
                    composer.updateRememberedValue(summaryValue)
                }
                // Keyed by the PeriodInfo instance, so every new period value restarts the summary
                // effect.
                Effects.launchEffect(summaryValue as EffectBlock, composer, period)
                val chartPeriod = periodState.value as PeriodInfo
                val page = currentPage.current()
                val loadedKey = (chartState.value as ChartState).period
                val chartInvalid = composer.changed(pager) or composer.changed(periodKey) or composer.changed(chartState) or
                    composer.changedInstance(chartViewModel) or composer.changed(periodState)
                var chartValue: Any? = composer.rememberedValue()
                if (chartInvalid || chartValue === empty) {
                    chartValue = ChartEffects(pager, periodKey, chartViewModel, chartState, periodState, null, 3)
                    composer.updateRememberedValue(chartValue)
                }
                // The chart effect restarts when the period, the current page or the chart's
                // loaded period changes.
                Effects.launchEffect3(chartPeriod, page, loadedKey, chartValue as EffectBlock, composer)
                val loading = (chartState.value as ChartState).loading
                val shownKey = (chartState.value as ChartState).period
                // The chart counts as up to date only after loading has finished and its period
                // equals the key built from the current period.
                val upToDate: Boolean = !loading && periodKey == shownKey
                val activity = composer.consume(ActivityLocals.activityLocal) as Activity
                // A null flag means not yet known. This is false unless the flag is exactly false.
                val flagCleared: Boolean = flagState.value == false
                val enabledKey: Boolean = enabled
                // (dirty and 0xe) == 4 means enabled changed, and (dirty and 0x70) == 32 means
                // onAction changed. Either one, or a new context, rebuilds the notification
                // effect, which is keyed by enabled.
                val noticeInvalid = ((dirty and 0xe) == 4) or composer.changedInstance(context) or ((dirty and 0x70) == 32)
                var noticeValue: Any? = composer.rememberedValue()
                if (noticeInvalid || noticeValue === empty) {
                    noticeValue = NotificationEffect(context, enabled, messageHost, onAction, null)
                    composer.updateRememberedValue(noticeValue)
                }
                Effects.launchEffect(noticeValue as EffectBlock, composer, enabledKey)
                val flagKey: Boolean = flagCleared
                val permissionInvalid = composer.changedInstance(lifecycleOwner) or composer.changedInstance(navigation) or
                    composer.changedBoolean(flagCleared) or composer.changedInstance(appViewModel) or
                    composer.changedInstance(activity)
                var permissionValue: Any? = composer.rememberedValue()
                if (permissionInvalid || permissionValue === empty) {
                    permissionValue = PermissionEffect(lifecycleOwner, navigation, flagCleared, appViewModel, activity, null)
                    composer.updateRememberedValue(permissionValue)
                }
                // Restarts when navigation, the cleared flag or the lifecycle owner changes. The
                // block itself is also rebuilt for a new appViewModel or activity.
                Effects.launchEffect3(navigation, flagKey, lifecycleOwner, permissionValue as EffectBlock, composer)
                val flag = flagState.value
                val flagEffectInvalid = composer.changedInstance(appViewModel)
                var flagEffectValue: Any? = composer.rememberedValue()
                if (flagEffectInvalid || flagEffectValue === empty) {
                    flagEffectValue = EffectBlocks(flagState, appViewModel, null, 14)
                    composer.updateRememberedValue(flagEffectValue)
                }
                // Keyed by the raw flag value, so the change from null to true or false restarts
                // it.
                Effects.launchEffect(flagEffectValue as EffectBlock, composer, flag)
                val appEffectInvalid = composer.changedInstance(appViewModel)
                var appEffectValue: Any? = composer.rememberedValue()
                if (appEffectInvalid || appEffectValue === empty) {
                    appEffectValue = AppEffect(appViewModel, null, 6)
                    composer.updateRememberedValue(appEffectValue)
                }
                // Keyed by the unit value like the startup effect, so only leaving and re-entering
                // the composition starts it again.
                Effects.launchEffect(appEffectValue as EffectBlock, composer, unitKey)
                val pageKey = currentPage.current()
                val pagerChanged = composer.changed(pager)
                var pageEffectValue: Any? = composer.rememberedValue()
                if (pagerChanged || pageEffectValue === empty) {
                    pageEffectValue = EffectBlocks(pager, pageIndex, null, 12)
                    composer.updateRememberedValue(pageEffectValue)
                }
                // Keyed by the current page, so each page change restarts the effect that writes
                // into pageIndex.
                Effects.launchEffect(pageEffectValue as EffectBlock, composer, pageKey)
                val selectedPage = pageIndex.intValue()
                // Manual refresh is offered as idle only when the controller's collected status is
                // exactly Idle.
                val idle = (refreshStatus.value as RefreshStatus) == RefreshStatus.Idle
                val refreshInvalid = composer.changedInstance(refreshController) or composer.changed(periodState)
                var refreshValue: Any? = composer.rememberedValue()
                if (refreshInvalid || refreshValue === empty) {
                    refreshValue = RefreshLambdas(2, refreshController, periodState)
                    composer.updateRememberedValue(refreshValue)
                }
                val onRefresh = refreshValue as Lambda0
                val pageSelectInvalid = composer.changedInstance(scope) or composer.changed(pager)
                var pageSelectValue: Any? = composer.rememberedValue()
                if (pageSelectInvalid || pageSelectValue === empty) {
                    pageSelectValue = PageLambdas(15, scope, pageIndex, pager)
                    composer.updateRememberedValue(pageSelectValue)
                }
                // The last argument moves the onNavigate slot from bits 7–9 to bits 25–27 and sets
                // 0x30000000 for the composable lambda's slot.
                Effects.homeContent(
                    trafficViewModel, refresher, navigation, pager, selectedPage, idle, onRefresh,
                    pageSelectValue as Lambda1, onNavigate,
                    ComposeHelpers.composableLambda(
                        839338323,
                        HomeBody(
                            flagState, upToDate, navigation, pager, messageHost, chartViewModel, scope,
                            refreshController, periodState, pageIndex, refreshStatus, summaryState, chartState
                        ),
                        composer
                    ),
                    composer,
                    ((dirty shl 18) and 0xe000000) or 0x30000000
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = ScreenRestartLambda(enabled, onAction, onNavigate, changed, 1)
            }
        }

        /**
         * Runs FlagQuery on the IO dispatcher, writes the Boolean result into target and returns
         * Unit. A non-Boolean result makes the cast throw before target changes.
         */
        @JvmStatic
        suspend fun refreshFlagState(target: MutableValue, context: Context, enabled: Boolean): Any {
            val result = Coroutines.runWithContext(IoDispatcher.INSTANCE, FlagQuery(enabled, context, null)) as Boolean
            target.value = result
            return UnitValue.INSTANCE
        }

        /**
         * Lays out one usage row: a column holding a row of the formatted time range at half width
         * and two ArcIndicator size texts at a quarter width each.
         */
        @JvmStatic
        fun DateRangeText(row: UsageRow, composer: UiComposer, changed: Int) {
            val endTime: Long = row.endTime
            val periodType: Int = row.periodType
            val startTime: Long = row.startTime
            composer.startRestartGroup(1907965933)
            val dirty: Int = changed or if (composer.changed(row)) 4 else 2
            if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val datePattern: String = DatePatterns.dateFormat(composer.consume(AndroidLocals.contextLocal) as Context)
                // Period types 0–5 add the time of day to the start, and 2–5 then show the end as
                // a time only. Other types use the plain date pattern for both ends.
                val startPattern: String =
                    if (periodType != 0 && periodType != 1 && periodType != 2 && periodType != 3 && periodType != 4 && periodType != 5) datePattern else "$datePattern kk:mm"
                val endPattern: String =
                    if (periodType != 0 && periodType != 1 && periodType != 2 && periodType != 3 && periodType != 4 && periodType != 5) datePattern else "kk:mm"
                // Types 0 and 1 show only times, "kk:mm - kk:mm", and types 6 and 7 show the start
                // date alone. Types 2–5 show "<date> kk:mm - kk:mm", and any other type shows
                // "<date> - <date>". In DateFormat, kk is the hour from 1 to 24.
                val str: String =
                    if (periodType == 0 || periodType == 1) "${DateFormat.format("kk:mm", startTime)} - ${
                        DateFormat.format("kk:mm", endTime)
                    }" else if (periodType == 6 || periodType == 7) DateFormat.format(
                        datePattern,
                        startTime
                    ).toString() else "${DateFormat.format(startPattern, startTime)} - ${
                        DateFormat.format(endPattern, endTime)
                    }"

                val columnPolicy: ColumnPolicy =
                    ColumnLayout.measurePolicy(Arrangements.TOP, LayoutDefaults.COLUMN_ALIGNMENT, composer, 0)
                val keyHash: Int = java.lang.Long.hashCode(composer.compoundKeyHash)
                val locals: LocalMap = composer.currentLocals()
                val emptyModifier = EmptyModifier.INSTANCE
                val columnModifier: UiModifier = LayoutCore.materializeModifier(composer, emptyModifier)
                // createNode is used on first insertion and useNode after that. The policy,
                // locals, key hash and modifier are then set on whichever node is current, in that
                // order.
                composer.startReusableNode()
                val inserting: Boolean = composer.inserting
                val nodeFactory: NodeFactory = UiNodes.CONSTRUCTOR
                if (inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy: ComposeLambdas = NodeSetters.SET_MEASURE_POLICY
                NodeUpdates.update(setMeasurePolicy, composer, columnPolicy)
                val setLocals: NodeLambdas = NodeSetters.SET_LOCALS
                NodeUpdates.update(setLocals, composer, locals)
                val setKeyHash: ComposeLambdas = NodeSetters.SET_KEY_HASH
                NodeUpdates.update(setKeyHash, composer, keyHash)
                NodeUpdates.applyKeyHash(composer)
                val setModifier: NodeLambdas = NodeSetters.SET_MODIFIER
                NodeUpdates.update(setModifier, composer, columnModifier)
                val rowAlignment: VerticalAlign = LayoutDefaults.ROW_ALIGNMENT
                // The row uses start arrangement and the default vertical alignment. The same node
                // setup sequence is repeated for it inside the column.
                val rowPolicy: RowPolicy = RowLayout.measurePolicy(Arrangements.START, rowAlignment, composer, 48)
                val rowKeyHash: Int = java.lang.Long.hashCode(composer.compoundKeyHash)
                val rowLocals: LocalMap = composer.currentLocals()
                val rowModifier: UiModifier = LayoutCore.materializeModifier(composer, emptyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdates.update(setMeasurePolicy, composer, rowPolicy)
                NodeUpdates.update(setLocals, composer, rowLocals)
                KeyHashes.apply(rowKeyHash, composer, setKeyHash, composer)
                NodeUpdates.update(setModifier, composer, rowModifier)
                val rowScope = RowScopeImpl.INSTANCE
                // The weights 0.5, 0.25 and 0.25 add up to 1, so the text and the two indicators
                // share the row's width in a 2:1:1 ratio.
                TextKit.text(
                    str, rowScope.weight(emptyModifier, 0.5f), 0L, null, 0L, null, 0L, TextAlignment(3), 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 261116
                )
                ArcIndicator(row.primaryBytes, rowScope.weight(emptyModifier, 0.25f), composer, 0)
                ArcIndicator(row.secondaryBytes, rowScope.weight(emptyModifier, 0.25f), composer, 0)
                // The first end closes the row node and the second the column node. They must
                // follow the two startReusableNode calls in reverse order.
                composer.end(true)
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }

            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RowRestartLambda(changed, 23, row)
            }
        }

        /**
         * Shows a byte count as size text filling the given width. getSizeUnit picks the unit, so
         * values from 2^20 up use MEDIUM and from 2^30 up use LARGE.
         */
        @JvmStatic
        fun ArcIndicator(bytes: Long, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-346056287)
            val dirty: Int = (if (composer.changedLong(bytes)) 4 else 2) or changed or
                (if (composer.changed(modifier)) 32 else 16)
            // Skips only when bit 0 is clear and both slots read as same: 2 for bytes plus 16 for
            // modifier gives 18.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val style = composer.consume(TextKit.styleLocal) as TextStyleSpec
                val sizeUnit: SizeUnit = getSizeUnit(bytes)
                LayoutCore.sizeText(
                    bytes,
                    style,
                    SizeModifiers.fillWidth(modifier, 1.0f),
                    TextAlignment(6),
                    null,
                    sizeUnit,
                    0.0f,
                    composer,
                    dirty and 0xe,
                    80
                )
            } else {
                composer.skipToGroupEnd()
            }

            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = SizeRestartLambda(bytes, modifier, changed)
            }
        }

        /**
         * Wraps pw in content that is provided through local, together with a remembered
         * layout-state holder built for Effects.DEFAULT_BLOCK. That default block is compared in
         * the third slot (bits 7–9) as if it were a parameter.
         */
        @JvmStatic
        fun ThemedBox(modifier: UiModifier, local: androidx.compose.runtime.d, pw: ComposableBlock, composer: UiComposer, changed: Int) {
            val defaultBlock: ComposableBlock = Effects.DEFAULT_BLOCK
            composer.startRestartGroup(-714464401)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.changed(local)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (composer.changedInstance(defaultBlock)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or if (composer.changedInstance(pw)) 2048 else 1024
            }
            // 0x493 keeps bit 0 and the low bit of slots 1 to 4. 1170 is 2|16|128|1024, meaning
            // all four unchanged.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                var remembered: Any? = composer.rememberedValue()
                if (remembered === ComposerMarkers.EMPTY) {
                    // Created once, with a null value and LayoutDefaults.STATE_POLICY.
                    // HolderContent receives it on every pass.
                    remembered = androidx.compose.runtime.e.e(null, LayoutDefaults.STATE_POLICY)
                    composer.updateRememberedValue(remembered)
                }
                val holderState = remembered as MutableValue
                // Shifting by 6 moves the default block's slot from bits 7–9 to bits 1–3, which is
                // the slot rememberLayoutState inspects.
                val layoutState: LayoutStateHolder = rememberLayoutState(defaultBlock, composer, (dirty shr 6) and 0xe)
                UiKit.provideLocal(
                    local.a(layoutState),
                    ComposeHelpers.composableLambda(274270255, HolderContent(modifier, holderState, pw, layoutState), composer),
                    composer,
                    56
                )
            } else {
                composer.skipToGroupEnd()
            }
            val restartScope: RestartScope? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = BoxRestartLambda(modifier, local, pw, changed, 2)
            }
        }

        // Packs the first float into the high and the second into the low 32 bits.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(first).toLong()
            // The mask stops a negative second value's sign extension from overwriting the first
            // value. For example, second = -2.0f gives low bits 0xC0000000.
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Returns a LayoutStateHolder for pw that is rebuilt when pw differs (slot 4, or slot 0
         * and a real change). A disposable effect keyed by the holder runs HolderLambdas for each
         * new holder.
         */
        @JvmStatic
        fun rememberLayoutState(pw: ComposableBlock, composer: UiComposer, changed: Int): LayoutStateHolder {
            // The slot test matches LazyListLayout's: 2 reuses the holder, 4 forces a new one, and
            // 0 compares pw.
            val invalid = (((changed and 0xe) xor 6) > 4 && composer.changed(pw)) || (changed and 6) == 4
            var remembered: Any? = composer.rememberedValue()
            val empty = ComposerMarkers.EMPTY
            if (invalid || remembered === empty) {
                remembered = LayoutStateHolder(pw)
                composer.updateRememberedValue(remembered)
            }
            val holder = remembered as LayoutStateHolder
            // A new holder also rebuilds the dispose lambda, so the effect never captures an
            // outdated holder.
            val holderChanged = composer.changed(holder)
            var disposeValue: Any? = composer.rememberedValue()
            if (holderChanged || disposeValue === empty) {
                disposeValue = HolderLambdas(holder, 13)
                composer.updateRememberedValue(disposeValue)
            }
            Effects.disposableEffect(holder, disposeValue as Lambda1, composer)
            return holder
        }

        /**
         * Adds a graphics layer that uses the given shape with the boolean argument true. All
         * other values are zero or defaulted according to the final mask.
         */
        @JvmStatic
        fun withShape(modifier: UiModifier, shape: ShapeSpec): UiModifier {
            return GraphicsModifiers.graphicsLayer(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, shape, true, 0L, 0L, 1042431)
        }

        /**
         * The same graphics layer as withShape, but with a null shape and a different final mask.
         */
        @JvmStatic
        fun withNoShape(modifier: UiModifier): UiModifier {
            return GraphicsModifiers.graphicsLayer(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, true, 0L, 0L, 1044479)
        }

        /**
         * Collects flow with a CollectLambda that runs block for each value, and suspends until
         * collection ends. The emitted values are consumed by the merged flow, so the outer
         * collector does nothing.
         */
        @JvmStatic
        suspend fun collectWith(flow: FlowSpec, block: EffectBlock): Any {
            val collector = CollectLambda(block, null)
            val policy = BufferPolicy.SUSPEND
            val context = EmptyContext.INSTANCE
            // The merged flow uses the empty context and SUSPEND buffering, so a slow block makes
            // the producer wait instead of dropping values.
            FlowTools.fuse(MergedFlow(collector, flow, context, -2, policy), 0).collect(NoOpCollector.INSTANCE)
            return UnitValue.INSTANCE
        }

        /**
         * Makes a new vector with source.newVector and copies entries by index.
         */
        @JvmStatic
        fun copyVector(source: ValueVector): ValueVector {
            val copy = source.newVector()
            // The loop is bounded by the copy's size, so only that many entries are read from
            // source.
            val size = copy.size()
            for (index in 0 until size) {
                copy.set(index, source.get(index))
            }
            return copy
        }

        /**
         * Always resolves against the application context's files directory. For example, name
         * "settings" gives filesDir/datastore/settings, whichever context is passed.
         */
        @JvmStatic
        fun dataStoreFile(context: Context, name: String): File {
            return File(context.applicationContext.filesDir, "datastore/$name")
        }

        /**
         * Builds constraints where a larger height limits the width more. The height is clamped to
         * 262142. The height measured is the max height, or the min height when the max is
         * unbounded, and it caps width at 262142 below 8191, 65534 below 32767, 32766 below 65535,
         * and 8190 above that.
         */
        @JvmStatic
        fun computeMaxSize(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            var otherMax = 262142
            val boundedMinHeight = Math.min(minHeight, 262142)
            val boundedMaxHeight: Int = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxHeight, 262142)
            // For example, maxHeight 40000 gives 40000, which is at least 32767 and below 65535,
            // so the width cap is 32766. A minWidth of 50000 then becomes 32766.
            val measured: Int = if (boundedMaxHeight == Int.MAX_VALUE) boundedMinHeight else boundedMaxHeight
            if (measured >= 8191) {
                if (measured < 32767) {
                    otherMax = 65534
                } else if (measured < 65535) {
                    otherMax = 32766
                } else {
                    if (measured >= 262143) {
                        SizeConstraints.invalidSize(measured)
                        Failures.unreachable()
                        return 0L
                    }
                    otherMax = 8190
                }
            }
            // An unbounded maxWidth stays Int.MAX_VALUE, while a bounded one is capped.
            val boundedMaxWidth: Int = if (maxWidth != Int.MAX_VALUE) Math.min(otherMax, maxWidth) else Int.MAX_VALUE
            return SizeConstraints.create(Math.min(otherMax, minWidth), boundedMaxWidth, boundedMinHeight, boundedMaxHeight)
        }

        /**
         * The mirror of computeMaxSize with the axes swapped: the width is clamped and measured,
         * and it chooses the cap for minHeight and maxHeight.
         */
        @JvmStatic
        fun computeBoundedSize(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            var otherMax = 262142
            val boundedMinWidth = Math.min(minWidth, 262142)
            val boundedMaxWidth: Int = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(maxWidth, 262142)
            // For example, maxWidth 10000 is at least 8191 and below 32767, so the height values
            // are capped at 65534.
            val measured: Int = if (boundedMaxWidth == Int.MAX_VALUE) boundedMinWidth else boundedMaxWidth
            if (measured >= 8191) {
                if (measured < 32767) {
                    otherMax = 65534
                } else if (measured < 65535) {
                    otherMax = 32766
                } else {
                    if (measured >= 262143) {
                        SizeConstraints.invalidSize(measured)
                        Failures.unreachable()
                        return 0L
                    }
                    otherMax = 8190
                }
            }
            val boundedMaxHeight: Int = if (maxHeight != Int.MAX_VALUE) Math.min(otherMax, maxHeight) else Int.MAX_VALUE
            return SizeConstraints.create(boundedMinWidth, boundedMaxWidth, Math.min(otherMax, minHeight), boundedMaxHeight)
        }

        /**
         * Unpacks x from the high and y from the low 32 bits, halves both and packs them back the
         * same way. For example, (10.0, -4.0) becomes (5.0, -2.0).
         */
        @JvmStatic
        fun halveOffset(packed: Long): Long {
            val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt()) / 2.0f
            val y = java.lang.Float.intBitsToFloat((packed and 0xffffffffL).toInt()) / 2.0f
            val high = java.lang.Float.floatToRawIntBits(x).toLong()
            return (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Before API 31 no distance can be read, so 0 is reported.
         */
        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            val api: Int = Build.VERSION.SDK_INT
            return if (api >= 31) EdgeEffectHelper.getDistance(effect) else 0.0f
        }

        /**
         * Returns the line under a packed local position (x high, y low), or -1 when the point
         * lies outside that line's vertical band or outside the layout's width. Both limits are
         * widened by the touch slop, which is 0 without a view configuration.
         */
        @JvmStatic
        fun findLineAt(paragraphs: MultiParagraphLayout, position: Long, viewConfig: ViewConfigSpec?): Int {
            val slop: Float = viewConfig?.touchSlop() ?: 0.0f
            val yBits: Int = (position and 0xffffffffL).toInt()
            // lineForVertical always returns some line. The band test below rejects points above
            // the first line or below the last one.
            val line: Int = paragraphs.lineForVertical(java.lang.Float.intBitsToFloat(yBits))
            if (java.lang.Float.intBitsToFloat(yBits) < paragraphs.lineTop(line) - slop ||
                java.lang.Float.intBitsToFloat(yBits) > paragraphs.lineBottom(line) + slop ||
                java.lang.Float.intBitsToFloat((position shr 32).toInt()) < -slop ||
                java.lang.Float.intBitsToFloat((position shr 32).toInt()) > paragraphs.width + slop
            ) {
                return -1
            }
            return line
        }

        @JvmStatic
        fun requireFrameClock(context: CoroutineContextSpec): FrameClock? {
            // Looks up the frame clock under ClockKeys.KEY in the coroutine context.
            val clock: FrameClock? = context.get(ClockKeys.KEY) as FrameClock?
            if (clock != null) return clock

            // A missing clock goes to Errors.illegalState, and null is returned afterwards.
            Errors.illegalState(
                "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
            )
            return null
        }

        // Converts byte-swapped and 14-bit packed streams into a plain big-endian bit stream.
        @JvmStatic
        fun decodeRawBits(bytes: ByteArray): BitReader {
            // The first byte picks the path. Four values return a reader over the original array
            // unchanged, and any other value works on a copy, so the caller's array is never
            // modified on that path.
            val first = bytes[0]
            if (first != 127.toByte() && first != 100.toByte() && first != 64.toByte() && first != 113.toByte()) {
                val copyOf: ByteArray = bytes.copyOf(bytes.size)
                val marker = copyOf[0]
                // For these five leading values, every byte pair is swapped in place. An odd
                // trailing byte is left as it is.
                if (marker == (-2).toByte() || marker == (-1).toByte() || marker == 37.toByte() ||
                    marker == (-14).toByte() || marker == (-24).toByte()
                ) {
                    var i = 0
                    while (i < copyOf.size - 1) {
                        val b: Byte = copyOf[i]
                        copyOf[i] = copyOf[i + 1]
                        copyOf[i + 1] = b
                        i += 2
                    }
                }
                val target = BitReader(copyOf, copyOf.size)
                // The check runs after any swap. Only a copy whose first byte is now 31 is
                // repacked, and it is rewritten in place inside the same array.
                if (copyOf[0] == 31.toByte()) {
                    val source = BitReader(copyOf, copyOf.size)
                    // Each pass consumes 16 input bits and writes 14, so the write position stays
                    // behind the read position. After n passes the reader is at bit 16n and the
                    // writer at bit 14n, which makes repacking in the same array possible.
                    while (source.bitsLeft() >= 16) {
                        // The top two bits of each 16-bit group are dropped, and the remaining 14
                        // bits become the value.
                        source.skipBits(2)
                        val value: Int = source.readBits(14) and 0x3fff
                        // firstBits is how many of the 14 bits fit in the current byte. For
                        // example, bitOffset 2 gives 6 bits here and 8 bits for the following
                        // byte.
                        val firstBits: Int = Math.min(8 - target.bitOffset, 14)
                        val bitOffset: Int = target.bitOffset
                        val firstShift: Int = 8 - bitOffset - firstBits
                        val data: ByteArray = target.data
                        val byteOffset: Int = target.byteOffset
                        // The mask keeps the byte's top bitOffset bits and its low firstShift
                        // bits, and clears the field between them. For example, bitOffset 2 keeps
                        // 0xC0, because 0xFF00 shr 2 = 0x3FC0.
                        data[byteOffset] =
                            (((65280 shr bitOffset) or ((1 shl firstShift) - 1)) and data[byteOffset].toInt()).toByte()
                        val cleared: Byte = data[byteOffset]
                        var remaining: Int = 14 - firstBits
                        data[byteOffset] = (cleared.toInt() or ((value ushr remaining) shl firstShift)).toByte()
                        var position: Int = byteOffset + 1
                        // Full middle bytes are written only when more than 8 bits remain. With
                        // bitOffset 0, 8 bits go to the first byte and 6 remain, so this loop is
                        // skipped.
                        while (remaining > 8) {
                            target.data[position] = (value ushr (remaining - 8)).toByte()
                            remaining -= 8
                            position++
                        }
                        // The final byte gets the remaining low bits at its top and keeps its
                        // lower bits. With 6 bits left, lastShift is 2.
                        val lastShift: Int = 8 - remaining
                        val lastData: ByteArray = target.data
                        lastData[position] = (lastData[position].toInt() and ((1 shl lastShift) - 1)).toByte()
                        lastData[position] =
                            (((value and ((1 shl remaining) - 1)) shl lastShift) or lastData[position].toInt()).toByte()
                        // The writer advances by exactly the 14 bits just written.
                        target.skipBits(14)
                        target.checkOffset()
                    }
                }
                // Points the reader back at the start of the repacked array, so reading begins at
                // the first bit.
                target.reset(copyOf.size, copyOf)
                return target
            }
            return BitReader(bytes, bytes.size)
        }

        /**
         * Returns the character offset under a window position, or -1 when there is no layout, no
         * coordinates, or the point misses every line. The position is first made local to the
         * text.
         */
        @JvmStatic
        fun getOffsetForPosition(holder: TextLayoutHolder, position: Long, viewConfig: ViewConfigSpec?): Int {
            val layoutResult: TextLayoutResultHolder? = holder.layoutResult()
            if (layoutResult != null) {
                val paragraphs: MultiParagraphLayout = layoutResult.layout.multiParagraph
                val coordinates: LayoutCoords? = holder.coordinates()
                if (coordinates != null) {
                    val local: Long = coordinates.windowToLocal(position)
                    val line: Int = findLineAt(paragraphs, local, viewConfig)
                    if (line != -1) {
                        val top: Float = paragraphs.lineTop(line)
                        // The position's second component is replaced with the vertical middle of
                        // the hit line, so a touch near a line's edge maps to that line and not
                        // the next.
                        return paragraphs.offsetForPosition(
                            Offsets.copy(local, 1, (paragraphs.lineBottom(line) + top) / 2.0f)
                        )
                    }
                }
            }
            return -1
        }

        /**
         * Returns the text range covered by a rectangle given in window coordinates, or
         * TextRanges.ZERO when layout or coordinates are missing.
         */
        @JvmStatic
        fun getPositionOffset(holder: TextLayoutHolder, rect: RectSpec, granularity: Int): Long {
            val rule: ContainmentRule = LayoutDefaults.CONTAINMENT_RULE
            val layoutResult: TextLayoutResultHolder? = holder.layoutResult()
            val paragraphs: MultiParagraphLayout? = if (layoutResult != null) layoutResult.layout.multiParagraph else null
            val coordinates: LayoutCoords? = holder.coordinates()
            if (paragraphs != null && coordinates != null) {
                // windowToLocal(0L) gives the local position of the window origin. The rectangle
                // is translated by that amount before the lookup.
                return paragraphs.rangeForRect(rect.translate(coordinates.windowToLocal(0L)), granularity, rule)
            }
            return TextRanges.ZERO
        }

        @JvmStatic
        fun getSelectionRange(holder: TextLayoutHolder, startRect: RectSpec, endRect: RectSpec, granularity: Int): Long {
            val startRange: Long = getPositionOffset(holder, startRect, granularity)
            // The end rectangle is looked up only when the start rectangle found a range.
            if (TextRanges.isZero(startRange)) {
                return TextRanges.ZERO
            }
            val endRange: Long = getPositionOffset(holder, endRect, granularity)
            if (TextRanges.isZero(endRange)) {
                return TextRanges.ZERO
            }
            // The start is the smaller start (high 32 bits) and the end the larger end (low 32
            // bits) of the two rects' ranges. If either rect finds nothing, the result is zero.
            val start: Int = Math.min((startRange shr 32).toInt(), (endRange shr 32).toInt())
            val end: Int = Math.max((startRange and 0xffffffffL).toInt(), (endRange and 0xffffffffL).toInt())
            return TextRangeFactory.create(Math.min(start, start), Math.max(end, end))
        }

        /**
         * Returns the value cast to Segment. The sentinel is reported through Errors.illegalState,
         * and null is returned after that.
         */
        @JvmStatic
        fun asSegment(value: Any?): Segment? {
            return if (value !== Sentinel.VALUE) value as Segment? else {
                Errors.illegalState("Does not contain segment")
                null
            }
        }

        /**
         * Reports whether the text direction changes at an offset. Inside a line, the direction at
         * the offset is compared with the one just before it. At a line's start or end, the
         * paragraph direction is compared with the direction at the offset, because the previous
         * character may belong to another line.
         */
        @JvmStatic
        fun isDirectionBoundary(layout: TextLayoutSpec, offset: Int): Boolean {
            val paragraphs: MultiParagraphLayout = layout.multiParagraph
            val line: Int = paragraphs.lineForOffset(offset)
            return if (offset != layout.lineStart(line) && offset != paragraphs.lineEnd(line, false)) {
                layout.directionAt(offset) != layout.directionAt(offset - 1)
            } else {
                layout.paragraphDirectionAt(offset) != layout.directionAt(offset)
            }
        }

        // Redirects (302, 307) are only cacheable with explicit freshness information.
        @JvmStatic
        fun isResponseCacheable(response: HttpResponse, request: HttpRequest): Boolean {
            when (response.code) {
                // Listed codes fall through to the no-store check. Any code not listed, such as
                // 206 or 500, returns false at once.
                200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
                }

                302, 307 -> {
                    if (HttpResponse.header(response, "Expires") == null && response.cacheControl().maxAge == -1 &&
                        !response.cacheControl().publicFlag && !response.cacheControl().privateFlag
                    ) {
                        return false
                    }
                }

                else -> return false
            }
            // A no-store directive on either the response or the request makes the response
            // uncacheable.
            return !response.cacheControl().noStore && !request.cacheControl().noStore
        }
    }
}
