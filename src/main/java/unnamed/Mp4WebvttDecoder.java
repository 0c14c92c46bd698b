/*
 * Parses a run of MP4 boxes carrying vtt cues into cue objects and hands them all to the emitter
 * in one call. q walks the top-level boxes and opens those of one specific type to read their
 * child boxes. One child type holds settings, parsed by t37.e into a builder, and another holds
 * text, parsed by t37.f. Top-level boxes of any other type are skipped whole.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public final class Mp4WebvttDecoder implements b66 {
    public final xl4 buffer;

    /**
     * Variant 1 builds buffer with the no-argument xl4 constructor; every other value uses
     * xl4(10).
     */
    public Mp4WebvttDecoder(int variant) {
        switch (variant) {
            case 1:
                this.buffer = new xl4();
                return;
            default:
                this.buffer = new xl4(10);
                return;
        }
    }

    @Override
    public void q(byte[] bytes, int offset, int length, a66 outputBuffer, e31 emitter) {
        xl4 buffer1 = this.buffer;
        buffer1.D(length + offset, bytes);
        buffer1.F(offset);
        ArrayList cues = new ArrayList();
        while(buffer1.a() > 0) {
            // Each top-level box needs an 8-byte header, size then type, both read with g.
            uu0.l("Incomplete Mp4Webvtt Top Level box header found.", ((long)buffer1.a()) >= 8L);
            int boxSize = buffer1.g();
            if(buffer1.g() == 1987343459) {
                CharSequence cueText = null;
                k91 cueData = null;
                // The size counts its own header, so 8 is removed before the children are read.
                // For example, a 40-byte box with one 32-byte child ends at 40 - 8 - 8 - 24 = 0
                // after that child.
                boxSize -= 8;
                while(boxSize > 0) {
                    uu0.l("Incomplete vtt cue box header found.", ((long)boxSize) >= 8L);
                    int vttBoxSize = buffer1.g();
                    int vttBoxType = buffer1.g();
                    boxSize -= 8;
                    int payloadSize = vttBoxSize - 8;
                    byte[] data = buffer1.a;
                    int position = buffer1.b;
                    int n = nv6.a;
                    // The payload is decoded straight from the backing array at the current
                    // position, then skipped with G so the next child header lines up.
                    String text = new String(data, position, payloadSize, po0.c);
                    buffer1.G(payloadSize);
                    boxSize -= payloadSize;
                    if(vttBoxType == 1937011815) {
                        s37 cueBuilder = new s37();
                        t37.e(text, cueBuilder);
                        cueData = cueBuilder.a();
                    }
                    else if(vttBoxType == 1885436268) {
                        cueText = t37.f(null, text.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A box with no text child still yields a cue, with empty text.
                if(cueText == null) {
                    cueText = "";
                }
                l91 cue;
                if(cueData != null) {
                    cueData.a = cueText;
                    cue = cueData.a();
                }
                else {
                    Pattern pattern = t37.a;
                    s37 builder = new s37();
                    builder.c = cueText;
                    cue = builder.a().a();
                }
                cues.add(cue);
            }
            else {
                // Skips the rest of an unrecognized box; its 8 header bytes were already read.
                buffer1.G(boxSize - 8);
            }
        }
        // All cues go out together, and an empty list is still emitted when no matching box was
        // found.
        emitter.accept(new o91(cues, -9223372036854775807L, -9223372036854775807L));
    }
}
