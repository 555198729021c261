/*
 * A driver, not a test of results, moved by the main looper. run seeds media and permissions,
 * waits for the ad settings, then resolves the launcher and alternates show and nextScreen for up
 * to ten screens. If the last screen is the main screen, tour clicks tabs, list rows and drawer
 * entries from it. Every screen passes through save, which lets loaders post back, draws the decor
 * view to a PNG and bumps the shared shots counter that numbers the files. The ad server is a
 * static, started once before the run and stopped after it.
 */
package com.zenneren.allvideoplayerformate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenneren.allvideoplayerformate.NewsFiles.NewsActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.stubs.MediaStoreProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;

import adserver.AdServer;
import unnamed.AdConfig;

/**
 * Runs the app under Robolectric from its launcher activity, as the manifest declares it, with the
 * local ad server (stubs/adserver, on port 8089, where the string ad_server_url points) and a few
 * media files with their MediaStore rows. It follows the app from screen to screen (a page that
 * waits for a tap gets one on its Start button) to the main screen, then opens a few tabs, a song,
 * a video, the news page and the vault there; it saves each screen as
 * target/run/NN-Activity[-what].png and prints the activity on top. Not a test: start it with
 * `mvn -o test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private static AdServer server;

    @BeforeClass
    public static void startAdServer() throws IOException {
        // A BindException means the port is already held; server stays null, and stopAdServer then
        // skips stop.
        try {
            server = new AdServer(8089, new File("stubs/adserver"));
        } catch (BindException alreadyRunning) {
            System.out.println("Ad server: already running on 8089");
        }
    }

    @AfterClass
    public static void stopAdServer() {
        if (server != null) server.stop();
    }

    @Test
    public void run() throws Exception {
        // The provider must exist before makeMedia inserts rows into it and before any screen's
        // loader queries it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        makeMedia();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128); // as on a device
        // AppClass asked the server for its settings when the app started: let the answers land.
        for (int i = 0; i < 100 && AdConfig.appItems.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Ad settings: " + (AdConfig.appItems.isEmpty() ? "none (server not reached)" : "from the server, start page " + (AdConfig.firstPage ? "on" : "off")));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // Setting the class name makes the intent explicit; show loads the class from
        // getComponent, which an implicit intent would lack.
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = null;
        // Each shown screen yields the next intent; a null ends the walk, and at most ten screens
        // are shown. activity keeps the last one for the tour.
        for (int step = 1; launch != null && step <= 10; step++) {
            activity = show(launch, "");
            launch = nextScreen(activity);
        }
        if (activity instanceof MainScreenActivity) tour((MainScreenActivity) activity);
    }

    private static int shots;

    /** Starts the screen the intent names and saves it. */
    private static Activity show(Intent launch, String what) throws Exception {
        // Needs an explicit intent, since the activity class is loaded by name from its component.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        save(activity, what);
        return activity;
    }

    /** On the main screen: a few tabs, a song, a folder and one of its videos, the news page and the vault. */
    private static void tour(MainScreenActivity main) throws Exception {
        String[] tabs = {"music", "statuses", "gallery", "videos"};
        // ids run parallel to tabs: clicking ids[i] is saved under tabs[i]. Only on the first
        // (music) tab is a row also tapped, saved as "song".
        int[] ids = {R.id.linear_music, R.id.Whatspp, R.id.linear_whatsapp, R.id.linear_dailymotion};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(ids[i]).performClick();
            save(main, tabs[i]);
            if (i == 0 && tapFirstItem(main)) save(main, "song");
        }
        // After the loop the videos tab is on top: the first tap opens a folder, and a second tap
        // there starts the player, which is shown if an intent was recorded.
        if (tapFirstItem(main)) save(main, "folder");
        if (tapFirstItem(main)) {
            Intent player = shadowOf(main).getNextStartedActivity();
            if (player != null) show(player, "video");
        }
        // The news page plays the server's news video: 10 s of 16x16, as a device reads it from the
        // stream; Robolectric makes no surface and decodes nothing, so the run does both parts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AdConfig.newsLink), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // The run reaches the news page through this drawer entry; a null intent skips the news
        // step.
        Intent news = drawer(main, R.id.nav_filter_duplicate);
        if (news != null) {
            NewsActivity page = (NewsActivity) show(news, "news");
            page.surfaceCreated(((SurfaceView) page.findViewById(R.id.surface)).getHolder());
            shadowOf(Looper.getMainLooper()).idle();
            MediaPlayer player = ReflectionHelpers.getField(page, "mediaPlayer");
            page.onVideoSizeChanged(player, 16, 16);
            System.out.println("News: " + AdConfig.newsLink + (player.isPlaying() ? " playing" : " not playing"));
        }
        Intent vault = drawer(main, R.id.nav_media_vault);
        if (vault != null) show(vault, "vault");
    }

    /** The screen that the drawer entry opens. */
    private static Intent drawer(MainScreenActivity main, int item) {
        // Runs the entry's action as a tap would, then idles 500 ms so work it posts with a delay
        // runs before the started intent is read.
        MainScreenActivity.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the first row shown (a song, folder or video) in the main screen's top fragment. */
    private static boolean tapFirstItem(MainScreenActivity main) {
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.fragmant_container);
        View row = top == null ? null : firstShownRow(top.getView());
        return row != null && row.performClick();
    }

    private static View firstShownRow(View view) {
        // Depth-first, it skips views that are not shown and returns the first view whose id is
        // llItem, or null if there is none.
        if (view == null || !view.isShown()) return null;
        if (view.getId() == R.id.llItem) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = firstShownRow(((ViewGroup) view).getChildAt(i));
            if (row != null) return row;
        }
        return null;
    }

    /** The next screen of this app that the activity opens within 10 s, tapping its Start button once if it has one. */
    private static Intent nextScreen(Activity activity) {
        boolean tapped = false;
        // Twenty rounds of 500 ms give 10 s of looper time. Each round drains the started intents
        // and returns the first one aimed at this app's package. Intents with no component or
        // another package are dropped, and Start is tapped at most once.
        for (int i = 0; i < 20; i++) {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) return next;
            }
            View start = activity.findViewById(R.id.start);
            if (!tapped && start != null) {
                start.performClick();
                tapped = true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return null;
    }

    /** Saves the screen as target/run/NN-Activity[-what].png and prints the activity on top. */
    private static void save(Activity activity, String what) throws Exception {
        // The real sleep lets background threads finish, and idleFor runs what they post back, ten
        // rounds in all.
        for (int i = 0; i < 10; i++) { // the loaders' threads post their lists back to the screen
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // shots is incremented before use, so the first file is 01-… ; %02d pads the count, giving
        // names such as "03-MainScreenActivity-music.png".
        File png = new File("target/run", String.format("%02d-%s%s.png", ++shots, activity.getClass().getSimpleName(), what.isEmpty() ? "" : "-" + what));
        png.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        // Math.max keeps each side at least 1 pixel, since createBitmap rejects a zero size, which
        // a decor view that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // The white fill makes transparent parts of the window come out white in the PNG.
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Fragment top = activity instanceof MainScreenActivity ? ((MainScreenActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmant_container) : null;
        System.out.println("On top: " + activity.getClass().getName() + (top == null ? "" : " showing " + top.getClass().getSimpleName()) + "  (" + png + ")");
    }

    /** Two videos, a song and a photo on external storage, each with its MediaStore row. */
    private static void makeMedia() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        // Durations are in ms: 120000 is 2 min, 45000 is 45 s, and the song's 200000 is 3 min 20
        // s.
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File(root, "Movies/Holiday.mp4"), 120000);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File(root, "Camera/Birthday.mp4"), 45000);
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new File(root, "Music/Evening Song.mp3"), 200000);
        File photo = new File(root, "Pictures/Beach.png");
        photo.getParentFile().mkdirs();
        // The photo is a solid 64x64 PNG with its own row, added without add since it has no
        // duration.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x29, 0x79, 0xff));
        try (FileOutputStream stream = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Pictures");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static void add(Uri table, File file, long durationMs) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // The 1024 zero bytes are never decoded; durations come from the registrations below.
            stream.write(new byte[1024]);
        }
        // what a device would read from the file: the player's and the metadata reader's duration
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
        ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(file).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The regex strips only the last extension: "Evening Song.mp3" becomes "Evening Song", and
        // a name without a dot stays whole.
        values.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put(MediaStore.Video.VideoColumns.DURATION, durationMs);
        // The bucket is the parent folder's name, such as "Movies" or "Camera".
        values.put(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }
}
