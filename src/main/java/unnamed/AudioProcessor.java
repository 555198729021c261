/*
 * Declares one stage of an audio chain. configure sets the input format and may reject it,
 * queueInput feeds data in, and getOutput hands back what was produced. queueEndOfStream and
 * isEnded mark the end of the stream, and flush and reset complete the contract. Only the methods
 * are declared here; what a stage does is up to its implementations.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A step that takes PCM audio in and gives PCM audio out, configured with the input's sample rate,
 * channel count and encoding (ExoPlayer's AudioProcessor as it was before 2.11).
 */
public interface AudioProcessor {

    /** An output buffer with no data. */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** Thrown when a processor cannot handle the input format it is configured with. */
    final class UnsupportedFormatException extends Exception {
        public UnsupportedFormatException(int sampleRate, int channelCount, int encoding) {
            // The three numbers go into the text as given, for example 44100 Hz and 2 channels.
            super("Unhandled format: " + sampleRate + " Hz, " + channelCount + " channels in encoding " + encoding);
        }
    }

    /** Returns whether the output format changed. */
    boolean configure(int sampleRate, int channelCount, int encoding) throws UnsupportedFormatException;

    boolean isActive();

    int getOutputChannelCount();

    int getOutputEncoding();

    int getOutputSampleRate();

    void queueInput(ByteBuffer inputBuffer);

    void queueEndOfStream();

    ByteBuffer getOutput();

    boolean isEnded();

    void flush();

    void reset();
}
