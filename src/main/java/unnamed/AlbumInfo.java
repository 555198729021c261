/*
 * Holds one folder's id, name, artist, item count, art link and path; only the count can change
 * after construction, which AlbumInfoLoader uses to tally a folder's videos. Being Serializable,
 * it can be put in a Bundle or Intent extra.
 */
package unnamed;

import java.io.Serializable;

/** A folder of songs or videos. */
public class AlbumInfo implements Serializable {
    private long id;
    private String name;
    private String artist;
    private int count;
    private String artUrl;
    private String path;

    public AlbumInfo(long id, String name, String artist, int count, String artUrl, String path) {
        this.id = id;
        this.name = name;
        this.artist = artist;
        this.count = count;
        this.artUrl = artUrl;
        this.path = path;
    }

    public long getId() { return id; }

    public String getName() { return name; }

    public int getCount() { return count; }

    public void setCount(int count) { this.count = count; }

    public String getPath() { return path; }
}
