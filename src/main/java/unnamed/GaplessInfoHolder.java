/*
 * Extracts encoder delay and padding from iTunes SMPB metadata or from one packed int. Both values
 * go into two public fields that stay -1 until some source yields a value that is not all zero.
 * setFromMetadata scans ID3 comment and internal frames and passes matching text to parseITunSmpb,
 * while setFromPackedValue splits the int directly. COMMENT_ATOM_CHECKER lets an Id3Decoder keep
 * only comment frames.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoHolder {
    
    public static final Id3Decoder.FramePredicate COMMENT_ATOM_CHECKER =
            (majorVersion, id0, id1, id2, id3) -> isCommentFrameId(majorVersion, id0, id1, id2, id3);
    /**
     * A leading space, then three 8-digit hex groups; the first is skipped and groups 1 and 2
     * capture delay and padding, e.g. " 00000000 00000210 000007E4" gives 528 and 2020.
     */
    private static final Pattern ITUNES_SMPB_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int encoderPadding = -1;
    
    private boolean parseITunSmpb(final String input) {
        final Matcher matcher = GaplessInfoHolder.ITUNES_SMPB_PATTERN.matcher(input);
        if (matcher.find()) {
            try {
                // A group above 7FFFFFFF overflows int, so parseInt throws and false is returned
                // with the fields unchanged.
                final int delay = Integer.parseInt(matcher.group(1), 16);
                final int padding = Integer.parseInt(matcher.group(2), 16);
                // Zero delay together with zero padding leaves the fields as they were, so
                // hasGaplessInfo does not turn true.
                if (delay > 0 || padding > 0) {
                    this.encoderDelay = delay;
                    this.encoderPadding = padding;
                    return true;
                }
            }
            catch (NumberFormatException ex) {}
        }
        return false;
    }
    
    public boolean hasGaplessInfo() {
        return this.encoderDelay != -1 && this.encoderPadding != -1;
    }
    
    public boolean setFromMetadata(final Metadata metadata) {
        for (int i = 0; i < metadata.length(); ++i) {
            final Metadata.Entry entry = metadata.get(i);
            if (entry instanceof CommentFrame) {
                final CommentFrame commentEntry = (CommentFrame)entry;
                // The first frame that parses wins; a matching frame whose text fails to parse
                // does not stop the scan.
                if ("iTunSMPB".equals(commentEntry.description) && this.parseITunSmpb(commentEntry.text)) {
                    return true;
                }
                continue;
            }
            else if (entry instanceof InternalFrame) {
                final InternalFrame internalEntry = (InternalFrame)entry;
                if ("com.apple.iTunes".equals(internalEntry.domain) && "iTunSMPB".equals(internalEntry.description) && this.parseITunSmpb(internalEntry.text)) {
                    return true;
                }
                continue;
            }
        }
        return false;
    }
    
    public boolean setFromPackedValue(final int value) {
        // Bits above the low 12 hold the delay and the low 12 bits the padding: 0x210ABC gives
        // delay 528 and padding 2748.
        final int delay = value >> 12;
        final int padding = value & 0xFFF;
        if (delay > 0 || padding > 0) {
            this.encoderDelay = delay;
            this.encoderPadding = padding;
            return true;
        }
        return false;
    }

    // Matches the frame id "COMM" ("COM" for major version 2).
    private static boolean isCommentFrameId(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2);
    }
}
