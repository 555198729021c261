/*
 * Parses an FLV byte stream into audio and video samples for ExoPlayer. read() runs a loop over
 * four states: the 9-byte file header (1), skipping a previous-tag-size field (2), the 11-byte tag
 * header (3) and the tag body (4), then back to 2. Audio bodies (type 8) and video bodies (type 9)
 * go to their readers, with timestamps shifted by timestampOffsetUs. Script tags (type 18) feed
 * AmfMetadataParser until a seek map has been sent. init() must run before read(), because the
 * header step creates tracks on the output.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class FlvStreamExtractor implements Extractor {

    /**
     * Holds the big-endian 24-bit value of the ASCII bytes F, L and V, which sniff() compares
     * against the first three bytes of the stream.
     */
    private static final int FLV_SIGNATURE;
    private final AmfMetadataParser metadataReader;
    private final ParsableByteArray tagHeaderScratch;
    private final ParsableByteArray tagDataBuffer;
    private final ParsableByteArray flvHeaderScratch;
    private final ParsableByteArray mediaHeaderScratch;
    private int parserState;
    private int tagType;
    private int tagDataSize;
    /**
     * Bytes that state 2 skips: the header padding plus the first size field after the header, and
     * then 4 for each later tag.
     */
    private int previousTagSize;
    private boolean seekMapSent;
    private long tagTimestampUs;
    /**
     * Added to every media tag timestamp. The unset sentinel (C.TIME_UNSET) means it has not been
     * chosen yet; it is fixed at the first audio or video tag.
     */
    private long timestampOffsetUs;
    private ExtractorOutput output;
    private AudioTagReader audioReader;
    private VideoTagReader videoReader;

    public FlvStreamExtractor() {
        this.flvHeaderScratch = new ParsableByteArray(4);
        this.mediaHeaderScratch = new ParsableByteArray(9);
        this.tagHeaderScratch = new ParsableByteArray(11);
        // Starts with zero capacity and grows inside readTagData.
        this.tagDataBuffer = new ParsableByteArray();
        this.metadataReader = new AmfMetadataParser();
        this.parserState = 1;
        this.timestampOffsetUs = -9223372036854775807L;
    }

    static {
        FLV_SIGNATURE = Util.getIntegerCodeForString("FLV");
    }

    private void maybeOutputSeekMap() {
        if (!this.seekMapSent) {
            this.output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
            this.seekMapSent = true;
        }
        // The offset is chosen once per parse. With no metadata duration, subtracting the first
        // tag's time makes output start at zero: a first tag at 5,000,000 us is emitted at 0. With
        // a known duration, timestamps are left as they are.
        if (this.timestampOffsetUs == -9223372036854775807L) {
            this.timestampOffsetUs = ((this.metadataReader.getDurationUs() == -9223372036854775807L) ? (-this.tagTimestampUs) : 0L);
        }
    }

    private ParsableByteArray readTagData(final ExtractorInput input) throws IOException {
        if (this.tagDataSize > this.tagDataBuffer.capacity()) {
            final ParsableByteArray tagDataBuffer = this.tagDataBuffer;
            // Grows to at least double the old capacity, so a run of growing tags rarely
            // reallocates. For example, capacity 300 and a 400-byte tag give 600 bytes; the old
            // contents are dropped.
            tagDataBuffer.reset(new byte[Math.max(tagDataBuffer.capacity() * 2, this.tagDataSize)], 0);
        }
        else {
            this.tagDataBuffer.setPosition(0);
        }
        // The limit confines readers to this tag's bytes even when the array is larger.
        this.tagDataBuffer.setLimit(this.tagDataSize);
        input.readFully(this.tagDataBuffer.getData(), 0, this.tagDataSize);
        return this.tagDataBuffer;
    }

    private boolean readFlvHeader(final ExtractorInput input) throws IOException {
        int n = 0;
        // Returns false only on a clean end of input before any header byte, which read() reports
        // as -1.
        if (!input.readFully(this.mediaHeaderScratch.getData(), 0, 9, true)) {
            return false;
        }
        this.mediaHeaderScratch.setPosition(0);
        // Skips the three signature bytes and the version byte.
        this.mediaHeaderScratch.skipBytes(4);
        // flags byte: bit 2 marks audio tags, bit 0 marks video tags
        final int y = this.mediaHeaderScratch.readUnsignedByte();
        final boolean b = (y & 0x4) != 0x0;
        if ((y & 0x1) != 0x0) {
            n = 1;
        }
        if (b && this.audioReader == null) {
            // Track ids reuse the tag types 8 and 9, while 1 and 2 are ExoPlayer's audio and video
            // track types. The null checks keep any readers created before seek().
            this.audioReader = new AudioTagReader(this.output.track(8, 1));
        }
        if (n != 0 && this.videoReader == null) {
            this.videoReader = new VideoTagReader(this.output.track(9, 2));
        }
        this.output.endTracks();
        // The last four header bytes give the body offset. Subtracting the 9 bytes already read
        // and adding the 4-byte first size field gives the skip; for example, offset 9 skips 4.
        this.previousTagSize = this.mediaHeaderScratch.readInt() - 9 + 4;
        this.parserState = 2;
        return true;
    }

    private boolean readTagPayload(final ExtractorInput input) throws IOException {
        final int tagType = this.tagType;
        boolean b2 = false;
        Label_0093:
        {
            if (tagType == 8 && this.audioReader != null) {
                // Must run before consume so that timestampOffsetUs is set before it is added to
                // the tag time.
                this.maybeOutputSeekMap();
                this.audioReader.consume(this.readTagData(input), this.timestampOffsetUs + this.tagTimestampUs);
            }
            else if (tagType == 9 && this.videoReader != null) {
                this.maybeOutputSeekMap();
                this.videoReader.consume(this.readTagData(input), this.timestampOffsetUs + this.tagTimestampUs);
            }
            else {
                // Script tags are parsed only until a seek map goes out. Any other tag type, or
                // audio or video with no reader, is skipped unread and returns false, so read()
                // moves straight on.
                if (tagType != 18 || this.seekMapSent) {
                    input.skipFully(this.tagDataSize);
                    b2 = false;
                    break Label_0093;
                }
                this.metadataReader.parseBody(this.readTagData(input), this.tagTimestampUs);
                final long durationUs = this.metadataReader.getDurationUs();
                // Only a known duration publishes the seek map here. Otherwise maybeOutputSeekMap
                // sends one with unknown duration at the first media tag.
                if (durationUs != -9223372036854775807L) {
                    this.output.seekMap(new SeekMap.Unseekable(durationUs));
                    this.seekMapSent = true;
                }
            }
            b2 = true;
        }
        // Each tag body is followed by its own 4-byte size field, which state 2 skips.
        this.previousTagSize = 4;
        this.parserState = 2;
        return b2;
    }

    private boolean readTagHeader(final ExtractorInput input) throws IOException {
        if (!input.readFully(this.tagHeaderScratch.getData(), 0, 11, true)) {
            return false;
        }
        this.tagHeaderScratch.setPosition(0);
        this.tagType = this.tagHeaderScratch.readUnsignedByte();
        this.tagDataSize = this.tagHeaderScratch.readUnsignedInt24();
        this.tagTimestampUs = this.tagHeaderScratch.readUnsignedInt24();
        // The timestamp is in milliseconds: the lower 24 bits, with the extension byte as bits 24
        // to 31, times 1000 for microseconds. For example, 0x000010 with extension 1 gives
        // 16,777,232 ms.
        this.tagTimestampUs = (this.tagHeaderScratch.readUnsignedByte() << 24 | this.tagTimestampUs) * 1000L;
        // Skips the 3-byte stream id.
        this.tagHeaderScratch.skipBytes(3);
        this.parserState = 4;
        return true;
    }

    private void skipPreviousTagSize(final ExtractorInput input) throws IOException {
        input.skipFully(this.previousTagSize);
        this.previousTagSize = 0;
        this.parserState = 3;
    }

    @Override
    public int read(final ExtractorInput input, final PositionHolder positionHolder) throws IOException {
        while (true) {
            final int parserState = this.parserState;
            if (parserState != 1) {
                if (parserState != 2) {
                    if (parserState != 3) {
                        if (parserState == 4) {
                            // Returning 0 after delivering data hands control back to the caller,
                            // while skipped tags loop on at once.
                            if (this.readTagPayload(input)) {
                                return 0;
                            }
                            continue;
                        }
                        else {
                            throw new IllegalStateException();
                        }
                    }
                    else {
                        // A clean end of input between tags ends the stream with -1.
                        if (!this.readTagHeader(input)) {
                            return -1;
                        }
                        continue;
                    }
                }
                else {
                    this.skipPreviousTagSize(input);
                    continue;
                }
            }
            else {
                if (!this.readFlvHeader(input)) {
                    return -1;
                }
                continue;
            }
        }
    }

    @Override
    public boolean sniff(final ExtractorInput input) throws IOException {
        input.peekFully(this.flvHeaderScratch.getData(), 0, 3);
        this.flvHeaderScratch.setPosition(0);
        if (this.flvHeaderScratch.readUnsignedInt24() != FlvStreamExtractor.FLV_SIGNATURE) {
            return false;
        }
        input.peekFully(this.flvHeaderScratch.getData(), 0, 2);
        this.flvHeaderScratch.setPosition(0);
        // Peeks continue from the previous peek, so these are the version and flags bytes. The
        // mask 0xFA requires every flag bit except bits 0 and 2 to be clear; the version byte is
        // not checked.
        if ((this.flvHeaderScratch.readUnsignedShort() & 0xFA) != 0x0) {
            return false;
        }
        input.peekFully(this.flvHeaderScratch.getData(), 0, 4);
        this.flvHeaderScratch.setPosition(0);
        final int j = this.flvHeaderScratch.readInt();
        input.resetPeekPosition();
        // Jumps to the header's declared body offset and requires the first previous-tag-size
        // field found there to be 0.
        input.advancePeekPosition(j);
        input.peekFully(this.flvHeaderScratch.getData(), 0, 4);
        this.flvHeaderScratch.setPosition(0);
        return this.flvHeaderScratch.readInt() == 0;
    }

    @Override
    public void seek(final long n, final long n2) {
        // Resumes from the file-header state and clears the offset so the next media tag
        // recomputes it. seekMapSent stays set, so no second seek map is emitted.
        this.parserState = 1;
        this.timestampOffsetUs = -9223372036854775807L;
        this.previousTagSize = 0;
    }

    @Override
    public void init(final ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public void release() {
    }
}
