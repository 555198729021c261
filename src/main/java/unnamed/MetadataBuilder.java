/*
 * Builds a MediaMetadataCompat from separate track fields in one static call. The duration is
 * converted to milliseconds from the unit the caller passes; for example, 3 with TimeUnit.SECONDS
 * is stored as 3000.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

/** Builds the media session's metadata for a track. */
public class MetadataBuilder {

    public static MediaMetadataCompat build(String mediaId, String title, String album, String artist, String genre,
                                            long duration, TimeUnit unit, String author, int trackNumber, String artUri) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                .putString(MediaMetadataCompat.METADATA_KEY_GENRE, genre)
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, author)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, unit.toMillis(duration));
        // A negative track number means the number is unknown, so the key is left out; 0 is still
        // written.
        if (trackNumber >= 0) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, trackNumber);
        }
        // TextUtils.isEmpty is true for null and for a zero-length string, so either leaves the
        // art key unset.
        if (!TextUtils.isEmpty(artUri)) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUri);
        }
        return builder.build();
    }
}
