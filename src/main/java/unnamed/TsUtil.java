/*
 * Scans MPEG transport stream bytes for a packet start and reads a program clock reference from a
 * packet. readPcrTimestamp returns one fixed sentinel value whenever a check fails.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class TsUtil {

    public static int findSyncByte(byte[] data, int position, int limit) {

        // scan for the sync byte (71)
        while (position < limit && data[position] != 71) {
            // Stops at the first match or at limit, so a return equal to limit means no match in
            // range.
            position++;
        }
        return position;
    }

    public static long readPcrTimestamp(ParsableByteArray reader, int position, int expectedPid) {

        reader.setPosition(position);
        if (reader.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = reader.readInt();
        // Bit 0x800000 is the transport error indicator, and 0x1fff00 shifted right by 8 is the
        // 13-bit PID.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        if ((0x1fff00 & header) >> 8 != expectedPid) {
            return -9223372036854775807L;
        }
        // the packet must carry an adaptation field
        if ((header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        // The adaptation field length must be at least 7 to hold the flags byte and six PCR bytes,
        // and flag 0x10 marks a PCR as present.
        if (reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7 && (reader.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            reader.readBytes(pcrBytes, 0, 6);
            return decodePcr(pcrBytes);
        }

        return -9223372036854775807L;
    }

    private static long decodePcr(byte[] pcrBits) {

        // Takes the 33-bit PCR base from the top bits; for example, bytes 00 00 00 01 80 give
        // (1<<1)|(0x80>>7) = 3.
        return ((pcrBits[0] & 0xffL) << 25) | ((pcrBits[1] & 0xffL) << 17) | ((pcrBits[2] & 0xffL) << 9) | ((pcrBits[3] & 0xffL) << 1) | ((0xffL & pcrBits[4]) >> 7);
    }
}
