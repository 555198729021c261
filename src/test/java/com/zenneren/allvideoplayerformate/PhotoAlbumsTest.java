/*
 * Checks the gallery fragment, the album screen and the photo preview against rows inserted into a
 * stub media provider. setUp registers the provider and fills the AppClass statics the loader
 * reads, and addPhoto inserts the rows. openGallery hosts a GalleryFragment in a bare
 * AppCompatActivity. laidOut waits for the loader's adapter and lays the list out so view holders
 * exist to click. Each test follows a click to the next started activity's intent.
 */
package com.zenneren.allvideoplayerformate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.stubs.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.GalleryFragment;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumsTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // what AppClass.onCreate sets up for AlbumLoader
        AppClass.appContext = RuntimeEnvironment.getApplication();
        AppClass.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Camera photos go under the public DCIM directory and every other folder under the external
     * storage root, for example "Pictures/F0/p.jpg". Only the path and date-taken columns are set.
     */
    private static void addPhoto(String folder, String name, long taken) {
        ContentValues row = new ContentValues();
        File dir = folder.equals("Camera") ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                : Environment.getExternalStorageDirectory();
        row.put("_data", new File(dir, folder + "/" + name).getPath());
        row.put("datetaken", taken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static RecyclerView laidOut(RecyclerView grid) throws Exception {
        // Polls up to 100 times, 20 ms apart (about 2 s). The adapter arrives through a post to
        // the main looper, and idling runs that post.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        grid.measure(0, 0);
        // A 100000-pixel-tall layout binds every row, so findViewHolderForAdapterPosition finds
        // rows far down the list.
        grid.layout(0, 0, 1080, 100000);
        return grid;
    }

    private static AppCompatActivity openGallery() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // AppCompatActivity needs an AppCompat theme, and it must be set before setup creates the
        // window. commitNow makes the fragment's view exist on return.
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        AppCompatActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GalleryFragment()).commitNow();
        return host;
    }

    @Test
    public void galleryListsAllPhotosThenCameraThenBucketsAndOpensTheAlbumPastTheAdRow() throws Exception {
        for (int i = 0; i < 5; i++) {
            addPhoto("Pictures/F" + i, "p.jpg", 100 + i);
        }
        addPhoto("Camera", "c.jpg", 50);
        AppCompatActivity host = openGallery();
        RecyclerView grid = laidOut((RecyclerView) host.findViewById(R.id.grid_view1));

        // Five folders plus Camera give six buckets, and AllPhotos comes first, making seven. The
        // grid holds eight items, one more than the albums, so album 5 sits at adapter position 6.
        assertEquals(7, GalleryFragment.albums.size());
        assertEquals("AllPhotos", GalleryFragment.albums.get(0).name);
        assertEquals(6, GalleryFragment.albums.get(0).photos.size());
        assertEquals("Camera", GalleryFragment.albums.get(1).name);
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, host.findViewById(R.id.searchEmptyView).getVisibility()); // no "NoPhotos" under the albums
        grid.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.media_photo_image).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        // Key_ID carries the album index as a string ("5"), not the adapter position.
        assertEquals("5", intent.getStringExtra("Key_ID"));
        assertEquals(GalleryFragment.albums.get(5).name, intent.getStringExtra("Key_Name"));
    }

    @Test
    public void anAlbumListsItsPhotosAndAPhotoOpensInThePreview() throws Exception {
        for (int i = 0; i < 7; i++) {
            addPhoto("Camera", "c" + i + ".jpg", 100 - i);
        }
        AppCompatActivity host = openGallery();
        RecyclerView gallery = laidOut((RecyclerView) host.findViewById(R.id.grid_view1));
        // With only AllPhotos and Camera, the item count equals the album count, two, so the extra
        // row seen above is absent here.
        assertEquals(2, gallery.getAdapter().getItemCount());
        gallery.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.media_photo_image).performClick();

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView photos = laidOut((RecyclerView) album.findViewById(R.id.grid_view1));
        // Seven photos give eight items. Tapping position 6 opens photo index 5 in folder 1, the
        // Camera album's index, so one extra row precedes the photos.
        assertEquals(8, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.album_image).performClick();
        Intent intent = shadowOf(album).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("Key_FolderID", -1));
        assertEquals(5, intent.getIntExtra("Key_ID", -1));

        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();
        assertTrue(preview.findViewById(R.id.iv_content_vpp).isShown());
    }
}
