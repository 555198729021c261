/*
 * Drives the main screen and playlist picker under Robolectric against a fake media store,
 * checking folder lists, selection, menus, playlists and late loader results end to end. Each test
 * first writes real files under external storage and inserts matching rows, then starts an
 * activity and polls the main looper until the background loaders have filled the lists. Shared
 * helpers find fragments in nested managers, lay out a list so a row's view holder exists, and
 * drive touch, option sheets and confirmation dialogs. Static state in the app and in
 * HeldMediaStore is reset or restored by the tests that change it, so later tests see defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Utils.Widgets.CustomToolBarLayout;
import com.zenneren.allvideoplayerformate.Ui.FullMusicPlayerActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Ui.PlaylistSelectionActivity;
import com.zenneren.allvideoplayerformate.stubs.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** The library jobs of the main screen (issue 8), driven through MainScreenActivity. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * The application context; every insert, preference and playlist call below goes through its
     * content resolver or storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        // Binds the fake provider to the "media" authority, which MediaStore URIs use, so every
        // MediaStore insert and query in the test and the app reaches it instead of failing.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The field is static and outlives a test, so without this reset a later test would start
        // with a player another test left behind.
        FullMusicPlayerActivity.instance = null; // a full player an earlier test left open
    }

    /** A file the test makes, with its MediaStore row. */
    private File media(Uri table, String folder, String name, long durationMs) throws Exception {
        // mkdirs makes missing parents, so nested folders such as "Movies/Trip" work, and returns
        // false harmlessly when the folder already exists.
        File dir = new File(root, folder);
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // Sixty-four zero bytes give the file a non-empty body so exists() holds and moves or
        // deletes have something to act on.
        out.write(new byte[64]);
        out.close();
        ContentValues values = new ContentValues();
        // Only the path and duration are stored; the folder name, title and counts the screens
        // show must be derived from the path.
        values.put("_data", file.getAbsolutePath());
        values.put("duration", durationMs);
        context.getContentResolver().insert(table, values);
        return file;
    }

    /**
     * 65000 ms is one minute five seconds, which is where the "01:05" expected later comes from.
     */
    private File video(String folder, String name) throws Exception {
        return media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, folder, name, 65000);
    }

    /**
     * 120000 ms is two minutes.
     */
    private File song(String folder, String name) throws Exception {
        return media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, folder, name, 120000);
    }

    /** Runs the main looper until the loaders' threads have delivered and cond holds. */
    private static void waitFor(Callable<Boolean> cond) throws Exception {
        // Up to 100 tries with a 30 ms sleep each, roughly three seconds, before the final check
        // fails with "timed out".
        for (int i = 0; i < 100; i++) {
            // Runs everything queued on the paused main looper, which is where loader threads post
            // their results.
            shadowOf(Looper.getMainLooper()).idle();
            // An exception thrown inside cond is not caught, so a null view or adapter fails the
            // test at once instead of being retried.
            if (cond.call()) {
                return;
            }
            // The sleep gives background loader threads real time to finish and post, since idle()
            // only runs work already queued.
            Thread.sleep(30);
        }
        assertTrue("timed out", cond.call());
    }

    private static MainScreenActivity start() {
        return Robolectric.buildActivity(MainScreenActivity.class).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        // Depth first: each fragment is tested before its children, so a top-level match wins over
        // one nested in a pager or container.
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Recursing into child managers finds pages hosted inside other fragments, such as the
            // music tabs.
            T child = find(f.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                return child;
            }
        }
        // Null tells the caller the type is not attached yet; fragment() keeps polling on that.
        return null;
    }

    private static <T extends Fragment> T fragment(final MainScreenActivity activity, final Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(activity.getSupportFragmentManager().getFragments(), type) != null;
            }
        });
        // Searched a second time because the callable cannot hand its result out; the fragment
        // found in the last poll is returned again.
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static RecyclerView list(Fragment f, int id) {
        // Throws if the fragment has no view yet, which waitFor in filled() turns into a test
        // failure, not a retry.
        return (RecyclerView) f.getView().findViewById(id);
    }

    private static RecyclerView filled(final Fragment f, final int id, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Requires an exact count, so a list that overshoots, for example with an extra ad
                // row, keeps waiting and then times out.
                return list(f, id).getAdapter().getItemCount() == rows;
            }
        });
        return list(f, id);
    }

    /** Lays the list out first, as the next frame would after a change. */
    private static View row(RecyclerView rv, int position) {
        // A zero measure spec is UNSPECIFIED, so the list measures without a size limit before the
        // fixed layout below.
        rv.measure(0, 0);
        // A 1080 by 5000 pixel frame is tall enough for the tests' later positions, up to 16, to
        // get bound view holders.
        rv.layout(0, 0, 1080, 5000);
        // A position that is not laid out returns a null holder, and reading itemView then throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Holds a finger on the view for a second, then lifts it. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // The touch starts at point (1, 1) inside the view, with the same down time that the
        // matching up event reuses.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the looper clock a full second runs the delayed long-press callback, which
        // only fires after the system's long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs whatever the lift and the long press posted, such as a toolbar title update.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the entry with that text in the option sheet or picker shown last. */
    private static void pick(String option) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Every option in the sheet or picker is assumed to be a TextView directly inside this
        // container; any other child type throws on the cast.
        ViewGroup rows = sheet.findViewById(R.id.llSheetOptions);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The match is on the exact visible text, so an option whose label changes stops being
            // found.
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(option)) {
                rows.getChildAt(i).performClick();
                // Idle so the dialog or action the click started is in place before the next call
                // reads the latest dialog.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with the missing label when no row matches.
        throw new AssertionError("no option " + option);
    }

    /**
     * Assumes the latest dialog is an AlertDialog; any other dialog type throws on the cast.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms every confirmation dialog still open. */
    private static void confirmAll() {
        // getShownDialogs holds every dialog shown during the test, including closed ones, hence
        // the isShowing filter.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
        }
        // One idle after all clicks runs whatever every confirmation posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1: the folders that hold videos, with counts, and the recent row. */
    @Test
    public void videoFoldersShowWithCountsAndTheRecentVideo() throws Exception {
        // Two videos in Movies/Trip and one in DCIM/Camera give two folders, with Camera expected
        // first and Trip second with a count of two.
        File clip = video("Movies/Trip", "beach.mp4");
        video("Movies/Trip", "hill.mp4");
        video("DCIM/Camera", "cat.mp4");
        // commit writes the preference synchronously, so the recent path is stored before the
        // activity starts and reads it.
        context.getSharedPreferences("pref", 0).edit().putString("recent_path", clip.getAbsolutePath()).commit();

        MainScreenActivity activity = start();
        VideoFragment home = fragment(activity, VideoFragment.class);
        RecyclerView rv = filled(home, R.id.recycler_view, 2);
        assertEquals("Camera", text(row(rv, 0), R.id.tvItemTitle));
        assertEquals("(2)", text(row(rv, 1), R.id.tvItemCount));
        // The recent row is read through static fields of VideoFragment, not through the list.
        assertEquals(View.VISIBLE, VideoFragment.recentItemLayout.getVisibility());
        assertEquals("beach.mp4", VideoFragment.itemTitleView.getText().toString());
    }

    /** Job 1: twelve folders need two ad rows and keep their last folder. */
    @Test
    public void theAdRowsLeaveEveryFolderInTheList() throws Exception {
        // Fourteen folders, F10 to F23, each holding one video.
        for (int i = 10; i < 24; i++) {
            video("F" + i, "v.mp4");
        }
        MainScreenActivity activity = start();
        // Three rows beyond the fourteen folders, for seventeen in all.
        RecyclerView rv = filled(fragment(activity, VideoFragment.class), R.id.recycler_view, 14 + 3);
        // Position 16 is the last row, so the last folder must come after every extra row and not
        // be dropped.
        assertEquals("F23", text(row(rv, 16), R.id.tvItemTitle));
    }

    /** Job 2: a folder's videos with durations; a tap opens the player with the path. */
    @Test
    public void aFolderShowsItsVideosAndATapPlaysOne() throws Exception {
        File clip = video("Movies/Trip", "beach.mp4");
        // The retriever shadow answers only for this exact data source, so the duration shown must
        // come from reading the file's metadata.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, Uri.fromFile(clip)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        MainScreenActivity activity = start();
        RecyclerView folders = filled(fragment(activity, VideoFragment.class), R.id.recycler_view, 1);
        row(folders, 0).findViewById(R.id.llItem).performClick();

        RecyclerView videos = filled(fragment(activity, AlbumDetailFragment.class), R.id.rvSongList, 1);
        // 65000 ms reads as 1 minute and 5 seconds, shown as "01:05".
        assertEquals("01:05", text(row(videos, 0), R.id.tvItemduretion));
        row(videos, 0).findViewById(R.id.llItem).performClick();
        // The tap starts an activity instead of playing in place; Robolectric records the intent,
        // which is read here.
        Intent played = shadowOf(activity).getNextStartedActivity();
        assertEquals(clip.getAbsolutePath(), played.getStringExtra("videofilename"));
    }

    /** Job 3: all songs, the music folders, and a folder's songs. */
    @Test
    public void musicShowsSongsFoldersAndAFoldersSongs() throws Exception {
        // Three songs in two folders; Jazz is expected before Rock, so Rock is at position 1.
        song("Music/Rock", "one.mp3");
        song("Music/Rock", "two.mp3");
        song("Music/Jazz", "three.mp3");
        MainScreenActivity activity = start();
        // The music screen hosts both the all-songs and the folder pages, each found by type
        // below.
        activity.showSocialFragment();
        RecyclerView songs = filled(fragment(activity, SongListFragment.class), R.id.rvSongList, 3);
        RecyclerView folders = filled(fragment(activity, FolderListFragment.class), R.id.rvSongList, 2);
        assertEquals("Rock", text(row(folders, 1), R.id.tvItemTitle));
        // a long press selects the song, and a folder once the selection is left
        CustomToolBarLayout toolBar = fragment(activity, MusicFragment.class).getToolBar();
        TextView title = toolBar.findViewById(R.id.tvTitle);
        longPress(row(songs, 0).findViewById(R.id.llItem));
        assertEquals("1 Selected", title.getText().toString());
        // Back leaves the selection mode before the folder's long press, which must start a fresh
        // selection of one.
        activity.onBackPressed();
        assertFalse(toolBar.hasMode());
        longPress(row(folders, 1).findViewById(R.id.llItem));
        assertEquals("1 Selected", title.getText().toString());
        activity.onBackPressed();

        // A tap on the Rock folder opens its songs.
        row(folders, 1).findViewById(R.id.llItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final SongListFragment[] detail = new SongListFragment[1];
        // The loop keeps the last SongListFragment in the top-level manager, which is the folder's
        // detail page, not the all-songs page nested inside the music screen.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SongListFragment) {
                detail[0] = (SongListFragment) f;
            }
        }
        assertNotNull(detail[0]);
        // The Rock folder holds two of the three songs.
        filled(detail[0], R.id.rvSongList, 2);
    }

    /** Job 4: the search narrows the videos by title as one types; a result's menu locks it. */
    @Test
    public void searchFiltersVideosByTitleAndLocksOne() throws Exception {
        File beach = video("Movies", "Beach day.mp4");
        video("Movies", "Mountain.mp4");
        MainScreenActivity activity = start();
        activity.showSearchFragment(true);
        SearchFragment search = fragment(activity, SearchFragment.class);
        // Half a second of real time with an idle lets the search screen's loader deliver before
        // the text changes.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.getView().findViewById(R.id.etSearch)).setText("beach");
        // The lower-case query matches "Beach day.mp4", so matching ignores case and only the one
        // title passes.
        RecyclerView rv = filled(search, R.id.recycler_view, 1);
        // The title is shown without its extension.
        assertEquals("Beach day", text(row(rv, 0), R.id.tvItemTitle));

        // a result's Lock moves it into the vault, as a folder's Lock does, and the row leaves
        row(rv, 0).findViewById(R.id.ivMore).performClick();
        pick("Lock to private");
        confirm();
        assertFalse(beach.exists());
        // The vault is the app's external files folder named by the private folder string; the
        // locked file keeps its name there.
        File vault = context.getExternalFilesDir(context.getString(R.string.private_folder_name));
        assertTrue(new File(vault, beach.getName()).exists());
        // The hidden list records the file's name as well as moving it.
        assertTrue(HideStore.getInstance(context).getHiddenVideosJson().contains(beach.getName()));
        // The result list drops the locked row right away, with no reload wait.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Job 5: a video's menu: add to a playlist, properties, delete, lock to private. */
    @Test
    public void aVideosMenuActsOnIt() throws Exception {
        File beach = video("Movies/Trip", "beach.mp4");
        File hill = video("Movies/Trip", "hill.mp4");
        // A one-track playlist named Road exists before the screen starts, so the picker below
        // lists it.
        ArrayList<Track> first = new ArrayList<Track>();
        first.add(new Track(99, "a", "", "", "", "", "", false, "/sdcard/Music/a.mp3", false, 0));
        PlaylistUtils.addToPlaylist(context, "Road", first);
        MainScreenActivity activity = start();
        RecyclerView folders = filled(fragment(activity, VideoFragment.class), R.id.recycler_view, 1);
        row(folders, 0).findViewById(R.id.llItem).performClick();
        AlbumDetailFragment album = fragment(activity, AlbumDetailFragment.class);
        RecyclerView videos = filled(album, R.id.rvSongList, 2);

        row(videos, 0).findViewById(R.id.ivMore).performClick();
        pick("Add to playlist");
        pick("Road");
        long road = PlaylistUtils.findPlaylistByName(context, "Road");
        // The video joins the existing Road playlist, bringing it to two entries, and no second
        // playlist of that name is made.
        assertEquals(2, PlaylistUtils.getPlaylistSize(context, road + ""));
        assertEquals(1, PlaylistUtils.getPlaylists(context).size());

        row(videos, 0).findViewById(R.id.ivMore).performClick();
        pick("Properties");
        // The properties dialog shows the file name with its extension.
        assertEquals("beach.mp4", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());

        row(videos, 0).findViewById(R.id.ivMore).performClick();
        pick("Delete");
        confirm();
        assertFalse(beach.exists());
        // The deleted file, not its folder, goes to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(beach.getAbsolutePath()));
        assertFalse(ShadowMediaScannerConnection.getSavedPaths().contains(beach.getParent()));
        // The album list shrinks to the one remaining video, so row 0 is now hill.mp4.
        filled(album, R.id.rvSongList, 1);

        row(videos, 0).findViewById(R.id.ivMore).performClick();
        pick("Lock to private");
        confirm();
        // Lock acts on whatever is at row 0 after the delete, which is hill.mp4.
        assertFalse(hill.exists());
        File vault = context.getExternalFilesDir(context.getString(R.string.private_folder_name));
        assertTrue(new File(vault, "hill.mp4").exists());
        assertTrue(HideStore.getInstance(context).getHiddenVideosJson().contains("hill.mp4"));
    }

    /** Job 6: long press selects, the toolbar counts, and its delete removes the selected folders. */
    @Test
    public void selectedFoldersAreCountedAndDeleted() throws Exception {
        // Three folders A, B and C, one video each; a and b are captured by the callable below, so
        // they stay unassigned after this.
        File a = video("Movies/A", "a.mp4");
        File b = video("Movies/B", "b.mp4");
        video("Movies/C", "c.mp4");
        MainScreenActivity activity = start();
        VideoFragment home = fragment(activity, VideoFragment.class);
        RecyclerView rv = filled(home, R.id.recycler_view, 3);
        // The long press starts selection mode and selects row 0; a plain tap then adds row 1
        // instead of opening it.
        longPress(row(rv, 0).findViewById(R.id.llItem));
        row(rv, 1).findViewById(R.id.llItem).performClick();
        // The selection title is read from the home fragment's own view.
        TextView title = home.getView().findViewById(R.id.tvTitle);
        assertEquals("2 Selected", title.getText().toString());

        home.getView().findViewById(R.id.ivDelete).performClick();
        // Every open confirmation is accepted, in case the delete asks more than once.
        confirmAll();
        // The files may be removed after the click returns, so their absence is polled.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !a.exists() && !b.exists();
            }
        });
        // Only folder C's row is left.
        filled(home, R.id.recycler_view, 1);
    }

    /** Job 7: create from ticked tracks, open, rename and delete a playlist. */
    @Test
    public void playlistsAreCreatedOpenedRenamedAndDeleted() throws Exception {
        song("Music", "one.mp3");
        video("Movies", "clip.mp4");
        AdItem named = new AdItem();
        // An id of -1 with a name makes the picker create a playlist named Road rather than add to
        // an existing one.
        named.setId(-1);
        named.setName("Road");
        Intent intent = new Intent(context, PlaylistSelectionActivity.class).putExtra("selected_playlist", named);
        PlaylistSelectionActivity picker = Robolectric.buildActivity(PlaylistSelectionActivity.class, intent).setup().get();
        // Tab 0 is expected to list songs and tab 1 videos.
        List<Fragment> tabs = picker.getSupportFragmentManager().getFragments();
        RecyclerView music = filled(tabs.get(0), R.id.rvSongList, 1);
        RecyclerView clips = filled(tabs.get(1), R.id.rvSongList, 1);
        // Video titles are shown without the extension.
        assertEquals("clip", text(row(clips, 0), R.id.tvItemTitle));
        row(music, 0).findViewById(R.id.llItem).performClick();
        row(clips, 0).findViewById(R.id.llItem).performClick();
        // The tick saves the ticked song and video and closes the picker.
        picker.findViewById(R.id.ivTick).performClick();
        assertTrue(picker.isFinishing());
        long road = PlaylistUtils.findPlaylistByName(context, "Road");
        // A positive id shows the playlist was stored.
        assertTrue(road > 0);

        MainScreenActivity activity = start();
        activity.showPlaylistFragment();
        PlaylistFragment playlists = fragment(activity, PlaylistFragment.class);
        // Two rows come before the playlists, so with Road there are three and Road sits at
        // position 2.
        RecyclerView rv = filled(playlists, R.id.rv, 3);
        // Double spaces are collapsed on both sides, so either single or double spacing between
        // the two counts passes.
        assertEquals("1 Song(s)  1 Video(s)".replace("  ", " "), text(row(rv, 2), R.id.tvItemSubTitle).replace("  ", " "));

        row(rv, 2).findViewById(R.id.llItem).performClick();
        // Opening Road lists both its song and its video.
        filled(fragment(activity, PlaylistTracksFragment.class), R.id.rvSongList, 2);

        row(rv, 2).findViewById(R.id.ivMore).performClick();
        pick("Rename");
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.etPlaylistName)).setText("Sea");
        rename.findViewById(R.id.btnSubmit).performClick();
        // A rename keeps the same playlist id and makes no copy.
        assertEquals(road, PlaylistUtils.findPlaylistByName(context, "Sea"));
        assertEquals(1, PlaylistUtils.getPlaylists(context).size());

        row(rv, 2).findViewById(R.id.ivMore).performClick();
        // Delete from this menu needs no confirmation; the playlist is gone at once.
        pick("Delete");
        assertEquals(0, PlaylistUtils.getPlaylists(context).size());
        filled(playlists, R.id.rv, 2);
    }

    /** Job 7: the picker's tabs keep their tracks when the screen is recreated, as on rotation. */
    @Test
    public void thePickerKeepsItsTracksWhenRecreated() throws Exception {
        song("Music", "one.mp3");
        video("Movies", "clip.mp4");
        ActivityController<PlaylistSelectionActivity> picker = Robolectric.buildActivity(PlaylistSelectionActivity.class).setup();
        // recreate tears the activity down and builds it again from saved state, as a rotation
        // does.
        picker.recreate();
        List<Fragment> tabs = picker.get().getSupportFragmentManager().getFragments();
        filled(tabs.get(0), R.id.rvSongList, 1);
        RecyclerView clips = filled(tabs.get(1), R.id.rvSongList, 1);
        assertEquals("clip", text(row(clips, 0), R.id.tvItemTitle));
    }

    /** Job 7: the playlist list still reloads after its view was left and shown again. */
    @Test
    public void playlistsReloadAfterTheirViewCameBack() throws Exception {
        MainScreenActivity activity = start();
        activity.showPlaylistFragment();
        PlaylistFragment playlists = fragment(activity, PlaylistFragment.class);
        filled(playlists, R.id.rv, 2);
        // Detaching destroys the fragment's view and attaching builds a new one, while the
        // fragment object stays.
        activity.getSupportFragmentManager().beginTransaction().detach(playlists).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(playlists).commitNow();
        ArrayList<Track> songs = new ArrayList<Track>();
        songs.add(new Track(99, "a", "", "", "", "", "", false, "/sdcard/Music/a.mp3", false, 0));
        // The playlist is added outside the screen, so the rebuilt view must still be told about
        // changes to reach three rows.
        PlaylistUtils.addToPlaylist(context, "Road", songs);
        filled(playlists, R.id.rv, 3);
    }

    /** Job 7: a playlist's Shuffle all still plays when its screen is left while the songs load. */
    @Test
    public void shuffleAllPlaysThoughTheScreenIsLeftWhileLoading() throws Exception {
        ArrayList<Track> songs = new ArrayList<Track>();
        // The track's path points at a real file with a media row, so the shuffled queue can load
        // it.
        songs.add(new Track(99, "a", "", "", "", "", "", false, song("Music", "a.mp3").getPath(), false, 0));
        PlaylistUtils.addToPlaylist(context, "Road", songs);
        final MainScreenActivity activity = start();
        activity.showPlaylistFragment();
        RecyclerView rv = filled(fragment(activity, PlaylistFragment.class), R.id.rv, 3);
        row(rv, 2).findViewById(R.id.ivMore).performClick();
        // While this monitor is held, any loader that synchronizes on the same AppHelper instance
        // blocks, so the back press below lands before the songs arrive.
        synchronized (AppHelper.getInstance(context)) { // the songs wait for the database
            pick("Shuffle all");
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The player still gets the single song although the playlist screen was left
                // first.
                return activity.playerBarFragment.playerService.getQueueSize() == 1;
            }
        });
    }

    /** Job 3: fourteen songs need three ad rows and keep their last song. */
    @Test
    public void theAdRowsLeaveEverySongInTheList() throws Exception {
        // Fourteen songs, s10 to s23, all in one Music folder.
        for (int i = 10; i < 24; i++) {
            song("Music", "s" + i + ".mp3");
        }
        MainScreenActivity activity = start();
        activity.showSocialFragment();
        RecyclerView songs = filled(fragment(activity, SongListFragment.class), R.id.rvSongList, 14 + 3);
        // Position 16 is the last of the seventeen rows and must report view type 1.
        assertEquals(1, songs.getAdapter().getItemViewType(16));
    }

    /** Job 3: after the activity is recreated, the restored music pages get the loaded songs and folders. */
    @Test
    public void restoredMusicPagesShowTheLoadedSongsAndFolders() throws Exception {
        song("Music/Rock", "one.mp3");
        song("Music/Jazz", "two.mp3");
        ActivityController<MainScreenActivity> controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
        controller.get().showSocialFragment();
        filled(fragment(controller.get(), SongListFragment.class), R.id.rvSongList, 2);
        // The recreated activity restores its pages from saved state; those restored fragments
        // must receive the loaded lists, not stay empty.
        controller.recreate();
        filled(fragment(controller.get(), SongListFragment.class), R.id.rvSongList, 2);
        filled(fragment(controller.get(), FolderListFragment.class), R.id.rvSongList, 2);
    }

    /** A media store whose loads off the main thread wait until the test lets them go. */
    public static class HeldMediaStore extends MediaStoreProvider {
        /**
         * A latch at zero stays open, so after release every later query on this provider passes
         * straight through.
         */
        static final CountDownLatch release = new CountDownLatch(1);
        /**
         * Guarded by its own monitor, since loader threads add to it while the test thread reads
         * its size.
         */
        static final List<Thread> held = new ArrayList<Thread>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only queries off the main thread are held; main-thread queries run at once so the
            // activity can still start.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                synchronized (held) {
                    held.add(Thread.currentThread());
                }
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored and the query then runs normally.
                    Thread.currentThread().interrupt();
                }
            }
            return super.query(uri, projection, selection, args, sortOrder);
        }
    }

    /** Jobs 1-5: screens left before their loads end drop the late results; no loader thread crashes. */
    @Test
    public void screensLeftBeforeTheirLoadsEndCrashNothing() throws Exception {
        // Rebinds the "media" authority to the holding provider for this test only; setUp binds
        // the plain one again before the next test.
        Robolectric.setupContentProvider(HeldMediaStore.class, "media");
        final List<Throwable> crashes = new ArrayList<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Loader threads that throw after their screen is gone would otherwise kill silently;
        // every uncaught exception is collected here instead.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                synchronized (crashes) {
                    crashes.add(e);
                }
            }
        });
        try {
            ActivityController<MainScreenActivity> controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
            MainScreenActivity activity = controller.get();
            activity.showSocialFragment();
            activity.showSearchFragment(true);
            activity.showSearchFragment(false);
            activity.showDetailFragment(new AlbumInfo(1, "Rock", "", 1, "", new File(root, "Music/Rock").getPath()));
            activity.openFolderVideos(new AlbumInfo(2, "Trip", "", 1, "", new File(root, "Movies/Trip").getPath()));
            // home folders, music, two searches, a music folder and a video folder
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    synchronized (HeldMediaStore.held) {
                        return HeldMediaStore.held.size() >= 6;
                    }
                }
            });
            // The activity goes through pause, stop and destroy before any query returns.
            controller.pause().stop().destroy();
        } finally {
            // Releases every held query even when the body failed, so no thread stays blocked.
            HeldMediaStore.release.countDown();
            // Iterates a copy, since released threads run on and other queries may still add to
            // the list; each join waits at most five seconds.
            for (Thread t : new ArrayList<Thread>(HeldMediaStore.held)) {
                t.join(5000);
            }
            // The earlier handler is restored so other tests keep normal crash handling.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Runs the results the released loaders posted to the main thread, after their screens
        // were destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing with "[]" makes a failure print every collected exception.
        assertEquals("[]", crashes.toString());
    }

    /** Makes a new playlist of that name from the row's menu. */
    private void newPlaylist(View row, String name) {
        row.findViewById(R.id.ivMore).performClick();
        pick("Add to playlist");
        // The new-playlist entry is picked by its string resource, so the label comes from the
        // app's strings.
        pick(context.getString(R.string.new_playlist));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etNewPlaylistName)).setText(name);
        // The name field is filled before the confirm, which creates the playlist and adds the
        // row's media.
        confirm();
    }

    /** Jobs 4 and 9: a video or music folder's "New playlist" makes a playlist of its media. */
    @Test
    public void aNewPlaylistFromAFolderHoldsItsMedia() throws Exception {
        video("Movies/Trip", "beach.mp4");
        song("Music/Rock", "one.mp3");
        MainScreenActivity activity = start();
        // One video folder, Trip, whose single video should fill the playlist Clips.
        newPlaylist(row(filled(fragment(activity, VideoFragment.class), R.id.recycler_view, 1), 0), "Clips");
        activity.showSocialFragment();
        newPlaylist(row(filled(fragment(activity, FolderListFragment.class), R.id.rvSongList, 1), 0), "Songs");
        // Both adds may finish off the main thread, so the sizes are polled; adding "" turns each
        // long id into the string id the size call takes.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PlaylistUtils.getPlaylistSize(context, PlaylistUtils.findPlaylistByName(context, "Clips") + "") == 1
                        && PlaylistUtils.getPlaylistSize(context, PlaylistUtils.findPlaylistByName(context, "Songs") + "") == 1;
            }
        });
    }

    /** Jobs 2 and 9: with an ad row every third row, every video of a folder and every music folder keeps its row. */
    @Test
    public void theAdRowsLeaveEveryVideoAndMusicFolderInTheLists() throws Exception {
        // the intervals the local ad server serves
        AdConfig.allVideosPageInterval = "3";
        // The static intervals are strings; "3" here and "0" in the finally block, so other tests
        // see the default values.
        AdConfig.folderPageNativeInterval = "3";
        try {
            for (int i = 10; i < 20; i++) {
                // Ten videos share one Movies folder, and ten songs each get their own M folder,
                // giving ten music folders.
                video("Movies", "v" + i + ".mp4");
                song("M" + i, "a.mp3");
            }
            MainScreenActivity activity = start();
            // The ten videos make a single home folder row, opened by the tap.
            row(filled(fragment(activity, VideoFragment.class), R.id.recycler_view, 1), 0).findViewById(R.id.llItem).performClick();
            // Ten videos plus four extra rows.
            RecyclerView videos = filled(fragment(activity, AlbumDetailFragment.class), R.id.rvSongList, 10 + 4);
            // Position 13 is the last row and must report view type 1.
            assertEquals(1, videos.getAdapter().getItemViewType(13));
            // in selection, a tap on a row after the ad rows checks that row
            videos.setItemAnimator(null); // a changed row is rebound in place
            // Selection starts at row 0; the tap on row 13 then maps through the extra rows to the
            // right video.
            longPress(row(videos, 0).findViewById(R.id.llItem));
            row(videos, 13).findViewById(R.id.llItem).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ImageView check = row(videos, 13).findViewById(R.id.ivSelection);
            // The selection icon on row 13 shows the checked image, so that row's own video was
            // checked.
            assertEquals(R.mipmap.ic_check, shadowOf(check.getDrawable()).getCreatedFromResId());
            activity.onBackPressed();
            activity.showSocialFragment();
            // Ten music folders plus four extra rows, with the last row at position 13 again of
            // type 1.
            RecyclerView folders = filled(fragment(activity, FolderListFragment.class), R.id.rvSongList, 10 + 4);
            assertEquals(1, folders.getAdapter().getItemViewType(13));
        } finally {
            AdConfig.allVideosPageInterval = "0";
            AdConfig.folderPageNativeInterval = "0";
        }
    }
}
