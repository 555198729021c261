package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenneren.allvideoplayerformate.stubs.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {

    private static void addVideo(Activity activity, File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DURATION, 5000);
        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void videosAreGroupedIntoTheirFoldersWithCounts() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        File root = Environment.getExternalStorageDirectory();
        addVideo(activity, new File(root, "Movies"), "a.mp4");
        addVideo(activity, new File(root, "Movies"), "b.mp4");
        addVideo(activity, new File(root, "Camera"), "c.mp4");
        addVideo(activity, new File(root, "Camera"), "notes.txt");

        final ArrayList<Track> tracks = new ArrayList<>();
        final ArrayList<AlbumInfo> folders = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        MediaUtils.loadVideoFolders(activity, new MusicLoadCallback() {
            @Override
            public void onLoaded(ArrayList<Track> songs, ArrayList<AlbumInfo> albums) {
                tracks.addAll(songs);
                folders.addAll(albums);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals(3, tracks.size());
        assertEquals(2, folders.size());
        assertEquals("Camera", folders.get(0).getName());
        assertEquals(1, folders.get(0).getCount());
        assertEquals("Movies", folders.get(1).getName());
        assertEquals(2, folders.get(1).getCount());
        assertTrue(tracks.get(0).isVideo());
    }
}
