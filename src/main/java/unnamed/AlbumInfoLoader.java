/*
 * Groups every video that MediaStore reports by its parent folder, counts the videos in each
 * folder, and returns the folders in the order their newest video appears.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Reads the video folders from MediaStore, newest video first, one AlbumInfo per folder. */
public class AlbumInfoLoader {

    public static ArrayList<AlbumInfo> load(Context context) {
        // Keyed by absolute folder path with insertion order kept; since rows come newest first, a
        // folder's place is fixed by its newest video.
        LinkedHashMap<String, AlbumInfo> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or a path without a parent, are skipped and counted nowhere.
                File folder = path != null ? new File(path).getParentFile() : null;
                if (folder == null) {
                    continue;
                }
                AlbumInfo info = folders.get(folder.getAbsolutePath());
                if (info != null) {
                    info.setCount(info.getCount() + 1);
                } else {
                    // The id is the folder's index in the result: the first folder found gets 0,
                    // the next 1, and so on. Artist and art are empty strings.
                    folders.put(folder.getAbsolutePath(), new AlbumInfo(folders.size(), folder.getName(), "", 1, "", folder.getAbsolutePath()));
                }
            }
            cursor.close();
        }
        return new ArrayList<>(folders.values());
    }
}
