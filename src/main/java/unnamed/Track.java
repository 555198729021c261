/*
 * Serializable record of one local song or video: identity, labels, file path, favourite and local
 * flags, plus a queue position, a display duration and a resume point kept as a string. Audio or
 * video is decided from the path's extension alone. getUrl falls back to the path when no url is
 * set. copy builds a separate object with the same values, including the three fields the
 * constructor leaves out.
 */
package unnamed;

import java.io.Serializable;

/**
 * A song or a video of the device. MediaUtils builds both kinds with the same arguments, so the
 * kind comes from the file's path.
 */
public class Track implements Serializable {
    private long id;
    private String title;
    private String album;
    private String artist;
    private String artUrl;
    private String url;
    private String alternateArtist;
    private boolean favorite;
    private String path;
    private boolean localFile;
    private long albumId;
    private int position;
    /**
     * These defaults keep getDuration non-null and getStartSeconds at 0 until the setters run.
     */
    private String duration = "";
    private String resumePosition = "0";

    /**
     * The id arrives as an int and is widened into the long field, so this constructor cannot take
     * an id beyond int range.
     */
    public Track(int id, String title, String album, String artist, String artUrl, String url,
                 String alternateArtist, boolean favorite, String path, boolean localFile, long albumId) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artist = artist;
        this.artUrl = artUrl;
        this.url = url;
        this.alternateArtist = alternateArtist;
        this.favorite = favorite;
        this.path = path;
        this.localFile = localFile;
        this.albumId = albumId;
    }

    public Track copy() {
        // The cast back to int loses nothing, because the id field is only ever set from an int in
        // the constructor.
        Track t = new Track((int) id, title, album, artist, artUrl, url, alternateArtist, favorite, path, localFile, albumId);
        // position, duration and resumePosition are not constructor arguments, so they are copied
        // here by hand; without these lines a copy would lose the queue position and start at 0
        // with an empty duration.
        t.position = position;
        t.duration = duration;
        t.resumePosition = resumePosition;
        return t;
    }

    public long getId() { return id; }

    public String getTitle() { return title; }

    public String getAlbum() { return album; }

    public String getArtist() { return artist; }

    public String getAlternateArtist() { return alternateArtist; }

    public String getSubtitle() { return artist; }

    public String getArtUrl() { return artUrl; }

    /** What a player opens: the url, or the file itself. */
    public String getUrl() { return url == null || url.trim().isEmpty() ? path : url; }

    public String getThumbnail() { return path; }

    public String getPath() { return path; }

    /**
     * Turned into text by concatenation; for example, albumId 42 gives "42".
     */
    public String getAlbumId() { return "" + albumId; }

    /** Audio files are .aac, .mp3 and .wma, as the music loader takes them; the rest is video. */
    public boolean isVideo() {
        // The extensions are matched anywhere in the lower-cased path, not only at its end, so
        // "/music/a.mp3.mkv" counts as audio; a null path becomes "" and counts as video.
        String p = path == null ? "" : path.toLowerCase();
        return !(p.contains(".aac") || p.contains(".mp3") || p.contains(".wma"));
    }

    /** "a" for audio, "v" for video. */
    public String getType() { return isVideo() ? "v" : "a"; }

    public boolean isFavorite() { return favorite; }

    public void setFavorite(boolean favorite) { this.favorite = favorite; }

    public boolean isLocalFile() { return localFile; }

    public void setLocalFile(boolean localFile) { this.localFile = localFile; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public String getDuration() { return duration; }

    public void setDuration(String duration) { this.duration = duration; }

    /** Seconds to start from. */
    public long getStartSeconds() {
        try {
            // Text such as "12s", or null, makes Long.parseLong throw NumberFormatException, so
            // the track starts from 0 instead.
            return Long.parseLong(resumePosition);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setResumePosition(String seconds) { this.resumePosition = seconds; }
}
