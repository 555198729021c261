/*
 * Scans device images through MediaStore on a background thread and groups them into albums, one
 * per storage bucket, plus a leading "AllPhotos" album that holds every image. Rows are read
 * newest first, so each album's cover is its newest image. A bucket whose first image sits under
 * DCIM/Camera/ is placed second. The list goes to the static listener through AppClass.mainHandler
 * on every path, after a failure too, carrying whatever was gathered by then.
 */
package com.zenneren.allvideoplayerformate;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumLoader {

    /**
     * Column indices are looked up by name after the query, so the order of this array does not
     * matter.
     */
    private static final String[] projection = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.ORIENTATION};

    /**
     * One receiver shared by every caller. It is read when the posted runnable runs, not when
     * loading starts; if it is null then, the result is dropped.
     */
    public static AlbumsListener listener;

    /**
     * Returns at once; the scan runs on a new thread and the result arrives later via post.
     */
    public static void loadAlbums(final Context context, final int maxAlbumCount) {
        new Thread(new Runnable() {
            public void run() {
                // Final so the posted runnables can read it. Order is AllPhotos at 0, the camera
                // bucket at 1 if one is found, then the other buckets in order of their newest
                // image.
                final ArrayList<Album> albums = new ArrayList<>();
                Album album;
                HashMap<Integer, Album> mapByBucketId = new HashMap<>();
                Integer cameraBucketId = null;
                String cameraFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
                try {
                    // Sorting by date taken, newest first, makes the first row seen for a bucket
                    // its cover and keeps each album's photos newest first.
                    Cursor query2 = MediaStore.Images.Media.query(AppClass.appContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null, "datetaken DESC");
                    if (query2 != null) {
                        try {
                            int idIndex = query2.getColumnIndex("_id");
                            int bucketIdIndex = query2.getColumnIndex("bucket_id");
                            int bucketNameIndex = query2.getColumnIndex("bucket_display_name");
                            int dataIndex = query2.getColumnIndex("_data");
                            int dateIndex = query2.getColumnIndex("datetaken");
                            int orientationIndex = query2.getColumnIndex("orientation");
                            Album allPhotosAlbum = null;
                            while (query2.moveToNext()) {
                                int id = query2.getInt(idIndex);
                                int bucketId = query2.getInt(bucketIdIndex);
                                String name = query2.getString(bucketNameIndex);
                                String path = query2.getString(dataIndex);
                                long dateTaken = query2.getLong(dateIndex);
                                int orientation = query2.getInt(orientationIndex);
                                // Rows with a null or empty path are skipped entirely, so they
                                // never become a cover or join any album.
                                if (path != null && path.length() != 0) {
                                    Photo photo = new Photo(bucketId, id, dateTaken, path, orientation);
                                    if (allPhotosAlbum == null) {
                                        // Created from the first usable row with id 0. With no
                                        // usable rows the list stays empty rather than holding an
                                        // empty AllPhotos.
                                        allPhotosAlbum = new Album(0, "AllPhotos", photo);
                                        // The list is still empty here, because AllPhotos is made
                                        // before any bucket album.
                                        albums.add(0, allPhotosAlbum);
                                    }
                                    // Each photo joins both AllPhotos and its bucket album. The
                                    // cover is added as well, because the constructor only sets it
                                    // as cover.
                                    allPhotosAlbum.addPhoto(photo);
                                    album = mapByBucketId.get(bucketId);
                                    if (album == null) {
                                        album = new Album(bucketId, name, photo);
                                        mapByBucketId.put(bucketId, album);
                                        // Only the first bucket whose first photo lies under
                                        // DCIM/Camera/ counts as the camera bucket; it is inserted
                                        // right after AllPhotos.
                                        if (cameraBucketId == null && cameraFolderPath != null && photo.path.startsWith(cameraFolderPath)) {
                                            cameraBucketId = bucketId;
                                            // Index 1 is valid here because AllPhotos already sits
                                            // at 0.
                                            albums.add(1, album);
                                        } else {
                                            albums.add(album);
                                        }
                                    }
                                    album.addPhoto(photo);
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                            // A failure partway through still delivers the albums built up to the
                            // failing row.
                            post(new Runnable() {
                                public void run() {
                                    if (listener != null) {
                                        listener.onAlbumsLoaded(albums);
                                    }
                                }
                            });
                            // the list is posted once: close here and skip the post below
                            query2.close();
                            return;
                        } catch (Throwable th) {
                        }
                    }
                    // Closed outside the iteration try after a normal iteration; a failed one
                    // closes in its catch.
                    if (query2 != null) {
                        try {
                            query2.close();
                        } catch (Exception e2) {
                            e2.toString();
                        }
                    }
                } catch (Exception e3) {
                    e3.toString();
                    // Reached when the query call itself throws, so the list delivered is empty.
                    post(new Runnable() {
                        public void run() {
                            if (listener != null) {
                                listener.onAlbumsLoaded(albums);
                            }
                        }
                    });
                    return;
                }
                post(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onAlbumsLoaded(albums);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Zero delay goes through Handler.post, so the runnable runs on the thread of
     * AppClass.mainHandler.
     */
    public static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        if (delay == 0) {
            AppClass.mainHandler.post(runnable);
        } else {
            AppClass.mainHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Writes the shared static field, so it replaces a listener set by any other instance or
     * directly.
     */
    public void setListener (AlbumsListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps only the path; the other constructor arguments are not stored.
     */
    public static class Photo {
        public String path;

        public Photo(int bucketId, int id, long date, String path, int orientation) {
            this.path = path;
        }
    }

    /**
     * The cover is the photo passed at construction; photos is filled only through addPhoto.
     */
    public static class Album {
        public Photo cover;
        public String name;
        public ArrayList<Photo> photos = new ArrayList();

        public Album(int id, String name, Photo cover) {
            this.name = name;
            this.cover = cover;
        }

        public void addPhoto(Photo photoEntry) {
            this.photos.add(photoEntry);
        }
    }

    public interface AlbumsListener {
        void onAlbumsLoaded(ArrayList<Album> arrayList);
    }
}
