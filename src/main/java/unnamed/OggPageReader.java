/*
 * Parses Ogg page headers from a peekable input. readPageHeader peeks the 27-byte fixed header and
 * the segment table into a shared scratch buffer and fills the public fields. seekPageStart moves
 * forward one byte at a time until the capture pattern is next. With quiet set, readPageHeader
 * turns end of input and an unsupported revision into a false result instead of an exception.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageReader {
    public int headerType;
    public long granulePosition;
    public int segmentCount;
    public int pageHeaderSize;
    public int payloadSize;

    /**
     * Sized 255, the largest segment count a one-byte field can hold.
     */
    public final int[] laceValues = new int[255];
    public final ParsableBuffer scratchBuffer = new ParsableBuffer(255);

    public final boolean readPageHeader(PeekableInput input, boolean quiet) throws ParsingException, IOException {
        boolean read_ok;
        // Cleared first, so stale values from an earlier page never survive this call.
        this.headerType = 0;
        this.granulePosition = 0;
        this.segmentCount = 0;
        this.pageHeaderSize = 0;
        this.payloadSize = 0;
        ParsableBuffer scratch = this.scratchBuffer;
        scratch.reset(27);
        try {
            read_ok = input.peekFully(scratch.data, 0, 27, quiet);
        } catch (EOFException e) {
            if (quiet) {
                read_ok = false;
            } else {
                throw e;
            }
        }
        // 1332176723 is 0x4F676753, the "OggS" capture pattern that starts every page.
        if (!read_ok || scratch.readUnsignedInt() != 1332176723L) {
            return false;
        }
        // The stream structure revision byte must be 0.
        if (scratch.readUnsignedByte() != 0) {
            if (quiet) {
                return false;
            }
            throw ParsingException.unsupportedFeature("unsupported bit stream revision");
        }
        this.headerType = scratch.readUnsignedByte();
        this.granulePosition = scratch.readLittleEndianLong();
        // Skips three 32-bit fields, which in the Ogg format are the stream serial number, the
        // page sequence number and the CRC.
        scratch.readLittleEndianUnsignedInt();
        scratch.readLittleEndianUnsignedInt();
        scratch.readLittleEndianUnsignedInt();
        int count = scratch.readUnsignedByte();
        this.segmentCount = count;
        // Example: 3 segments give a 30-byte header.
        this.pageHeaderSize = count + 27;
        scratch.reset(count);
        boolean read_ok_in_table;
        try {
            read_ok_in_table = input.peekFully(scratch.data, 0, this.segmentCount, quiet);
        } catch (EOFException e) {
            if (quiet) {
                read_ok_in_table = false;
            } else {
                throw e;
            }
        }
        if (!read_ok_in_table) {
            return false;
        }
        // payloadSize is the sum of the lacing values; for example, 255, 255 and 10 give 520
        // bytes.
        for (int i = 0; i < this.segmentCount; i++) {
            this.laceValues[i] = scratch.readUnsignedByte();
            this.payloadSize += this.laceValues[i];
        }
        return true;
    }

    public final boolean seekPageStart(PeekableInput input, long offset) throws IOException {
        // Requires no pending peek, because the scan peeks 4 bytes at a time from the read
        // position.
        CommonUtils.checkState(input.getPosition() == input.getPeekPosition());
        ParsableBuffer scratch = this.scratchBuffer;
        scratch.reset(4);
        // An offset of -1 means no limit; with an offset of 100 the scan continues while the
        // position is below 96.
        while (offset == -1 || input.getPosition() + 4 < offset) {
            boolean read_ok;
            try {
                read_ok = input.peekFully(scratch.data, 0, 4, true);
            } catch (EOFException e) {
                read_ok = false;
            }
            if (!read_ok) {
                break;
            }
            scratch.setPosition(0);
            long identifier = scratch.readUnsignedInt();
            if (identifier == 1332176723L) {
                // Rewinds the peek so the next read starts at the pattern.
                input.resetPeekPosition();
                return true;
            }
            // No match here, so it moves one byte forward and retries.
            input.skipFully(1);
        }
        // Not found: skips the rest, up to offset or to end of input, one byte at a time, then
        // reports false.
        while ((offset == -1 || input.getPosition() < offset) && input.skip(1) != -1) {
        }
        return false;
    }
}
