/*
 * Exercises the private vault: PIN setup and entry in FirstActivity, the hidden-video list in
 * VideoHideListActivity, and ChangePassword. Files are written into the private folder with their
 * durations registered on the shadow metadata retriever. openList builds the list and idles the
 * looper, and rows lays the RecyclerView out at a fixed size so child index matches the row. The
 * popup, confirm, search and clickAction helpers drive menus, dialogs and the action mode. The
 * list covers sort, search, grid toggle, play, unhide, share, properties and delete. A stub
 * provider answers every media call with nothing.
 */
package com.zenneren.allvideoplayerformate.PrivateLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.HideVideoplay;
import com.zenneren.allvideoplayerformate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.HideStore;
import unnamed.VaultPrefs;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    /**
     * The Robolectric application, whose preferences and external files the vault reads and
     * writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric has no media provider; the vault's MediaStore deletes find no rows here. */
    public static class NoMedia extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void noMedia() {
        // Registered before each test so every MediaStore Uri under the "media" authority resolves
        // to NoMedia.
        Robolectric.setupContentProvider(NoMedia.class, "media");
    }

    private void press(Activity activity, int... keys) {
        // Clicks each key view in order; four digit presses make one PIN entry in the tests below.
        for (int key : keys) {
            activity.findViewById(key).performClick();
        }
    }

    @Test
    public void twoEqualEntriesSetThePassword() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        press(activity, R.id.tv_One, R.id.tv_Two, R.id.tv_Three, R.id.tv_Foure);
        // After the first four digits nothing is stored yet; the title change shows that a
        // confirming entry is awaited.
        assertEquals("Confirm Password", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        press(activity, R.id.tv_Zero, R.id.tv_Six, R.id.tv_Seven, R.id.tv_Eight);
        TextView msg = activity.getWindow().getDecorView().findViewById(R.id.tvMsg);
        assertEquals("Password does not match try again!", msg.getText().toString());
        // A mismatch shows the message, stores nothing and starts nothing. The mismatched entry
        // then counts as the new first entry: 0678 typed once more matches it, saving "0678" and
        // opening the list.
        assertEquals("", VaultPrefs.getString(app, "password"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        press(activity, R.id.tv_Zero, R.id.tv_Six, R.id.tv_Seven, R.id.tv_Eight);
        assertEquals("0678", VaultPrefs.getString(app, "password"));
        assertEquals(VideoHideListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightPasswordOpensTheVaultWrongOneWarns() {
        VaultPrefs.putString(app, "password", "0123");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // With "0123" stored, 5678 is rejected with the message and no navigation. 0123 opens the
        // list and finishes FirstActivity.
        press(activity, R.id.tv_Five, R.id.tv_Six, R.id.tv_Seven, R.id.tv_Eight);
        TextView msg = activity.getWindow().getDecorView().findViewById(R.id.tvMsg);
        assertEquals("Password does not match try again!", msg.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        press(activity, R.id.tv_Zero, R.id.tv_One, R.id.tv_Two, R.id.tv_Three);
        assertEquals(VideoHideListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private File privateDir() {
        // The app's external files directory named by the private_folder_name string; the list
        // reads its files from here.
        return app.getExternalFilesDir(app.getString(R.string.private_folder_name));
    }

    private File file(File dir, String name, String durationMs) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The content is the name's bytes, which fixes each file's size: "a.mp4" and "b.mp4"
            // are 5 bytes and "clip.mp4" 8. The size sort below relies on this.
            out.write(name.getBytes());
        }
        // the duration a device would read from the video
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(f)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        return f;
    }

    private VideoHideListActivity openList() {
        VideoHideListActivity activity = Robolectric.buildActivity(VideoHideListActivity.class).setup().get();
        // Runs work that setup posted to the main looper before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recv);
        // An exact 1080x4000 measure lays out every row of these small lists. With nothing
        // scrolled, getChildAt(row) is the row at that adapter position.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private String name(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    private void search(Activity activity, String query) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.toolbar2);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        RecyclerView.Adapter<?> adapter = rows(activity).getAdapter();
        // Filtering finishes asynchronously, so this polls up to 200 times at 10 ms until the item
        // count changes. A query that leaves the count unchanged returns only after the full 2 s.
        int before = adapter.getItemCount();
        searchView.setQuery(query, false);
        for (int i = 0; i < 200 && adapter.getItemCount() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void popup(RecyclerView rv, int row, int item) {
        rv.getChildAt(row).findViewById(R.id.extra).performClick();
        // The popup's listener is called directly with the chosen item, since the shadow records
        // the latest popup rather than showing its views.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button runs the work the confirmation posts, so file and row
        // checks see its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the action-mode item with this title. */
    private boolean clickAction(View view, String title) {
        // Depth-first over the view tree, it clicks the first clickable TextView whose text equals
        // the title. It returns false when no view matches, which the callers assert against.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString()) && view.isClickable()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickAction(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void listsThePrivateFolderSortsSearchesAndTogglesGrid() throws Exception {
        file(privateDir(), "a.mp4", "65000");
        file(privateDir(), "b.mp4", "3725000");
        file(privateDir(), "clip.mp4", "1000");
        VideoHideListActivity activity = openList();
        RecyclerView rv = rows(activity);
        assertEquals(3, rv.getAdapter().getItemCount());
        // The default order puts clip.mp4 first and b.mp4 in row 1. b's 3725000 ms shows as
        // 01:02:05 (1 h 2 min 5 s), while a file with no duration shows "00:00".
        assertEquals("clip.mp4", name(rv, 0));
        assertEquals("01:02:05", ((TextView) rv.getChildAt(1).findViewById(R.id.duration)).getText().toString());
        // The txtNew badge shows on a row not yet played; playing marks the file viewed in
        // HideStore.
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.txtNew).getVisibility());
        // the sort menu re-sorts by the chosen mode and order
        shadowOf(activity).clickMenuItem(R.id.ascending_sort_order);
        assertEquals("a.mp4", name(rows(activity), 0));
        shadowOf(activity).clickMenuItem(R.id.size_sort_mode);
        assertEquals("clip.mp4", name(rows(activity), 2));
        // "a." matches only a.mp4; neither "b.mp4" nor "clip.mp4" contains it.
        search(activity, "a.");
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        shadowOf(activity).clickMenuItem(R.id.toggle);
        // The toggle both clears the stored list mode and swaps in a GridLayoutManager.
        assertFalse(HideStore.getInstance(app).isListMode());
        assertTrue(rows(activity).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void tapPlaysAVideoAndMarksItViewedPlaySelectedPlaysTheFirst() throws Exception {
        File a = file(privateDir(), "a.mp4", "65000");
        File b = file(privateDir(), "b.mp4", "65000");
        VideoHideListActivity activity = openList();
        // Row 1 is a.mp4 here and row 0 is b.mp4. The tap passes a's absolute path as video_path
        // and records "a.mp4" as viewed.
        rows(activity).getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(HideVideoplay.class.getName(), play.getComponent().getClassName());
        assertEquals(a.getAbsolutePath(), play.getStringExtra("video_path"));
        assertTrue(HideStore.getInstance(app).isViewed(app, "a.mp4"));
        shadowOf(activity).clickMenuItem(R.id.nav_select_all);
        // With every row selected, Play starts the first row, b.mp4.
        assertTrue(clickAction(activity.getWindow().getDecorView(), app.getString(R.string.play)));
        assertEquals(b.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("video_path"));

        // under a filter the shown row plays
        search(activity, "a.");
        // Under the "a." filter, select-all selects only the shown row, so a.mp4 plays.
        shadowOf(activity).clickMenuItem(R.id.nav_select_all);
        assertTrue(clickAction(activity.getWindow().getDecorView(), app.getString(R.string.play)));
        assertEquals(a.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("video_path"));
    }

    @Test
    public void aFileWithoutDurationIsListed() throws Exception {
        // An empty file with no registered duration is still listed, with "00:00".
        new File(privateDir(), "x.mp4").createNewFile();
        RecyclerView rv = rows(openList());
        assertEquals("00:00", ((TextView) rv.getChildAt(0).findViewById(R.id.duration)).getText().toString());
    }

    private void hide(String json) {
        // Sets the JSON list of original paths and names that unlock moves files back to.
        HideStore.getInstance(app).setHiddenVideosJson(json);
    }

    private void unlockAll(Activity activity) {
        shadowOf(activity).clickMenuItem(R.id.nav_select_all);
        assertTrue(clickAction(activity.getWindow().getDecorView(), app.getString(R.string.unlock)));
        confirm();
    }

    @Test
    public void unhideMovesBackUnderAFilterAndKeepsWhatItCannotMove() throws Exception {
        // The originals' home is Movies under the app's external files dir. c's recorded path sits
        // in a "gone" subfolder that is never created.
        File home = new File(app.getExternalFilesDir(null), "Movies");
        home.mkdirs();
        file(privateDir(), "a.mp4", "1000");
        file(privateDir(), "b.mp4", "1000");
        file(privateDir(), "c.mp4", "1000");
        hide("[{\"path\":\"" + new File(home, "a.mp4") + "\",\"name\":\"a.mp4\"},"
                + "{\"path\":\"" + new File(home, "b.mp4") + "\",\"name\":\"b.mp4\"},"
                + "{\"path\":\"" + new File(home, "gone/c.mp4") + "\",\"name\":\"c.mp4\"}]");
        VideoHideListActivity activity = openList();
        // Row 2 is a.mp4: unlock moves it back to Movies, removes it from the private folder and
        // leaves two rows.
        popup(rows(activity), 2, R.id.unlock);
        assertTrue(new File(home, "a.mp4").exists());
        assertFalse(new File(privateDir(), "a.mp4").exists());
        assertEquals(2, rows(activity).getAdapter().getItemCount());
        // c's folder is missing: c stays hidden, stored and listed
        popup(rows(activity), 0, R.id.unlock);
        assertEquals(2, rows(activity).getAdapter().getItemCount());

        search(activity, "b.");
        // Under "b.", unlock-all moves only b.mp4. Unlock-all on the unfiltered c.mp4 fails again,
        // leaving one row, the file in place and only c in the JSON.
        unlockAll(activity);
        assertTrue(new File(home, "b.mp4").exists());
        search(activity, "");
        assertEquals("c.mp4", name(rows(activity), 0));
        unlockAll(activity);
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertTrue(new File(privateDir(), "c.mp4").exists());
        String json = HideStore.getInstance(app).getHiddenVideosJson();
        assertFalse(json.contains("a.mp4") || json.contains("b.mp4"));
        assertTrue(json.contains("c.mp4"));
    }

    @Test
    public void popupSharesShowsPropertiesAndDeletesSelectionDeletesUnderAFilter() throws Exception {
        file(privateDir(), "a.mp4", "1000");
        file(privateDir(), "b.mp4", "1000");
        file(privateDir(), "c.mp4", "1000");
        VideoHideListActivity activity = openList();
        // Row 0 is c.mp4, as the properties check shows. Share starts a chooser wrapping
        // ACTION_SEND whose stream is a content Uri rather than a file Uri.
        popup(rows(activity), 0, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        popup(rows(activity), 0, R.id.properties);
        View props = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.location);
        assertEquals(new File(privateDir(), "c.mp4").getAbsolutePath(), ((TextView) props).getText().toString());

        search(activity, "c.");
        // Deleting from the popup under a filter removes the file, and its row is also gone from
        // the unfiltered list. Select-all delete under "a." below likewise removes only a.mp4 and
        // keeps b.mp4.
        popup(rows(activity), 0, R.id.delete);
        confirm();
        assertFalse(new File(privateDir(), "c.mp4").exists());
        search(activity, "");
        assertEquals(2, rows(activity).getAdapter().getItemCount()); // no row of the deleted file

        search(activity, "a.");
        shadowOf(activity).clickMenuItem(R.id.nav_select_all);
        assertTrue(clickAction(activity.getWindow().getDecorView(), app.getString(R.string.delete)));
        confirm();
        assertFalse(new File(privateDir(), "a.mp4").exists());
        search(activity, "");
        assertEquals(1, rows(activity).getAdapter().getItemCount());
        assertEquals("b.mp4", name(rows(activity), 0));
    }

    @Test
    public void changePasswordTakesTheNewOneTwice() {
        // No old PIN is asked. The first entry of 0321 leaves "1111" stored; the matching second
        // entry saves "0321" and finishes the activity.
        VaultPrefs.putString(app, "password", "1111");
        VideoHideListActivity list = openList();
        shadowOf(list).clickMenuItem(R.id.nav_modify);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ChangePassword.class.getName(), intent.getComponent().getClassName());
        ChangePassword activity = Robolectric.buildActivity(ChangePassword.class, intent).setup().get();
        press(activity, R.id.tv_Zero, R.id.tv_Three, R.id.tv_Two, R.id.tv_One);
        assertEquals("1111", VaultPrefs.getString(app, "password"));
        press(activity, R.id.tv_Zero, R.id.tv_Three, R.id.tv_Two, R.id.tv_One);
        assertEquals("0321", VaultPrefs.getString(app, "password"));
        assertTrue(activity.isFinishing());
    }
}
