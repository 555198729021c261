/*
 * One callback that delivers a loader's track list and folder list together.
 */
package unnamed;

import java.util.ArrayList;

/** Gets the tracks a loader found and, where it groups them, their folders. */
public interface MusicLoadCallback {
    void onLoaded(ArrayList<Track> tracks, ArrayList<AlbumInfo> albums);
}
