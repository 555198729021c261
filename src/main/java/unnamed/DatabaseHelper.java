/*
 * Opens private_videos.db at version 1 through SQLiteOpenHelper and creates the videos table the
 * first time it is opened. load replaces the contents of the shared list PrivateVideos.videos with
 * every row. deleteVideo removes one row by id and leaves that list as it was until load runs
 * again.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The PIN lock's database of private videos: one row per video, with the path it came from and
 * the path it is kept at.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "private_videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE videos (id INTEGER PRIMARY KEY AUTOINCREMENT, original_path TEXT, private_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Fills PrivateVideos.videos from the database. */
    public void load(Context context) {
        // Cleared first, so repeated loads replace the list instead of appending. Rows come back
        // ordered by id, and AUTOINCREMENT ids only grow, so the list is in insertion order.
        PrivateVideos.videos.clear();
        try (Cursor cursor = getReadableDatabase().query("videos", new String[]{"id", "original_path", "private_path"},
                null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                PrivateVideos.videos.add(new PrivateVideo(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        }
    }

    public void deleteVideo(long id) {
        getWritableDatabase().delete("videos", "id=?", new String[]{String.valueOf(id)});
    }
}
