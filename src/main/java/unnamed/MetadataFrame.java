/*
 * The constructor is package-private, so only subclasses in this package can create these frames.
 */
package unnamed;

/** An ID3 frame. */
public abstract class MetadataFrame extends com.google.android.exoplayer2.metadata.id3.Id3Frame {
    MetadataFrame(String id) {
        super(id);
    }
}
