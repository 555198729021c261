package com.zenneren.allvideoplayerformate;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.time.Duration;

import adserver.AdServer;
import unnamed.AdConfig;

/**
 * Runs the app under Robolectric from its launcher activity, as the manifest declares it, with the
 * local ad server (stubs/adserver, on the port of the string ad_server_url) and a few media files
 * with their MediaStore rows. It follows the app from screen to screen (a page that waits for a tap
 * gets one on its Start button), saves each screen as target/run/NN-Activity.png and prints the
 * activity on top. Not a test: start it with `mvn -o test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    private static AdServer server;

    @BeforeClass
    public static void startAdServer() throws IOException {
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
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        makeMedia();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AppClass asked the server for its settings when the app started: let the answers land.
        for (int i = 0; i < 100 && AdConfig.appItems.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Ad settings: " + (AdConfig.appItems.isEmpty() ? "none (server not reached)" : "from the server, start page " + (AdConfig.firstPage ? "on" : "off")));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        bindMusicService();
        File out = new File("target/run");
        out.mkdirs();
        for (int step = 1; launch != null && step <= 10; step++) {
            Class<? extends Activity> screen;
            try {
                screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException notBuilt) {
                System.out.println("Not in the build yet: " + launch.getComponent().getClassName());
                break;
            }
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            File png = new File(out, String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
            save(activity, png);
            System.out.println("On top: " + activity.getClass().getName() + "  (" + png + ")");
            launch = nextScreen(activity);
        }
    }

    /** The next screen of this app that the activity opens within 10 s, tapping its Start button once if it has one. */
    private static Intent nextScreen(Activity activity) {
        boolean tapped = false;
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

    /** The manifest's media browser service answers the main screen's mini player, as on a device. */
    private static void bindMusicService() {
        Intent browse = new Intent("android.media.browse.MediaBrowserService").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(browse, 0)) {
            try {
                Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                        new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name),
                        Robolectric.buildService(type).create().get().onBind(browse));
            } catch (ClassNotFoundException notBuilt) {
                System.out.println("Not in the build yet: " + info.serviceInfo.name);
            }
        }
    }

    private static void save(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** Two videos, a song and a photo on external storage, each with its MediaStore row. */
    private static void makeMedia() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File(root, "Movies/Holiday.mp4"), 120000);
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new File(root, "Camera/Birthday.mp4"), 45000);
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new File(root, "Music/Evening Song.mp3"), 200000);
        File photo = new File(root, "Pictures/Beach.png");
        photo.getParentFile().mkdirs();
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
            stream.write(new byte[1024]);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put(MediaStore.Video.VideoColumns.DURATION, durationMs);
        values.put(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
    }
}
