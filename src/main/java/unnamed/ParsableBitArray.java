/*
 * Reads and writes a byte array bit by bit, most significant bit first. The position is split into
 * bytePosition and bitPosition (0 to 7), and limit is the count of readable bytes. Each method
 * that moves the position ends with checkInvariants, which keeps the position before limit or
 * exactly at limit with no partial bit. The default constructor starts with an empty array and
 * limit 0, so reset must supply data before any read.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

public final class ParsableBitArray
{
    public byte[] data;
    
    private int bitPosition;
    
    private int bytePosition;
    
    private int limit;
    
    /**
     * With limit 2, bytePosition 2 passes only with bitPosition 0, and a negative bytePosition
     * always fails.
     */
    private void checkInvariants() {
        Assertions.checkState(this.bytePosition >= 0 && (this.bytePosition < this.limit || (this.bytePosition == this.limit && this.bitPosition == 0)));
    }
    
    public final void setPosition(final int n) {
        // Bit offset 13 becomes bytePosition 1 and bitPosition 5.
        this.bytePosition = n / 8;
        this.bitPosition = n - this.bytePosition * 8;
        this.checkInvariants();
    }
    
    public final void skipBit() {
        ++this.bitPosition;
        if (this.bitPosition == 8) {
            this.bitPosition = 0;
            ++this.bytePosition;
        }
        this.checkInvariants();
    }
    
    public final void skipBits(final int n) {
        this.bytePosition += n / 8;
        // Whole bytes and the leftover bits are added separately, and an overflow carries one
        // byte: at bitPosition 6, skipping 5 gives 11, which becomes the next byte and bitPosition
        // 3.
        this.bitPosition += n - n / 8 * 8;
        if (this.bitPosition > 7) {
            ++this.bytePosition;
            this.bitPosition -= 8;
        }
        this.checkInvariants();
    }
    
    public final boolean readBit() {
        // The mask 128 >> bitPosition picks the current bit counting from the top, so bitPosition
        // 0 tests 0x80.
        final boolean b = (this.data[this.bytePosition] & 128 >> this.bitPosition) != 0x0;
        this.skipBit();
        return b;
    }
    
    public final int readBits(int n) {
        if (n == 0) {
            return 0;
        }
        // bitPosition is advanced first, and whole bytes are taken while more than 8 bits are
        // still due, each shifted left by the bits still to come. For example, 6 bits read at
        // bitPosition 4 take the low 4 bits of the current byte shifted left by 2, plus the top 2
        // bits of the next byte, leaving bitPosition 2.
        this.bitPosition += n;
        int result = 0;
        while (this.bitPosition > 8) {
            this.bitPosition -= 8;
            result |= (this.data[this.bytePosition++] & 0xFF) << this.bitPosition;
        }
        // The mask -1 >>> (32 - n) keeps only the low n bits, which drops higher bits of bytes
        // already ORed in; n of 32 keeps them all.
        n = (-1 >>> 32 - n & (result | (this.data[this.bytePosition] & 255) >> 8 - this.bitPosition));
        // A read that ends exactly on a byte boundary leaves bitPosition at 8, which is moved on
        // to the next byte.
        if (this.bitPosition == 8) {
            this.bitPosition = 0;
            ++this.bytePosition;
        }
        this.checkInvariants();
        return n;
    }
    
    /**
     * Copies the given number of bits into array from index 0, whole bytes first. A partial last
     * byte is filled from its high end, and its remaining low bits keep their previous value.
     */
    public final void readBytes(final byte[] array, int i, int bitPosition) {
        final int n = bitPosition >> 3;
        for (int j = 0; j < n; ++j, ++this.bytePosition) {
            array[j] = (byte)(this.data[this.bytePosition] << this.bitPosition);
            // Each output byte joins the bits after bitPosition in the current byte with the
            // leading bits of the next one.
            array[j] |= (byte)((255 & this.data[this.bytePosition + 1]) >> 8 - this.bitPosition);
        }
        i = (bitPosition &= 0x7);
        if (i == 0) {
            return;
        }
        array[n] = (byte)(array[n] & 255 >> bitPosition);
        // If the remaining bits cross into the next byte, the tail of the current byte is taken
        // first. bitPosition briefly goes negative and is then raised by the bit count below.
        if (this.bitPosition + bitPosition > 8) {
            array[n] |= (byte)((this.data[this.bytePosition++] & 0xFF) << this.bitPosition);
            this.bitPosition -= 8;
        }
        this.bitPosition += bitPosition;
        array[n] |= (byte)((byte)((byte)((255 & this.data[this.bytePosition]) >> 8 - this.bitPosition) << 8 - bitPosition));
        i = this.bitPosition;
        if (i == 8) {
            this.bitPosition = 0;
            ++this.bytePosition;
        }
        this.checkInvariants();
    }
    
    public final void byteAlign() {
        if (this.bitPosition == 0) {
            return;
        }
        this.bitPosition = 0;
        ++this.bytePosition;
        this.checkInvariants();
    }
    
    public final void skipBytes(final int n) {
        // Only allowed on a byte boundary.
        Assertions.checkState(this.bitPosition == 0);
        this.bytePosition += n;
        this.checkInvariants();
    }
    
    // Writes the low 14 bits of n at the current position and advances past them.
    public final void putBits(int n, final int n2) {
        n &= 16383;
        // min is how many of the 14 bits fit in the current byte: at bitPosition 3 that is 5,
        // leaving 9 for the following bytes.
        final int min = Math.min(8 - this.bitPosition, 14);
        byte[] data = this.data;
        final int bytePosition = this.bytePosition;
        // This mask clears only the target bits and keeps the bits before bitPosition and after
        // the written run.
        data[bytePosition] = (byte)(data[bytePosition] & ((1 << 8 - this.bitPosition - min) - 1 | 65280 >> this.bitPosition));
        data = this.data;
        final int n3 = this.bytePosition;
        data[n3] = (byte)(data[n3] | n >>> 14 - min << 8 - this.bitPosition - min);
        int n4 = this.bytePosition + 1;
        int i;
        // Full middle bytes are written while more than 8 bits remain. At bitPosition 3, the next
        // byte gets n >>> 1, and the last byte keeps its low 7 bits and takes n & 1 in its top
        // bit.
        for (i = 14 - min; i > 8; ++n4, i -= 8) {
            this.data[n4] = (byte)(n >>> i - 8);
        }
        this.data[n4] = (byte)(this.data[n4] & (1 << 8 - i) - 1);
        this.data[n4] = (byte)(this.data[n4] | (n & (1 << i) - 1) << 8 - i);
        this.skipBits(14);
        this.checkInvariants();
    }
    
    public ParsableBitArray() {
        this.data = Util.EMPTY_BYTE_ARRAY;
    }
    
    public ParsableBitArray(final byte[] data, final int limit) {
        this.data = data;
        this.limit = limit;
    }
    
    public final void reset(final byte[] data, final int limit) {
        this.data = data;
        this.bitPosition = 0;
        this.bytePosition = 0;
        this.limit = limit;
    }
    
    public final int bitsLeft() {
        // At bytePosition 1 and bitPosition 3 with limit 4, this gives 24 - 3 = 21.
        return (this.limit - this.bytePosition) * 8 - this.bitPosition;
    }
    
    public final int getPosition() {
        return this.bytePosition * 8 + this.bitPosition;
    }
}
