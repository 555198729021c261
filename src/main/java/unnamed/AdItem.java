/*
 * Serializable value object for a playlist: id, name, song and video counts, and an album id from
 * which the album-art URI is built.
 */
package unnamed;

import java.io.Serializable;

/** A playlist. Id -1 stands for a new one, -2 for the favourites in the picker. */
public class AdItem implements Serializable {
    private int id;
    private String name;
    /**
     * Starts as "", so getArtUrl returns "" until an album id is set.
     */
    private String albumId = "";
    private int songCount;
    private int videoCount;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAlbumId() { return albumId; }

    public void setAlbumId(String albumId) { this.albumId = albumId; }

    /** The album art of the playlist's first track, "" when it has none. */
    public String getArtUrl() {
        // Null, empty and "0" all mean no art. Any other value is appended to the album-art
        // content path.
        if (albumId == null || albumId.isEmpty() || albumId.equals("0")) {
            return "";
        }
        return "content://media/external/audio/albumart/" + albumId;
    }

    public int getSongCount() { return songCount; }

    public void setSongCount(int songCount) { this.songCount = songCount; }

    public int getVideoCount() { return videoCount; }

    public void setVideoCount(int videoCount) { this.videoCount = videoCount; }
}
