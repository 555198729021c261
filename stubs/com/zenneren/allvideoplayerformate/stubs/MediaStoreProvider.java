/*
 * Stand-in for Android's media provider (authority "media"), which Robolectric does not have.
 * Runs and tests register it (Robolectric.setupContentProvider(MediaStoreProvider.class, "media"))
 * and insert rows for the files they made. One in-memory SQLite table of files, as MediaStore keeps
 * them: MediaStore.Files sees every row, MediaStore.Images/Audio/Video.Media see the rows of their
 * media type; content://media/<volume>/<type>/media[/<id>] and content://media/<volume>/file[/<id>]
 * take projections, selections with arguments and sort orders. An insert fills the columns the
 * media scanner derives from the path (name, title, folder as bucket, date added, audio as music).
 */
package com.zenneren.allvideoplayerformate.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, mime_type TEXT, _size INTEGER,"
                        + " media_type INTEGER, date_added INTEGER, date_modified INTEGER,"
                        + " datetaken INTEGER, duration INTEGER, orientation INTEGER,"
                        + " bucket_id INTEGER, bucket_display_name TEXT, album TEXT, album_id INTEGER,"
                        + " artist TEXT, is_music INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The media type of the uri's table (0 for MediaStore.Files, which sees them all). */
    private static int mediaType(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.size() > 1 ? segments.get(1) : "";
        switch (table) {
            case "images":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "audio":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            case "video":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            case "file":
                return 0;
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    private static String rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    /** The uri's rows (its media type, and its id where it names one row), then the selection. */
    private static String where(Uri uri, String selection) {
        String where = mediaType(uri) == 0 ? "1" : "media_type=?";
        if (rowId(uri) != null) {
            where += " AND _id=?";
        }
        return selection == null || selection.isEmpty() ? where : where + " AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        List<String> args = new ArrayList<String>();
        if (mediaType(uri) != 0) {
            args.add(String.valueOf(mediaType(uri)));
        }
        if (rowId(uri) != null) {
            args.add(rowId(uri));
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("files", projection, where(uri, selection), whereArgs(uri, selectionArgs),
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        int type = mediaType(uri);
        if (type != 0) {
            row.put("media_type", type);
        }
        // Leaves mime_type, duration and orientation unset unless given, where Android's media
        // provider reads them from the file.
        String path = row.getAsString("_data");
        if (path != null) {
            File file = new File(path);
            File folder = file.getParentFile();
            String name = file.getName();
            putIfAbsent(row, "_display_name", name);
            putIfAbsent(row, "title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            putIfAbsent(row, "_size", file.length());
            if (folder != null) {
                putIfAbsent(row, "bucket_id", folder.getAbsolutePath().toLowerCase().hashCode());
                putIfAbsent(row, "bucket_display_name", folder.getName());
            }
        }
        putIfAbsent(row, "date_added", System.currentTimeMillis() / 1000);
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            // Marks every audio row as music, where Android's scanner leaves out files in
            // ringtone, alarm, notification and podcast folders.
            putIfAbsent(row, "is_music", 1);
        }
        long id = db.insert("files", null, row);
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    private static void putIfAbsent(ContentValues row, String column, Object value) {
        if (!row.containsKey(column)) {
            row.put(column, String.valueOf(value));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes only the rows; Android's media provider also deletes the matching files on disk.
        int count = db.delete("files", where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update("files", values, where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, where Android's media provider names the MIME type of the item
        // or collection.
        return null;
    }
}
