/*
 * Only state changes must be handled. Metadata and completion have empty default bodies, so a
 * subclass overrides just the callbacks it needs.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/** Told by Playback of each engine state, of the prepared track's metadata, and of a track's end. */
public abstract class PlaybackListenerBase {

    public abstract void onPlaybackStateChanged(PlaybackStateCompat state);

    public void onMetadataChanged(MediaMetadataCompat metadata, long totalDuration) {
    }

    public void onPlaybackCompleted() {
    }
}
