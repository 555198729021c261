/*
 * Base for FLV tag readers that write into one TrackOutput. consume is the only entry point: it
 * lets the subclass read the tag header through canParse, and calls parseBody only when that
 * returns true, with the buffer left wherever canParse stopped reading.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableByteArray;

/** Reads the tags of one kind from an FLV stream: a header, then the body. */
abstract class TagParser {
    protected final TrackOutput output;

    protected TagParser(TrackOutput output) {
        this.output = output;
    }

    /** Reads the tag header; false skips the body. */
    protected abstract boolean canParse(ParsableByteArray data) throws ParserException;

    protected abstract void parseBody(ParsableByteArray data, long timeUs) throws ParserException;

    public final void consume(ParsableByteArray data, long timeUs) throws ParserException {
        if (canParse(data)) {
            parseBody(data, timeUs);
        }
    }
}
