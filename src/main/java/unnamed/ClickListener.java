/*
 * Single-method callback that receives a finished list of folders.
 */
package unnamed;

import java.util.ArrayList;

/** Told when the app has the list of folders. */
public interface ClickListener {
    void onAlbumsLoaded(ArrayList<AlbumInfo> albums);
}
