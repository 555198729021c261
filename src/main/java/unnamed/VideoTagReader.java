/*
 * Handles video tags for TagParser. canParse reads the first body byte and remembers its frame
 * type. parseBody then hands every remaining byte of the tag to the track as one sample, flagged
 * as a key frame when that type was 1.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/** Writes each FLV video tag's data to the track as one sample; frame type 1 is a key frame. */
final class VideoTagReader extends TagParser {
    private int frameType;

    VideoTagReader(TrackOutput output) {
        super(output);
    }

    /** Reads the header byte: frame type in the high four bits, codec in the low four. */
    @Override
    protected boolean canParse(ParsableByteArray data) {
        // For example, header byte 0x17 gives frame type 1 and codec 7.
        frameType = (data.readUnsignedByte() >> 4) & 0x0F;
        // Frame type 5 carries video info or a command, not a frame.
        return frameType != 5;
    }

    @Override
    protected void parseBody(ParsableByteArray data, long timeUs) {
        // Read after the header byte, so the sample is the rest of the tag, timed with the frame
        // type canParse stored.
        int size = data.bytesLeft();
        output.sampleData(data, size);
        output.sampleMetadata(timeUs, frameType == 1 ? C.BUFFER_FLAG_KEY_FRAME : 0, size, 0, null);
    }
}
