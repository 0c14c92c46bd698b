/*
 * Encodes strings to UTF-8, decodes UTF-8 back to strings and checks byte ranges for well-formed
 * UTF-8, with the path chosen by the instance's kind. Kind 0 works on plain arrays; any other kind
 * decodes through the UTF-8 charset and encodes and validates through UnsafeMemory reads and
 * writes. The hand-written decoders and the validator first skip or copy a leading ASCII run, then
 * branch on the signed value of each lead byte, while the encoder does the same on chars and turns
 * surrogate pairs into four bytes. The class also holds separate static helpers: it scales
 * Timeline and Frame counts by time-range overlap, builds a StaticLayout with API-level-gated
 * options, parses JSON colors, dispatches URIs, tests key codes and maps refresh results to
 * analytics events.
 */
package unnamed;

import ads_mobile_sdk.JsonUtils;
import ads_mobile_sdk.TraceConfig;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;

public final class Utf8Codec {
    // 0 works on plain array access; any other value uses unsafe memory access or the platform charset.
    public final int kind;

    public Utf8Codec(int kind) {
        this.kind = kind;
    }

    public static int hashCombine(int seed, int value) {
        return HashUtil.combineHash(seed, value, 31);
    }

    /**
     * Reads the child object named name and builds an opaque color from its integer r, g and b
     * fields. A missing child gives null. Any exception while reading, such as an absent or
     * non-numeric channel, is swallowed and also gives null.
     */
    public static final Integer parseColor(JsonObject json, String name) {
        int traceState = TraceConfig.state;
        try {
            JsonObject jsonObject = JsonUtils.getObject(json, name);
            if (jsonObject != null) {
                return Color.rgb(jsonObject.get("r").getAsInt(), jsonObject.get("g").getAsInt(),
                        jsonObject.get("b").getAsInt());
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns true only when the message parses as a URI whose scheme is exactly omid-native and
     * TransportMode.handle completes. Null, other prefixes and any exception from parsing or
     * handling give false.
     */
    public static boolean handleOmidNativeUri(String message) {
        // The cheap prefix test avoids URI parsing for ordinary messages.
        if (message != null && message.startsWith("omid-native")) {
            try {
                Uri parsedUri = Uri.parse(message);
                // The prefix test alone would also pass a string such as omid-nativex:..., so the
                // parsed scheme is compared exactly.
                if ("omid-native".equals(parsedUri.getScheme())) {
                    TransportMode.handle(parsedUri);
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Clips a timeline to a target range: the overlap ratio scales its four counts, and when the
     * ratio is positive the copy also receives the intersection bounds. Example: a stored range of
     * 100 to 200 and a target of 150 to 300 give ratio 0.5. The counts are halved, and the copy
     * gets 150 and 200 as its two leading values.
     */
    public static final Timeline applyTimeRange(Timeline data, long startTime, long endTime) {
        long rangeStart = data.startTime;
        Long boxedStart = rangeStart;
        long rangeEnd = data.endTime;
        Double overlap = computeOverlapRatio(boxedStart, rangeEnd, startTime, endTime);
        if (overlap != null) {
            double ratio = overlap;
            Timeline updated = scaleTimeline(data, ratio);
            // A zero ratio means no overlap or an empty target. The result is the scaled timeline,
            // whose counts are all zero.
            if (ratio <= 0.0) {
                return updated;
            } else {
                return Timeline.copy(updated, Math.max(rangeStart, startTime), Math.min(rangeEnd, endTime), 0L, 0L, 0L, 0L, 1017);
            }
        } else {
            // A null ratio arises only when the stored start is 0 and the stored end is positive;
            // a copy is then made with zero passed for every value.
            if (rangeStart == 0L) {
                return Timeline.copy(data, 0L, 0L, 0L, 0L, 0L, 0L, 1023);
            }
            return scaleTimeline(data, 0.0);
        }
    }

    // Fraction of [rangeStart, rangeEnd) covered by [targetStart, targetEnd); null for an open range.
    public static final Double computeOverlapRatio(Long rangeStart, Long rangeEnd, long targetStart, long targetEnd) {
        // An empty or inverted target covers nothing, so the ratio is 0.0 before the stored range
        // is examined.
        if (targetStart >= targetEnd) {
            return 0.0;
        }
        // Otherwise the ratio is the intersection length over the stored length, clamped to [0,
        // 1]. It is 0.0 when the stored range is empty or the two ranges do not meet. Example:
        // stored 10 to 110 against target 60 to 200 gives 50 / 100 = 0.5.
        return rangeStart != 0L || rangeEnd <= 0L
                ? rangeStart < rangeEnd && Math.max(rangeStart.longValue(), targetStart) < Math.min(rangeEnd.longValue(), targetEnd)
                ? MathUtils.clamp(((double) Math.min(rangeEnd.longValue(), targetEnd) - Math.max(rangeStart.longValue(), targetStart)) / ((double) rangeEnd - rangeStart.longValue()), 0.0, 1.0)
                    : 0.0 : null;
    }

    /**
     * Scales each of the four counts through scaleClamped and passes zero for the two leading
     * values of the copy.
     */
    public static final Timeline scaleTimeline(Timeline timeline, double ratio) {
        return Timeline.copy(
                timeline,
                0L,
                0L,
                scaleClamped(timeline.firstCount, ratio),
                scaleClamped(timeline.secondCount, ratio),
                scaleClamped(timeline.thirdCount, ratio),
                scaleClamped(timeline.fourthCount, ratio),
                903
        );
    }

    /**
     * Applies the same scaling as scaleTimeline to a Frame's four counts.
     */
    public static final Frame scaleFrame(Frame frame, double ratio) {
        return Frame.copy(
                frame,
                0L,
                0L,
                scaleClamped(frame.firstCount, ratio),
                scaleClamped(frame.secondCount, ratio),
                scaleClamped(frame.thirdCount, ratio),
                scaleClamped(frame.fourthCount, ratio),
                783
        );
    }

    /**
     * Builds a StaticLayout for the text up to end after checking the numeric arguments, then
     * applies options that only newer API levels offer. Line spacing, indents and fallback line
     * spacing are fixed here, so callers cannot vary them.
     */
    public static StaticLayout buildStaticLayout(CharSequence text, TextPaint paint, int width, int end,
            TextDirectionHeuristic textDirection, Layout.Alignment alignment, int maxLines,
            TextUtils.TruncateAt ellipsize, int ellipsizedWidth, int justificationMode, boolean includePadding,
            int breakStrategy, int lineBreakStyle, int lineBreakWordStyle, int hyphenationFrequency) {
        // Each failed check hands its message to ArgumentErrors.fail. Besides being non-negative,
        // end must not exceed the text length.
        if (end < 0) {
            ArgumentErrors.fail("invalid start value");
        }
        int length = text.length();
        if (end < 0 || end > length) {
            ArgumentErrors.fail("invalid end value");
        }
        if (maxLines < 0) {
            ArgumentErrors.fail("invalid maxLines value");
        }
        if (width < 0) {
            ArgumentErrors.fail("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            ArgumentErrors.fail("invalid ellipsizedWidth value");
        }
        // The text always starts at index 0, so end also serves as the length of the laid-out
        // text.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, end, paint, width);
        builder.setTextDirection(textDirection);
        builder.setAlignment(alignment);
        builder.setMaxLines(maxLines);
        builder.setEllipsize(ellipsize);
        builder.setEllipsizedWidth(ellipsizedWidth);
        // An extra spacing of 0 and a multiplier of 1 leave the line height as the font metrics
        // give it.
        builder.setLineSpacing(0.0F, 1.0F);
        builder.setIncludePad(includePadding);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        builder.setIndents(null, null);
        // Each setter below runs only at or above the SDK level where that builder method exists.
        // The guards are independent, so a newer device gets every lower-level option as well.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            StaticLayoutApi26.setJustificationMode(builder, justificationMode);
        }
        if (sdkInt >= 28) {
            StaticLayoutApi28.setUseLineSpacingFromFallbacks(builder);
        }
        if (sdkInt >= 33) {
            StaticLayoutApi33.setLineBreakConfig(builder, lineBreakStyle, lineBreakWordStyle);
        }
        if (sdkInt >= 35) {
            StaticLayoutApi35.setUseBoundsForWidth(builder);
        }
        return builder.build();
    }

    /**
     * Decodes UTF-8 from buffer[index, index + size) using absolute gets, so the buffer's position
     * is left unchanged. An out-of-range slice is logged and gives null. A multi-byte sequence cut
     * off by the end of the slice throws DecodeError.
     */
    public static String decodeBuffer(ByteBuffer buffer, int index, int size) throws DecodeError {
        // OR-ing the three values gives a negative result when any one is negative, so a single
        // test requires a non-negative index and size and a slice end within the limit. Example:
        // limit 10, index 4 and size 8 give -2 and fail.
        if ((index | size | buffer.limit() - index - size) >= 0) {
            int limit = index + size;
            // Each input byte yields at most one char, and a four-byte sequence yields two, so
            // size chars always suffice; offset counts the chars used.
            char[] resultChars = new char[size];
            int offset = 0;
            // Fast path for a leading ASCII run.
            while (index < limit) {
                byte value = buffer.get(index);
                if (value < 0) {
                    break;
                }
                index++;
                resultChars[offset] = (char) value;
                offset++;
            }
            // Lead bytes are read as signed values: a non-negative byte is ASCII, below -32 starts
            // a two-byte sequence, below -16 a three-byte one, and the rest a four-byte one.
            while (index < limit) {
                int next = index + 1;
                byte value = buffer.get(index);
                // After a multi-byte sequence, a new ASCII run is copied in this inner loop before
                // lead-byte dispatch resumes.
                if (value >= 0) {
                    int out = offset + 1;
                    resultChars[offset] = (char) value;
                    while (next < limit) {
                        byte following = buffer.get(next);
                        if (following < 0) {
                            break;
                        }
                        next++;
                        resultChars[out] = (char) following;
                        out++;
                    }
                    offset = out;
                    index = next;
                    continue;
                }
                if (value < -32) {
                    // The continuation byte must lie inside the slice; otherwise the sequence is
                    // truncated.
                    if (next >= limit) {
                        throw DecodeError.invalidUtf8();
                    }
                    index += 2;
                    Utf8Decoder.decodeTwo(value, buffer.get(next), resultChars, offset);
                    offset++;
                    continue;
                }
                if (value < -16) {
                    // Both continuation bytes must come before limit.
                    if (next >= limit - 1) {
                        throw DecodeError.invalidUtf8();
                    }
                    int thirdIndex = index + 2;
                    byte second = buffer.get(next);
                    index += 3;
                    Utf8Decoder.decodeThree(value, second, buffer.get(thirdIndex), resultChars, offset);
                    offset++;
                    continue;
                }
                // A four-byte sequence is a supplementary code point written as a surrogate pair,
                // so offset advances by two.
                if (next >= limit - 2) {
                    throw DecodeError.invalidUtf8();
                }
                byte second = buffer.get(next);
                int fourthIndex = index + 3;
                byte third = buffer.get(index + 2);
                index += 4;
                Utf8Decoder.decodeFour(value, second, third, buffer.get(fourthIndex), resultChars, offset);
                offset += 2;
            }
            return new String(resultChars, 0, offset);
        }
        // An out-of-range slice is logged with its numbers and gives null rather than an
        // exception.
        Logger.log("buffer limit=%d, index=%d, limit=%d", new Object[]{buffer.limit(), index, size});
        return null;
    }

    /**
     * True when the upper 32 bits of the long from KeyEvents.getKey equal keyCode; the lower half
     * is ignored.
     */
    public static final boolean hasKeyCode(int keyCode, KeyEvent event) {
        return (int) (KeyEvents.getKey(event) >> 32) == keyCode;
    }

    /**
     * Multiplies, truncates toward zero, then clamps between 0 and value, so the result keeps
     * value's sign and is never larger in size. Examples: 10 with 0.55 gives 5, 10 with 1.5 gives
     * 10, 10 with -0.5 gives 0, and -10 with 0.35 gives -3.
     */
    public static final long scaleClamped(long value, double ratio) {
        long adjusted = (long) ((double) value * ratio);
        return value >= 0L
                ? MathUtils.clamp(adjusted, 0L, value)
                : MathUtils.clamp(adjusted, value, 0L);
    }

    /**
     * Maps each refresh outcome to an event with a name, a status and a detail. Success and the
     * system skip share the complete name; retry and failure share the error name, with a detail
     * built from the cause's class name. Success is matched by equality with the singleton and the
     * rest by type, in this order.
     */
    public static final AnalyticsEvent mapRefreshResult(RefreshResult result) {
        if (result.equals(RefreshSuccess.INSTANCE)) {
            return new AnalyticsEvent(
                    "widget_refresh_complete",
                    "complete",
                    "recorded_outputs_attempted"
            );
        } else if (result instanceof RefreshSkippedSystem) {
            String reason = "SYSTEM_NOT_ALLOWED";
            // Gives skipped_system_not_allowed; Locale.ROOT keeps the lowercasing independent of
            // the device locale.
            String lowerReason = "skipped_" + reason.toLowerCase(Locale.ROOT);
            return new AnalyticsEvent(
                    "widget_refresh_complete",
                    "complete",
                    lowerReason
            );
        } else if (result instanceof RefreshRetryError) {
            // The detail uses the cause's simple class name, e.g. retry_IOException for an
            // IOException cause.
            String reason = ((RefreshRetryError) result).cause.getClass().getSimpleName();
            return new AnalyticsEvent(
                    "widget_refresh_error",
                    "error",
                    "retry_" + reason
            );
        } else if (result instanceof RefreshFailure) {
            String reason = ((RefreshFailure) result).cause.getClass().getSimpleName();
            return new AnalyticsEvent(
                    "widget_refresh_error",
                    "error",
                    "failure_" + reason
            );
        } else {
            // Any other result type goes to Assertions.fail; null is returned only if that call
            // returns.
            Assertions.fail();
            return null;
        }
    }

    // State for a multi-byte sequence cut off after `remaining` continuation bytes.
    public static int partialStateAt(long address, byte[] bytes, int first, int remaining) {
        // With remaining 1 or 2, the available continuation bytes from address onward are read and
        // combined with the lead by Utf8Validator.partialState. Any other nonzero count raises
        // AssertionError. isValidUtf8 passes the cursor just after the lead and the number of
        // bytes left in the range.
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                return Utf8Validator.partialState(first, UnsafeMemory.getByte(address, bytes),
                        UnsafeMemory.getByte(address + 1L, bytes));
            }
            return Utf8Validator.partialState(first, UnsafeMemory.getByte(address, bytes));
        }
        Utf8Codec codec = Utf8Validator.codec;
        // With no continuation byte available, a lead above -12 gives -1 and any other lead is
        // returned as the state itself.
        if (first > -12) {
            return -1;
        }
        return first;
    }

    /**
     * Decodes bytes[index, index + size). Kind 0 runs the same hand-written decoder as
     * decodeBuffer on the array; any other kind uses the charset in CharsetHolder.UTF_8 plus a
     * round-trip check.
     */
    public final String decodeBytes(int index, int size, byte[] bytes) throws DecodeError {
        switch (this.kind) {
            case 0:
                // Uses the same single bounds test as decodeBuffer; an out-of-range slice is
                // logged and gives null.
                if ((index | size | bytes.length - index - size) >= 0) {
                    int limit = index + size;
                    char[] resultChars = new char[size];
                    int offset = 0;
                    // Fast path for a leading ASCII run.
                    while (index < limit) {
                        byte value = bytes[index];
                        if (value < 0) {
                            break;
                        }
                        index++;
                        resultChars[offset] = (char) value;
                        offset++;
                    }
                    while (index < limit) {
                        int next = index + 1;
                        byte value = bytes[index];
                        if (value >= 0) {
                            int out = offset + 1;
                            resultChars[offset] = (char) value;
                            while (next < limit) {
                                byte following = bytes[next];
                                if (following < 0) {
                                    break;
                                }
                                next++;
                                resultChars[out] = (char) following;
                                out++;
                            }
                            offset = out;
                            index = next;
                            continue;
                        }
                        if (value < -32) {
                            if (next >= limit) {
                                throw DecodeError.invalidUtf8();
                            }
                            index += 2;
                            Utf8Decoder.decodeTwo(value, bytes[next], resultChars, offset);
                            offset++;
                            continue;
                        }
                        if (value < -16) {
                            if (next >= limit - 1) {
                                throw DecodeError.invalidUtf8();
                            }
                            int thirdIndex = index + 2;
                            byte second = bytes[next];
                            index += 3;
                            Utf8Decoder.decodeThree(value, second, bytes[thirdIndex], resultChars, offset);
                            offset++;
                            continue;
                        }
                        if (next >= limit - 2) {
                            throw DecodeError.invalidUtf8();
                        }
                        byte second = bytes[next];
                        int fourthIndex = index + 3;
                        byte third = bytes[index + 2];
                        index += 4;
                        Utf8Decoder.decodeFour(value, second, third, bytes[fourthIndex], resultChars, offset);
                        offset += 2;
                    }
                    return new String(resultChars, 0, offset);
                }
                Logger.log("buffer length=%d, index=%d, size=%d", new Object[]{bytes.length, index, size});
                return null;
            default:
                {
                    Charset charset = CharsetHolder.UTF_8;
                    // The String constructor replaces malformed input with U+FFFD instead of
                    // failing, so errors must be detected in a second step.
                    String s = new String(bytes, index, size, charset);
                    // A replacement character is only accepted if it was really present in the input.
                    if (s.contains("\ufffd")
                            && !Arrays.equals(s.getBytes(charset), Arrays.copyOfRange(bytes, index, size + index))) {
                        // Re-encoding does not reproduce the input slice, so at least one U+FFFD
                        // came from malformed bytes.
                        throw DecodeError.invalidUtf8();
                    }
                    return s;
                }
        }
    }

    /**
     * Writes input as UTF-8 into dest from offset, using at most maxBytes bytes. It returns the
     * index just past the last byte written, not a count. For example, "aé" at offset 5 writes
     * 0x61, 0xC3 and 0xA9 and returns 8. A lone surrogate raises Utf8SurrogateException, and
     * running out of room raises ArrayIndexOutOfBoundsException.
     */
    public final int encodeUtf8(String input, byte[] dest, int offset, int maxBytes) {
        switch (kind) {
            case 0:
                {
                    int length = input.length();
                    int limit = maxBytes + offset;
                    int index;
                    // Copies ASCII chars one byte each until a non-ASCII char appears or limit is
                    // reached.
                    for (index = 0; index < length; index++) {
                        int position = index + offset;
                        if (position >= limit) {
                            break;
                        }
                        char n = input.charAt(index);
                        if (n >= '\u0080') {
                            break;
                        }
                        dest[position] = (byte) n;
                    }
                    int position;
                    // If every char was ASCII and fit, the end is offset plus length; otherwise
                    // the general loop resumes at the first char not written.
                    if (index == length) {
                        position = offset + length;
                    } else {
                        position = offset + index;
                        for (; index < length; index++) {
                            char n = input.charAt(index);
                            if (n < '\u0080' && position < limit) {
                                dest[position] = (byte) n;
                                position++;
                            } else if (n < '\u0800' && position <= limit - 2) {
                                int next = position + 1;
                                dest[position] = (byte) (n >>> 6 | 0x3c0);
                                position += 2;
                                dest[next] = (byte) (n & 0x3f | 0x80);
                            } else {
                                // Reached for a surrogate, or for a char that needs three bytes
                                // when fewer than three remain.
                                if (n >= '\ud800' && '\udfff' >= n || position > limit - 3) {
                                    // With four bytes of room, a high surrogate followed by its
                                    // low surrogate is combined into one code point and written as
                                    // four bytes.
                                    if (position <= limit - 4) {
                                        int nextIndex = index + 1;
                                        if (nextIndex != input.length()) {
                                            char low = input.charAt(nextIndex);
                                            if (Character.isSurrogatePair(n, low)) {
                                                int codePoint = Character.toCodePoint(n, low);
                                                dest[position] = (byte) (codePoint >>> 18 | 0xf0);
                                                dest[position + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                                int last = position + 3;
                                                dest[position + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                                position += 4;
                                                dest[last] = (byte) (codePoint & 0x3f | 0x80);
                                                // index now points at the low surrogate, and the
                                                // loop increment moves past it.
                                                index = nextIndex;
                                                continue;
                                            }
                                            index = nextIndex;
                                        }
                                        throw new Utf8SurrogateException(--index, length);
                                    }
                                    // Without enough room, an unpaired surrogate is still reported
                                    // as Utf8SurrogateException. A valid pair or a three-byte char
                                    // that does not fit raises ArrayIndexOutOfBoundsException,
                                    // naming the char and the position.
                                    if ('\ud800' <= n && n <= '\udfff') {
                                        int nextIndex = index + 1;
                                        if (nextIndex == input.length()
                                                || !Character.isSurrogatePair(n, input.charAt(nextIndex))) {
                                            throw new Utf8SurrogateException(index, length);
                                        }
                                    }
                                    throw new ArrayIndexOutOfBoundsException("Failed writing " + n + " at index "
                                            + position);
                                }
                                // The remaining chars, U+0800 and above outside the surrogate
                                // range, take three bytes; 0x1e0 leaves 0xE0 in the low byte for
                                // the 1110xxxx lead.
                                dest[position] = (byte) (n >>> 12 | 0x1e0);
                                int last = position + 2;
                                dest[position + 1] = (byte) (n >>> 6 & 0x3f | 0x80);
                                position += 3;
                                dest[last] = (byte) (n & 0x3f | 0x80);
                            }
                        }
                    }
                    return position;
                }
            default:
                {
                    // Other kinds take the same per-char branches as kind 0 but write through
                    // UnsafeMemory.putByte with a long position.
                    long position = offset;
                    long limit = maxBytes + position;
                    int length = input.length();
                    // The ASCII loop below checks no limit, so this test relies on every char
                    // needing at least one byte. More chars than maxBytes, or offset plus maxBytes
                    // past the end of dest, is rejected at once, and the message names the last
                    // char.
                    if (length > maxBytes || dest.length - maxBytes < offset) {
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + input.charAt(--length)
                                + " at index " + (offset + maxBytes));
                    }
                    int index = 0;
                    while (index < length) {
                        char n = input.charAt(index);
                        if (n >= '\u0080') {
                            break;
                        }
                        UnsafeMemory.putByte(dest, position, (byte) n);
                        index++;
                        position += 1L;
                    }
                    // A string that was all ASCII skips the general loop, since position already
                    // holds the end.
                    if (index != length) {
                        for (; index < length; index++) {
                            char n = input.charAt(index);
                            if (n < '\u0080' && position < limit) {
                                UnsafeMemory.putByte(dest, position, (byte) n);
                                position += 1L;
                            } else if (n < '\u0800' && position <= limit - 2L) {
                                long next = position + 1L;
                                UnsafeMemory.putByte(dest, position, (byte) (n >>> 6 | 0x3c0));
                                position += 2L;
                                UnsafeMemory.putByte(dest, next, (byte) (n & 0x3f | 0x80));
                            } else {
                                // current keeps the surrogate's index, because index is advanced
                                // to look at the next char.
                                if (n >= '\ud800' && '\udfff' >= n || position > limit - 3L) {
                                    int current = index;
                                    if (position <= limit - 4L) {
                                        index = current + 1;
                                        if (index != length) {
                                            char low = input.charAt(index);
                                            if (Character.isSurrogatePair(n, low)) {
                                                int codePoint = Character.toCodePoint(n, low);
                                                UnsafeMemory.putByte(dest, position, (byte) (codePoint >>> 18 | 0xf0));
                                                UnsafeMemory.putByte(dest, position + 1L,
                                                        (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                                long last = position + 3L;
                                                UnsafeMemory.putByte(dest, position + 2L,
                                                        (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                                position += 4L;
                                                UnsafeMemory.putByte(dest, last, (byte) (codePoint & 0x3f | 0x80));
                                                // index already points at the low surrogate, so the
                                                // loop increment skips it.
                                                continue;
                                            }
                                        } else {
                                            index = current;
                                        }
                                        throw new Utf8SurrogateException(--index, length);
                                    }
                                    if ('\ud800' <= n && n <= '\udfff') {
                                        int nextIndex = current + 1;
                                        if (nextIndex == length || !Character.isSurrogatePair(n, input.charAt(nextIndex))) {
                                            throw new Utf8SurrogateException(current, length);
                                        }
                                    }
                                    throw new ArrayIndexOutOfBoundsException("Failed writing " + n + " at index "
                                            + position);
                                }
                                UnsafeMemory.putByte(dest, position, (byte) (n >>> 12 | 0x1e0));
                                long last = position + 2L;
                                UnsafeMemory.putByte(dest, position + 1L, (byte) (n >>> 6 & 0x3f | 0x80));
                                position += 3L;
                                UnsafeMemory.putByte(dest, last, (byte) (n & 0x3f | 0x80));
                            }
                        }
                    }
                    // The long position is narrowed back to an int end index.
                    return (int) position;
                }
        }
    }

    // Returns true when bytes[index, limit) is well-formed UTF-8.
    public boolean isValidUtf8(int index, int limit, byte[] bytes) {
        // state starts at -1, and the result is true only when it ends as 0. A break to the label
        // result skips the zeroing at the bottom, so it keeps -1 or whatever partial state was set
        // just before.
        int state = -1;
        result: {
            // Breaking out of scan, or finishing kind 0's loop, falls through to the zeroing,
            // which marks the whole range valid.
            scan: switch (this.kind) {
                case 0:
                    // Skip the leading ASCII run.
                    for (; index < limit && bytes[index] >= 0; index++) {}
                    // A range that is entirely ASCII is valid.
                    if (index >= limit) {
                        break;
                    }
                    while (index < limit) {
                        int next = index + 1;
                        byte first = bytes[index];
                        if (first < 0) {
                            // Leads below -32 (0xE0) need one continuation byte. A lead that is
                            // the last byte sets state to the lead byte itself, which is nonzero
                            // and so reports invalid.
                            if (first < -32) {
                                if (next >= limit) {
                                    state = first;
                                    break result;
                                }
                                // Leads below -62 (0xC2) are stray continuation bytes or the
                                // overlong 0xC0 and 0xC1 forms.
                                if (first < -62) {
                                    break result;
                                }
                                index += 2;
                                // Continuation bytes are -128 to -65 (0x80 to 0xBF) as signed
                                // bytes, so anything above -65 is not one.
                                if (bytes[next] > -65) {
                                    break result;
                                }
                            } else if (first < -16) {
                                // A three-byte lead with fewer than two bytes after it goes to
                                // Utf8Validator.findErrorIndex, whose result becomes the state.
                                if (next >= limit - 1) {
                                    state = Utf8Validator.findErrorIndex(next, limit, bytes);
                                    break result;
                                }
                                int thirdIndex = index + 2;
                                byte second = bytes[next];
                                // Rejects a bad second byte, an overlong form after 0xE0 (second
                                // byte below 0xA0) and an encoded surrogate after 0xED (second
                                // byte at 0xA0 or above).
                                if (second > -65 || first == -32 && second < -96 || first == -19 && second >= -96) {
                                    break result;
                                }
                                index += 3;
                                if (bytes[thirdIndex] > -65) {
                                    break result;
                                }
                            } else {
                                if (next >= limit - 2) {
                                    state = Utf8Validator.findErrorIndex(next, limit, bytes);
                                    break result;
                                }
                                int thirdIndex = index + 2;
                                int second = bytes[next];
                                if (second > -65) {
                                    break result;
                                }
                                // Adding 112, and then the lead shifted left by 28, leaves the top
                                // two bits zero only when lead and second byte start a code point
                                // from U+10000 to U+10FFFF. Example: lead 0xF0 with 0x8F gives -1
                                // and fails, while 0xF0 with 0x90 gives 0 and passes.
                                second += 112;
                                if (second + (first << 28) >> 30 != 0) {
                                    break result;
                                }
                                int fourthIndex = index + 3;
                                if (bytes[thirdIndex] > -65) {
                                    break result;
                                }
                                index += 4;
                                if (bytes[fourthIndex] > -65) {
                                    break result;
                                }
                            }
                        } else {
                            // ASCII bytes between sequences advance one at a time.
                            index = next;
                        }
                    }
                    break;
                default:
                    // Other kinds require a non-negative index and a limit within the array,
                    // checked with one OR as in decodeBuffer. A failure is logged and reports
                    // invalid.
                    if ((index | limit | bytes.length - limit) >= 0) {
                        long address = index;
                        int remaining = (int) (limit - address);
                        int asciiCount;
                        // Ranges shorter than 16 bytes skip the word-at-a-time ASCII scan and go
                        // straight to the byte loop.
                        if (remaining >= 16) {
                            // Align to eight bytes, then skip ASCII a word at a time.
                            int unaligned = 8 - ((int) address & 7);
                            asciiCount = 0;
                            long cursor = address;
                            ascii: while (true) {
                                if (asciiCount >= unaligned) {
                                    while (true) {
                                        int nextCount = asciiCount + 8;
                                        // Masking eight bytes with 0x80 in each lane gives a
                                        // nonzero result when any byte has its high bit set, i.e.
                                        // is not ASCII. A word is read only when all eight bytes
                                        // lie within the range.
                                        if (nextCount > remaining
                                                || (UnsafeMemory.getLong(UnsafeMemory.byteArrayBaseOffset + cursor, bytes)
                                                        & 0x8080808080808080L) != 0L) {
                                            break;
                                        }
                                        cursor += 8L;
                                        asciiCount = nextCount;
                                    }
                                    while (asciiCount < remaining) {
                                        long nextCursor = cursor + 1L;
                                        if (UnsafeMemory.getByte(cursor, bytes) < 0) {
                                            break ascii;
                                        }
                                        asciiCount++;
                                        cursor = nextCursor;
                                    }
                                    // Reached when the rest of the range was ASCII.
                                    asciiCount = remaining;
                                    break;
                                }
                                long nextCursor = cursor + 1L;
                                if (UnsafeMemory.getByte(cursor, bytes) < 0) {
                                    break;
                                }
                                asciiCount++;
                                cursor = nextCursor;
                            }
                        } else {
                            asciiCount = 0;
                        }
                        // left counts the bytes still to check, and cursor points at the first of
                        // them; the byte loop below resumes there.
                        int left = remaining - asciiCount;
                        long cursor = address + asciiCount;
                        while (true) {
                            byte first = 0;
                            // Skips ASCII. On a non-ASCII byte the cursor moves past it while left
                            // still counts it, so following is the number of bytes after the lead.
                            while (left > 0) {
                                long nextCursor = cursor + 1L;
                                first = UnsafeMemory.getByte(cursor, bytes);
                                if (first < 0) {
                                    cursor = nextCursor;
                                    break;
                                }
                                left--;
                                cursor = nextCursor;
                            }
                            // No non-ASCII byte remained, so the range is valid.
                            if (left == 0) {
                                break scan;
                            }
                            int following = left - 1;
                            if (first < -32) {
                                // A two-byte lead as the last byte becomes the state, which
                                // reports invalid.
                                if (following == 0) {
                                    state = first;
                                    break;
                                }
                                left -= 2;
                                // Leads from -62 upward (0xC2 to 0xDF) need one continuation byte;
                                // smaller ones break out as invalid.
                                if (first >= -62) {
                                    long nextCursor = cursor + 1L;
                                    if (UnsafeMemory.getByte(cursor, bytes) > -65) {
                                        break;
                                    }
                                    cursor = nextCursor;
                                    continue;
                                }
                                break;
                            }
                            if (first < -16) {
                                // With fewer than two bytes after a three-byte lead,
                                // partialStateAt derives the state from the bytes that are there.
                                if (following < 2) {
                                    state = partialStateAt(cursor, bytes, first, following);
                                    break;
                                }
                                left -= 3;
                                long nextCursor = cursor + 1L;
                                byte second = UnsafeMemory.getByte(cursor, bytes);
                                // Applies the same second-byte rules as kind 0: continuation
                                // range, no overlong form after 0xE0 and no surrogate after 0xED.
                                if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                                    cursor += 2L;
                                    if (UnsafeMemory.getByte(nextCursor, bytes) > -65) {
                                        break;
                                    }
                                    continue;
                                }
                                break;
                            }
                            // A four-byte lead needs three bytes after it; a shorter tail goes to
                            // partialStateAt.
                            if (following < 3) {
                                state = partialStateAt(cursor, bytes, first, following);
                                break;
                            }
                            left -= 4;
                            long nextCursor = cursor + 1L;
                            int second = UnsafeMemory.getByte(cursor, bytes);
                            if (second > -65) {
                                break;
                            }
                            // Applies the same add-112-and-shift range test as kind 0.
                            second += 112;
                            if (second + (first << 28) >> 30 != 0) {
                                break;
                            }
                            long thirdCursor = cursor + 2L;
                            if (UnsafeMemory.getByte(nextCursor, bytes) > -65) {
                                break;
                            }
                            cursor += 3L;
                            if (UnsafeMemory.getByte(thirdCursor, bytes) > -65) {
                                break;
                            }
                        }
                        // Every break out of the byte loop lands here with state unchanged, so an
                        // invalid byte leaves -1 and a truncated tail leaves its partial state.
                        break result;
                    }
                    // Reached only when the bounds test fails.
                    Logger.log("Array length=%d, index=%d, limit=%d", new Object[]{bytes.length, index, limit});
                    break result;
            }
            // Only a completed scan reaches this assignment.
            state = 0;
        }
        return state == 0;
    }
}
