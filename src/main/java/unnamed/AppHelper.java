/*
 * Stores playlists in an SQLite file through one shared helper. getInstance hands out one helper
 * per application, and openDatabase and closeDatabase count users around a cached writable handle.
 * Every read and write goes through db(), which falls back to getWritableDatabase when no handle
 * is cached. Playlist rows are read by one query that also counts each playlist's audio and video
 * tracks, and track rows keep their own copy of the Track fields.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The playlist database: one row per playlist (the favourites flagged) and one per track in it.
 * Song and video counts are counted from the tracks when read. Opens are counted, so a close
 * only ends the last user's work.
 */
public class AppHelper extends SQLiteOpenHelper {
    private static AppHelper instance;
    private final Context appContext;
    private SQLiteDatabase db;
    /**
     * The number of openDatabase calls not yet matched by closeDatabase; the handle is opened when
     * the count goes from 0 to 1 and closed when it goes from 1 to 0.
     */
    private int openCount;

    public AppHelper(Context context) {
        super(context.getApplicationContext(), "playlists.db", null, 1);
        appContext = context.getApplicationContext();
    }

    public static synchronized AppHelper getInstance(Context context) {
        // One database per application (a test run starts a new one for each test).
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // favourite is 0 or 1: the favourites playlist is the row with 1, and ordinary lists have
        // 0.
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, album_id TEXT, favourite INTEGER)");
        // Tracks link to playlists through playlist_id and keep their own title, album, artist,
        // path, album id and duration; is_video tells songs (0) from videos (1).
        db.execSQL("CREATE TABLE playlist_tracks (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER, track_id INTEGER,"
                + " title TEXT, album TEXT, artist TEXT, path TEXT, album_id INTEGER, duration TEXT, is_video INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void openDatabase() {
        // Only the first open fetches the handle; later opens just count. Example: open, open,
        // close leaves the count at 1 and the database open.
        if (openCount++ == 0) {
            db = getWritableDatabase();
        }
    }

    public synchronized void closeDatabase() {
        // A close with no open pending is ignored, so the count never goes negative.
        if (openCount > 0 && --openCount == 0) {
            close();
            db = null;
        }
    }

    private synchronized SQLiteDatabase db() {
        // Works even if openDatabase was never called, since SQLiteOpenHelper then opens the
        // database itself and keeps it until close.
        return db != null ? db : getWritableDatabase();
    }

