/*
 * Reads bits most-significant first from a byte range and decodes unsigned and signed Exp-Golomb
 * codes, passing over emulation prevention bytes so callers read only payload bits. The state is a
 * byte index plus a bit offset into that byte, bounded by an exclusive limit. Each move that
 * crosses a byte boundary runs the emulation check, then ends in checkPosition, which fails an
 * assertion once the position passes the limit. hasBits and moreRbspData look ahead and leave the
 * read position where it was.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

public final class NalBitReader {

    /**
     * Bit offset within data[bytePosition], where 0 is the most significant bit; every public
     * method leaves it between 0 and 7.
     */
    private int bitPosition;
    private byte[] data;
    private int bytePosition;
    /**
     * Exclusive end index; a position equal to it is valid only when bitPosition is 0.
     */
    private int limit;

    public NalBitReader(byte[] data, int offset, int limit) {
        reset(data, offset, limit);
    }

    public void reset(byte[] data, int offset, int limit) {
        this.data = data;
        this.bytePosition = offset;
        this.limit = limit;
        this.bitPosition = 0;

        checkPosition();
    }

    public boolean readBit() {
        // 128 >> bitPosition selects the bit; for example, bitPosition 2 gives mask 0x20.
        boolean bit = (this.data[this.bytePosition] & (128 >> this.bitPosition)) != 0;
        skipBit();
        return bit;
    }

    public int readBits(int count) {
        int result = 0;
        // The offset is advanced by count first, then whole bytes are consumed while it exceeds 8.
        // With bitPosition 5 and count 6 it becomes 11, so the current byte is shifted left by 3,
        // then the next byte supplies its top 3 bits.
        this.bitPosition += count;
        while (true) {
            int newBitPosition = this.bitPosition;
            if (newBitPosition > 8) {
                int position = this.bytePosition;
                result |= (this.data[position] & 255) << (newBitPosition - 8);
                int step = 1;
                if (isEmulationByte(position + 1)) {
                    step = 2;
                }
                this.bytePosition = position + step;
                this.bitPosition -= 8;
            } else {
                int shift = 32 - count;
                byte[] bytes = this.data;
                int position = this.bytePosition;
                int value = result | ((bytes[position] & 255) >> (8 - newBitPosition));
                // Keeps only the low count bits, dropping the bits of the first byte that lie
                // before the read position.
                int masked = ((-1) >>> shift) & value;
                // Landing exactly on a byte end moves to the next byte, stepping over an emulation
                // byte if one follows.
                if (this.bitPosition == 8) {
                    this.bitPosition = 0;
                    this.bytePosition = position + (isEmulationByte(position + 1) ? 2 : 1);
                }

                checkPosition();
                return masked;
            }
        }
    }

    public void skipBit() {
        this.bitPosition = this.bitPosition + 1;
        if (this.bitPosition == 8) {
            this.bitPosition = 0;
            int position = this.bytePosition;
            int step = 1;
            if (isEmulationByte(position + 1)) {
                step = 2;
            }
            this.bytePosition = position + step;
        }
        checkPosition();
    }

    public void skipBits(int count) {
        int position = this.bytePosition;
        // Moves forward by whole bytes and then by the remaining bits, then rescans each byte
        // crossed. Each emulation byte found pushes bytePosition one further, so count measures
        // payload bits only.
        int byteCount = count / 8;
        this.bytePosition = this.bytePosition + byteCount;
        this.bitPosition += count - (byteCount * 8);
        if (this.bitPosition > 7) {
            this.bytePosition = this.bytePosition + 1;
            this.bitPosition -= 8;
        }
        while (true) {
            position++;
            if (position <= this.bytePosition) {
                if (isEmulationByte(position)) {
                    this.bytePosition = this.bytePosition + 1;
                    // Moving three ahead in total is enough, because neither of the two bytes
                    // after a 0x03 can have two zero bytes directly before it.
                    position += 2;
                }
            } else {

                checkPosition();
                return;
            }
        }
    }

    public boolean hasBits(int count) {
        int byteCount = count / 8;
        int endByte = this.bytePosition + byteCount;
        int endBit = this.bitPosition + count - (byteCount * 8);
        if (endBit > 7) {
            endByte++;
            endBit -= 8;
        }
        // Works out the end position the same way skipBits does, counting escapes only while the
        // end is below limit, and changes no state.
        for (int position = this.bytePosition + 1; position <= endByte && endByte < this.limit; position++) {
            if (isEmulationByte(position)) {
                endByte++;
                position += 2;
            }
        }
        // A run that ends exactly at limit with bit offset 0 still fits.
        if (endByte >= this.limit && (endByte != this.limit || endBit != 0)) {
            return false;
        }
        return true;
    }

    public int readUnsignedExpGolomb() {
        return readExpGolombCode();
    }

    public int readSignedExpGolomb() {
        int code = readExpGolombCode();
        // Odd codes map to positive values and even codes to negative ones. Code 3 gives (4/2)*1 =
        // 2, and code 4 gives (5/2)*-1 = -2.
        return ((code + 1) / 2) * (code % 2 == 0 ? -1 : 1);
    }

    public boolean moreRbspData() {
        int savedBytePosition = this.bytePosition;
        int savedBitPosition = this.bitPosition;
        int leadingZeros = 0;
        // Counts zero bits up to the next 1 bit; reaching limit first means only zeros remain.
        while (this.bytePosition < this.limit && !readBit()) {
            leadingZeros++;
        }
        boolean atEnd = this.bytePosition == this.limit;
        this.bytePosition = savedBytePosition;
        this.bitPosition = savedBitPosition;
        // The position is restored before this check, so hasBits measures from the original point.
        // Data remains only if the zeros, the 1 bit and that many bits again all fit.
        if (atEnd || !hasBits(leadingZeros + 1 + leadingZeros)) {
            return false;
        }
        return true;
    }

    private int readExpGolombCode() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        // The value is 2^zeros - 1 plus the suffix bits. For bits 00101 there are 2 zeros and the
        // suffix 01, so the result is 3 + 1 = 4.
        int code = (leadingZeros > 0 ? readBits(leadingZeros) : 0) + ((1 << leadingZeros) - 1);
        return code;
    }

    // Detects an emulation prevention byte (0x03 preceded by two 0x00 bytes).
    private boolean isEmulationByte(int position) {
        return position >= 2
                && position < this.limit
                && this.data[position] == 3
                && this.data[position - 2] == 0
                && this.data[position - 1] == 0;
    }

    private void checkPosition() {
        boolean valid = true;
        int position;
        // Valid positions satisfy 0 <= bytePosition < limit, or bytePosition == limit with
        // bitPosition 0, which means every bit has been consumed.
        if (!(this.bytePosition >= 0 && ((position = this.bytePosition) < this.limit || (position == this.limit && this.bitPosition == 0)))) {
            valid = false;
        }
        Assertions.checkState(valid);
    }
}
