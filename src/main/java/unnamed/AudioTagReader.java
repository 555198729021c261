/*
 * Handles FLV audio tags for TagParser: canParse drops the first byte and accepts every tag, and
 * parseBody then writes the rest of the tag as one sample.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/** Writes each FLV audio tag's data to the track as one sample. */
final class AudioTagReader extends TagParser {
    AudioTagReader(TrackOutput output) {
        super(output);
    }

    /** Skips the header byte (format, rate, sample size, channels). */
    @Override
    protected boolean canParse(ParsableByteArray data) {
        data.skipBytes(1);
        return true;
    }

    @Override
    protected void parseBody(ParsableByteArray data, long timeUs) {
        // Everything left after the header byte is one sample, and every sample is flagged as a
        // key frame; offset 0 means the sample ends with the bytes just written.
        int size = data.bytesLeft();
        output.sampleData(data, size);
        output.sampleMetadata(timeUs, C.BUFFER_FLAG_KEY_FRAME, size, 0, null);
    }
}