    /** The counts are counted from the tracks when read. */
    public synchronized long insertPlaylist(Context context, String name, String albumId, String songCount, String videoCount, boolean favourite) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("album_id", albumId);
        values.put("favourite", favourite ? 1 : 0);
        // Returns the new playlist's row id, or -1 if the insert fails.
        return db().insert("playlists", null, values);
    }

    public synchronized AdItem getFavoritesPlaylist() {
        ArrayList<AdItem> list = readPlaylists("favourite = 1", null);
        // The first favourites row by id, or null when none has been made.
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized ArrayList<AdItem> getAllPlaylists() {
        return readPlaylists("favourite = 0", null);
    }

    /** The id of the playlist with that name, -1 when there is none. */
    public synchronized long findPlaylistByName(String name) {
        // Favourites match too, and when names repeat the lowest id wins.
        ArrayList<AdItem> list = readPlaylists("name = ?", new String[]{name});
        return list.isEmpty() ? -1 : list.get(0).getId();
    }

    public synchronized int renamePlaylist(String playlistId, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        return db().update("playlists", values, "_id = ?", new String[]{playlistId});
    }

    public synchronized int deletePlaylist(String playlistId) {
        // Tracks are deleted first, so no track rows are left pointing at a removed playlist; the
        // result is the number of playlist rows removed, 0 or 1.
        db().delete("playlist_tracks", "playlist_id = ?", new String[]{playlistId});
        return db().delete("playlists", "_id = ?", new String[]{playlistId});
    }

    private ArrayList<AdItem> readPlaylists(String selection, String[] args) {
        ArrayList<AdItem> list = new ArrayList<>();
        // selection is pasted into the SQL, so callers pass fixed clauses and put values in args.
        // Each row carries two counts: tracks with is_video 0 as songs and 1 as videos, so a
        // playlist of 3 songs and 2 videos reads 3 and 2.
        Cursor c = db().rawQuery("SELECT p._id, p.name, p.album_id,"
                + " (SELECT COUNT(*) FROM playlist_tracks t WHERE t.playlist_id = p._id AND t.is_video = 0),"
                + " (SELECT COUNT(*) FROM playlist_tracks t WHERE t.playlist_id = p._id AND t.is_video = 1)"
                + " FROM playlists p WHERE " + selection + " ORDER BY p._id", args);
        while (c.moveToNext()) {
            AdItem item = new AdItem();
            item.setId(c.getInt(0));
            item.setName(c.getString(1));
            item.setAlbumId(c.getString(2));
            item.setSongCount(c.getInt(3));
            item.setVideoCount(c.getInt(4));
            list.add(item);
        }
        c.close();
        return list;
    }

    public synchronized ArrayList<Track> getPlaylistSongs(String playlistId) {
        ArrayList<Track> list = new ArrayList<>();
        Cursor c = db().query("playlist_tracks", new String[]{"track_id", "title", "album", "artist", "path", "album_id", "duration"},
                "playlist_id = ?", new String[]{playlistId}, null, null, "_id");
        while (c.moveToNext()) {
            // Only the track id, title, album, artist, path, album id and duration come from the
            // row; the other Track arguments get fixed empty or flag values.
            Track track = new Track(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), "", "", "", false,
                    c.getString(4), true, c.getLong(5));
            // The position is the index in this list, in insertion order, so the first track added
            // gets 0.
            track.setPosition(list.size());
            track.setDuration(c.getString(6));
            list.add(track);
        }
        c.close();
        return list;
    }

    /** Adds the tracks at the end of the playlist; newPlaylist tells a playlist just made. */
    public synchronized boolean addSongsToPlaylist(Context context, String playlistId, ArrayList<Track> tracks, boolean newPlaylist) {
        boolean added = false;
        // Each track is its own insert, so the tracks before a failed insert stay.
        for (Track track : tracks) {
            ContentValues values = new ContentValues();
            values.put("playlist_id", playlistId);
            values.put("track_id", track.getId());
            values.put("title", track.getTitle());
            values.put("album", track.getAlbum());
            values.put("artist", track.getArtist());
            values.put("path", track.getPath());
            values.put("album_id", track.getAlbumId());
            values.put("duration", track.getDuration());
            values.put("is_video", track.isVideo() ? 1 : 0);
            // True when at least one insert succeeded; an empty list gives false. Nothing checks
            // for duplicates, so adding the same track twice makes two rows.
            added |= db().insert("playlist_tracks", null, values) != -1;
        }
        return added;
    }

    /** The row of the track in the playlist, -1 when it is not there. */
    public synchronized long findSongInPlaylist(Context context, String playlistId, Track track) {
        // Tracks are matched by path, not by track id; when several rows match, the cursor's first
        // one is returned.
        Cursor c = db().query("playlist_tracks", new String[]{"_id"}, "playlist_id = ? AND path = ?",
                new String[]{playlistId, track.getPath()}, null, null, null);
        long row = c.moveToFirst() ? c.getLong(0) : -1;
        c.close();
        return row;
    }

    public synchronized int deleteSongFromPlaylist(String playlistId, Track track) {
        return deleteSongByPath(playlistId, track.getPath());
    }

    /**
     * Removes every row with that path in the playlist and returns how many went.
     */
    public synchronized int deleteSongByPath(String playlistId, String path) {
        return db().delete("playlist_tracks", "playlist_id = ? AND path = ?", new String[]{playlistId, path});
    }

    public synchronized int getPlaylistSize(String playlistId) {
        Cursor c = db().rawQuery("SELECT COUNT(*) FROM playlist_tracks WHERE playlist_id = ?", new String[]{playlistId});
        // COUNT(*) always gives one row; the 0 fallback only covers an empty cursor.
        int size = c.moveToFirst() ? c.getInt(0) : 0;
        c.close();
        return size;
    }
}
