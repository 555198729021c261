/*
 * Converts 24-bit or 32-bit little-endian integer PCM into 32-bit float samples, one input buffer
 * per call. configure accepts only high-resolution PCM and records rate, channels and encoding.
 * queueInput fills a reused direct buffer, which getOutput hands out once before falling back to
 * EMPTY_BUFFER. After queueEndOfStream, isEnded turns true once that last output is taken; flush
 * and reset clear the flag, and reset also forgets the format.
 */
package unnamed;

import com.google.android.exoplayer2.util.Util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class PcmToFloatProcessor implements AudioProcessor {
    
    private static final int FLOAT_NAN_BITS = Float.floatToIntBits(Float.NaN);
    private boolean inputEnded;
    private ByteBuffer buffer;
    private int inputSampleRate;
    private ByteBuffer outputBuffer;
    private int inputChannelCount;
    private int inputEncoding;
    
    // Scales a 32-bit integer sample by 1 / 2^31 and writes it as float bits; NaN becomes 0.
    private static void writeFloatSample(int value, final ByteBuffer buffer) {
        // The product is computed in double before narrowing; e.g. 0x40000000 becomes 0.5f and
        // Integer.MIN_VALUE becomes -1.0f.
        final int floatToIntBits = Float.floatToIntBits((float) (value * 4.656612875245797e-10));
        int floatToIntBits2;
        if (floatToIntBits == FLOAT_NAN_BITS) {
            floatToIntBits2 = Float.floatToIntBits(0.0f);
        }
        else {
            floatToIntBits2 = floatToIntBits;
        }
        buffer.putInt(floatToIntBits2);
    }
   
    public PcmToFloatProcessor() {
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        // -1 here and encoding 0 mark an unconfigured format, so the first configure after
        // construction or reset returns true or throws.
        this.inputSampleRate = -1;
        this.inputChannelCount = -1;
        this.inputEncoding = 0;
    }
    
    @Override
    public boolean isEnded() {
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }
    
    @Override
    public void reset() {
        this.flush();
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.inputSampleRate = -1;
        this.inputChannelCount = -1;
        this.inputEncoding = 0;
    }
    
    @Override
    public boolean isActive() {
        return Util.isEncodingHighResolutionPcm(this.inputEncoding);
    }
    
    @Override
    public ByteBuffer getOutput() {
        final ByteBuffer outputBuffer = this.outputBuffer;
        // A second call returns EMPTY_BUFFER until queueInput produces more output.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }
    
    @Override
    public void queueInput(final ByteBuffer inputBuffer) {
        // 1073741824 selects 4-byte samples; any other configured encoding is read as 3-byte
        // samples.
        final boolean is32Bit = this.inputEncoding == 1073741824;
        final int position = inputBuffer.position();
        final int limit = inputBuffer.limit();
        int outputSize;
        int start;
        if (is32Bit) {
            outputSize = limit - position;
            start = position;
        }
        else {
            // Three input bytes become one 4-byte float: 300 bytes hold 100 samples and need 400
            // output bytes.
            outputSize = (limit - position) / 3 * 4;
            start = position;
        }
        // The direct buffer is reused when large enough and outputBuffer points at it, so the
        // previous output must be consumed before the next queueInput overwrites it.
        if (this.buffer.capacity() < outputSize) {
            this.buffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
        }
        else {
            ((Buffer) this.buffer).clear();
        }
        if (is32Bit) {
            int i = position;
            while (i < limit) {
                // Byte i is the least significant, so each sample is read as little-endian.
                writeFloatSample((0xFF & inputBuffer.get(i)) | (0xFF & inputBuffer.get(i + 1)) << 8 | (0xFF & inputBuffer.get(i + 2)) << 16 | (0xFF & inputBuffer.get(i + 3)) << 24, this.buffer);
                i += 4;
            }
        }
        else {
            int index = start;
            while (index < limit) {
                // The three bytes fill bits 8 to 31, widening a 24-bit sample to the 32-bit range;
                // bytes 00 00 40 give 0x40000000, which becomes 0.5f.
                writeFloatSample((0xFF & inputBuffer.get(index)) << 8 | (0xFF & inputBuffer.get(index + 1)) << 16 | (0xFF & inputBuffer.get(index + 2)) << 24, this.buffer);
                index += 3;
            }
        }
        ((Buffer) inputBuffer).position(inputBuffer.limit());
        ((Buffer) this.buffer).flip();
        // The input was read with absolute gets, so its position had to be advanced to the limit
        // by hand; the flipped buffer is now the pending output.
        this.outputBuffer = this.buffer;
    }
    
    @Override
    public void flush() {
        // Drops untaken output and clears end of stream but keeps the configured format.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
    }
    
    @Override
    public int getOutputChannelCount() {
        return this.inputChannelCount;
    }
    
    @Override
    public int getOutputEncoding() {
        return 4;
    }
    
    @Override
    public int getOutputSampleRate() {
        return this.inputSampleRate;
    }
    
    @Override
    public void queueEndOfStream() {
        this.inputEnded = true;
    }
    
    @Override
    public boolean configure(final int sampleRate, final int channelCount, final int encoding) throws AudioProcessor.UnsupportedFormatException {
        if (!Util.isEncodingHighResolutionPcm(encoding)) {
            throw new AudioProcessor.UnsupportedFormatException(sampleRate, channelCount, encoding);
        }
        // An unchanged format returns false; otherwise the new format is recorded and true is
        // returned.
        if (this.inputSampleRate == sampleRate && this.inputChannelCount == channelCount && this.inputEncoding == encoding) {
            return false;
        }
        this.inputSampleRate = sampleRate;
        this.inputChannelCount = channelCount;
        this.inputEncoding = encoding;
        return true;
    }
}
